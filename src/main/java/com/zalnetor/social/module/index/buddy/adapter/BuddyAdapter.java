/*
 * Binds one row of a buddy list: a bracketed online or offline label picked from the friend's
 * status code, the user name, and the avatar loaded through Tools.glideMemberBackground.
 */
package com.zalnetor.social.module.index.buddy.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

import java.util.List;

public class BuddyAdapter extends BaseQuickAdapter<FriendsInfoBean, BaseViewHolder> {

    public BuddyAdapter(List<FriendsInfoBean> list) {
        super(R.layout.social_buddy_item, list);
        // The custom load-more footer is installed only when the adapter exposes a load-more
        // module; otherwise the constructor just sets the layout and data.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendsInfoBean item) {
        // Each holder is marked non-recyclable, so RecyclerView builds a fresh holder for every
        // friend rather than rebinding an old one.
        holder.setIsRecyclable(false);

        // Offline is the default label. Only status 1 reads online, so 0, 2 and any other code,
        // such as 5, all end up showing the bracketed offline text.
        String status_text = "[" + getContext().getString(R.string.tip_status_offline) + "]";

        if (item.status == 1) {
            status_text = "[" + getContext().getString(R.string.tip_status_online) + "]";
        } else if (item.status == 0 || item.status == 2) {
            status_text = "[" + getContext().getString(R.string.tip_status_offline) + "]";
        }
        holder.setText(R.id.tv_status, status_text);
        holder.setText(R.id.tv_name, item.userName);

        AppCompatImageView apiv_avatar = holder.getView(R.id.iv_avatar);
        Tools.glideMemberBackground(getContext(), apiv_avatar, item.userAvatar);
    }
}
