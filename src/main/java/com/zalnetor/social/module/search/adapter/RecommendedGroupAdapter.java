/*
 * Binds recommended-group items to the shared search row. The button gets a joined or join label
 * depending on whether the groups manager reports the group as joined, and the row shows the
 * group's name, icon and id.
 */
package com.zalnetor.social.module.search.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.R;

public class RecommendedGroupAdapter extends BaseQuickAdapter<RecommendedGroupBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The button's taps reach the hosting screen through the child click listener; the custom
     * load-more view is set only when the module is present.
     */
    public RecommendedGroupAdapter() {
        super(R.layout.social_search_item);
        addChildClickViewIds(R.id.btn);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendedGroupBean.ItemsBean item) {

        // setGone with false makes the button visible, and the follow container is removed.
        helper.setGone(R.id.btn, false);
        helper.setGone(R.id.ll_follow, true);
        // Joined status is looked up by group id at bind time, so the label follows the manager's
        // state whenever the row is bound again.
        if (PTTClient.getInstance().groupsManager().isJoinedGroup(item.gid)) {
            helper.setText(R.id.btn, R.string.friends_str_is_add_friend);
        } else {
            helper.setText(R.id.btn, R.string.social_join1);
        }
        helper.setText(R.id.tv_name, item.groupName);
        RoundImageView riv = (RoundImageView) helper.getView(R.id.riv_avater);
        Tools.glideGroupBackground(getContext(), riv, item.groupIcon);
        // gid is turned into a String so that setText displays it instead of resolving it as a
        // resource id.
        helper.setText(R.id.tv_nub, item.gid + "");
    }
}
