/*
 * Binds each AdjunctionItemEntity in the given list to a social_info_item row, filling only the
 * round image view with the entity's avatar through Tools.glideMemberBackground.
 */
package com.zalnetor.social.module.creategroup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.AdjunctionItemEntity;

import java.util.List;

public class CreateAdapter extends BaseQuickAdapter<AdjunctionItemEntity, BaseViewHolder> {
    public CreateAdapter  (List<AdjunctionItemEntity> nees) {
        // The list becomes BaseQuickAdapter's data, and the layout id names the row view it
        // inflates for each item.
        super(R.layout.social_info_item, nees);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdjunctionItemEntity item) {
        RoundImageView iv = holder.getView(R.id.iv);
        Tools.glideMemberBackground(getContext(),iv,item.getfAvatar());
    }
}
