/*
 * Binds each AdjunctionItemEntity to a main_share_fx_item row showing its name, avatar and a
 * selection icon, with load-more paging that uses a custom footer. The selection icon is set only
 * for entries whose id differs from the logged-in user's id.
 */
package com.zalnetor.main.module.sharefx.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.main.R;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.entity.AdjunctionItemEntity;

import java.util.List;

/**
 * 设置成员
 */
public class ShareFxAdapter extends BaseQuickAdapter<AdjunctionItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Keeps the list passed to the constructor, the same reference handed to the base adapter.
     */
    List<AdjunctionItemEntity> data;

    private Context mContext;

    public ShareFxAdapter(Context mContext, List<AdjunctionItemEntity> data) {
        super(R.layout.main_share_fx_item, data);
        // The custom footer is set only when the load-more module is present.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdjunctionItemEntity fEntity) {
        //设置名称
        holder.setText(R.id.tv_name, fEntity.getfName());

        //头像设置
        Tools.glideMemberBackground(getContext(), holder.getView(R.id.iv_avatar), fEntity.getfAvatar());


        // The logged-in user's own row leaves iv_select untouched.
        if (fEntity.getfId() != UserUtils.getInstance().getLogin().getUserId()) {
            // The icon follows the entity's isSelect flag, so a changed flag shows only after that
            // row is bound again.
            if (fEntity.isSelect()) {
                Glide.with(mContext).load(R.mipmap.ic_select_on).into((AppCompatImageView) holder.getView(R.id.iv_select));
            } else {
                Glide.with(mContext).load(R.mipmap.ic_select_un).into((AppCompatImageView) holder.getView(R.id.iv_select));
            }

        }

    }
}
