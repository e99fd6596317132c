/*
 * Binds each like entry to one row, showing its icon through Tools.glideMemberBackground and its
 * name in tv_name.
 */
package com.zalnetor.social.module.dtl.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.LikeListEntity;

import java.util.List;

public class LikeListAdapter extends BaseQuickAdapter<LikeListEntity, BaseViewHolder> {
    public LikeListAdapter(List<LikeListEntity> data) {
        super(R.layout.social_like_item, data);
        // Registers the avatar view riv for child clicks, so taps on it reach the adapter's
        // item-child-click listener instead of only the row click.
        addChildClickViewIds(R.id.riv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LikeListEntity item) {
        Tools.glideMemberBackground(getContext(), (RoundImageView) helper.getView(R.id.riv), item.icon);
        helper.setText(R.id.tv_name,item.name);
    }
}
