/*
 * Binds user search results, which are protobuf UserInfoRep messages, to the shared search row.
 * The button label and styling follow the friend status of the user's uin. The name and avatar are
 * read from the message's byte fields, decoded as UTF-8.
 */
package com.zalnetor.social.module.search.adapter;

import android.graphics.Color;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.R;

public class SearchAdapter extends BaseQuickAdapter<ProtoBufManager.UserInfoRep, BaseViewHolder> implements LoadMoreModule {

    /**
     * Button taps are delivered through the child click listener; the custom load-more view is set
     * only when the load-more module exists.
     */
    public SearchAdapter() {
        super(R.layout.social_search_item);
        addChildClickViewIds(R.id.btn);

        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProtoBufManager.UserInfoRep item) {
        helper.setGone(R.id.ll_follow, true);

        helper.setVisible(R.id.btn, true);

        Button btn = (Button) helper.getView(R.id.btn);
        // Friend status is checked before a pending request. Each branch resets both background
        // and text color, so a recycled row shows only its own state.
        if (PTTClient.getInstance().friendsManager().isFriend(item.getUin())) {
            helper.setText(R.id.btn, R.string.social_added);
            btn.setBackground(null);
            btn.setTextColor(Color.parseColor("#666666"));

        } else if (PTTClient.getInstance().friendsManager().isFriendRep(item.getUin())) {
            helper.setText(R.id.btn, R.string.friends_str_wait_verify);
            btn.setBackground(null);
            btn.setTextColor(Color.parseColor("#666666"));
        } else {
            helper.setText(R.id.btn, R.string.friends_str_add_friend);
            btn.setBackgroundResource(R.drawable.round_blue_5dp);
            btn.setTextColor(Color.WHITE);
        }

        RoundImageView riv = (RoundImageView) helper.getView(R.id.riv_avater);
        // Avatar and name are byte strings converted with toStringUtf8, so multi-byte UTF-8 text
        // is kept intact.
        Tools.glideMemberBackground(getContext(), riv, item.getUserAvatar().getStringBytes().toStringUtf8());
        helper.setText(R.id.tv_name, item.getUserName().getStringBytes().toStringUtf8());
        // The uin is appended to "" so that it is shown as text, not looked up as a resource id.
        helper.setText(R.id.tv_nub, item.getUin() + "");
    }
}
