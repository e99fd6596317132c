/*
 * Shows a list of friend-circle images, each loaded with Glide into the item's ImageView and
 * center-cropped to fill it.
 */
package com.zalnetor.social.module.buddyinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.FriendInfoBean;
import com.zalnetor.social.R;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<FriendInfoBean.FriendCircleImagesBean, BaseViewHolder> {
    /**
     * Context handed in by the caller; convert passes it to Glide.with instead of using the
     * adapter's own context.
     */
    private Context mContext;

    public InfoAdapter(Context context, List<FriendInfoBean.FriendCircleImagesBean> data) {
        super(R.layout.social_info_item,data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FriendInfoBean.FriendCircleImagesBean item) {
        // Each bind starts a new Glide request for item.getImage() into R.id.iv. Because it
        // targets the same ImageView, it replaces whatever image the recycled view showed before.
        Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv));
    }
}
