/*
 * Binds recommended-user items to the shared search row layout. The action button is labelled by
 * the user's current friend status, as the friends manager reports it, and the row shows the name,
 * avatar and numeric id.
 */
package com.zalnetor.social.module.search.adapter;

import android.graphics.Color;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.R;

public class RecommendedFriAdater extends BaseQuickAdapter<RecommendedFriBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Registers the button as a child click view, so the hosting screen's child-click listener
     * receives its taps; the load-more view is replaced only when the load-more module exists.
     */
    public RecommendedFriAdater() {
        super(R.layout.social_search_item);
        addChildClickViewIds(R.id.btn);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendedFriBean.ItemsBean item) {
        Button btn = helper.getView(R.id.btn);
        // Checked in order: an existing friend gets the added label, a pending request gets the
        // wait-for-verification label, and anyone else gets the add button. Each branch sets both
        // background and text color, so a recycled row does not keep the previous row's styling.
        if (PTTClient.getInstance().friendsManager().isFriend(item.uid)) {
            helper.setText(R.id.btn, R.string.social_added);
            btn.setBackground(null);
            btn.setTextColor(Color.parseColor("#666666"));

        } else if (PTTClient.getInstance().friendsManager().isFriendRep(item.uid)) {
            helper.setText(R.id.btn, R.string.friends_str_wait_verify);
            btn.setBackground(null);
            btn.setTextColor(Color.parseColor("#666666"));
        } else {
            helper.setText(R.id.btn, R.string.friends_str_add_friend);
            btn.setTextColor(Color.WHITE);
            btn.setBackgroundResource(R.drawable.round_blue_5dp);
        }
        helper.setVisible(R.id.btn, true);
        // The follow container is removed; this list uses only the single button.
        helper.setGone(R.id.ll_follow, true);
        helper.setText(R.id.tv_name, item.name);
        RoundImageView riv = helper.getView(R.id.riv_avater);
        Tools.glideMemberBackground(getContext(), riv, item.icon);
        // Concatenating with "" makes the uid a String, so setText shows the number rather than
        // treating it as a string resource id.
        helper.setText(R.id.tv_nub, item.uid + "");
    }
}
