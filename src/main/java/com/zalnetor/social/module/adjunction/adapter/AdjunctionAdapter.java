/*
 * Binds member rows for a selectable list with load-more paging. Each row shows the member's name
 * and avatar plus a select icon. The icon follows the entity's select flag, except on the
 * logged-in user's own row, which always shows as selected whatever its flag says.
 */
package com.zalnetor.social.module.adjunction.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.AdjunctionItemEntity;

import java.util.List;

public class AdjunctionAdapter extends BaseQuickAdapter<AdjunctionItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public AdjunctionAdapter(Context context, List<AdjunctionItemEntity> daeaList) {
        super(R.layout.social_adjunction_item, daeaList);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        // mContext feeds the Glide calls for the select icon, while the avatar is loaded with the
        // adapter's own getContext().
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdjunctionItemEntity item) {
        holder.setText(R.id.tv_name, item.getfName());
        Tools.glideMemberBackground(getContext(), holder.getView(R.id.iv_avatar), item.getfAvatar());
        // The logged-in user's own row skips the select flag and falls to the else branch, which
        // draws the on icon.
        if (item.getfId() != UserUtils.getInstance().getLogin().getUserId()) {
            if (item.isSelect()) {
                Glide.with(mContext).load(R.mipmap.ic_select_on).into((AppCompatImageView) holder.getView(R.id.iv_select));
            } else {
                Glide.with(mContext).load(R.mipmap.ic_select_un).into((AppCompatImageView) holder.getView(R.id.iv_select));
            }
        } else {
            Glide.with(mContext).load(R.mipmap.ic_select_on).into((AppCompatImageView) holder.getView(R.id.iv_select));
        }
    }
}
