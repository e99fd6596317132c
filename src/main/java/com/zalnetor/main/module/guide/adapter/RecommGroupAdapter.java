/*
 * Fills social_search_item rows from RecommendedGroupBean.ItemsBean items: a button with a join
 * label, the group name, the group icon loaded through Tools.glideGroupBackground, and gid shown
 * as text. It implements LoadMoreModule for a paging footer and registers the button for child
 * clicks.
 */
package com.zalnetor.main.module.guide.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

public class RecommGroupAdapter extends BaseQuickAdapter<RecommendedGroupBean.ItemsBean, BaseViewHolder>
        implements LoadMoreModule {
    public RecommGroupAdapter() {
        super(R.layout.social_search_item);
        // The load-more module is checked for null before the custom footer view is installed.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        addChildClickViewIds(R.id.btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedGroupBean.ItemsBean item) {
        helper.setText(R.id.btn, R.string.social_join1);
        helper.setText(R.id.tv_name, item.groupName);
        Tools.glideGroupBackground(getContext(), (ImageView) helper.getView(R.id.riv_avater), item.groupIcon);
        // gid is turned into a string, so setText gets text rather than a value that could be read
        // as a resource id.
        helper.setText(R.id.tv_nub, item.gid + "");
    }
}
