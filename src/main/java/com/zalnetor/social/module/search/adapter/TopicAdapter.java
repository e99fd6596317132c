/*
 * Lists discussion items in a list that can load more pages, showing each item's title in the
 * topic text view of the social_topic_item layout.
 */
package com.zalnetor.social.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.DiscussDetailBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.social.R;

public class TopicAdapter extends BaseQuickAdapter<DiscussDetailBean, BaseViewHolder> implements LoadMoreModule {

    public TopicAdapter() {
        super(R.layout.social_topic_item);
        // The custom footer is set only when the load-more module exists, replacing the library's
        // default footer with CustomLoadMoreView.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscussDetailBean item) {
        holder.setText(R.id.tv_topic, item.getTitle());
    }

}
