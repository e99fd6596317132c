/*
 * Lists topic entries in a list that can load more pages, using the same social_topic_item layout
 * as TopicAdapter but showing each entry's topic name.
 */
package com.zalnetor.social.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.social.R;

public class TypeAdapter extends BaseQuickAdapter<TopicDetailBean, BaseViewHolder> implements LoadMoreModule {

    public TypeAdapter() {
        super(R.layout.social_topic_item);
        // When the load-more module exists, its default footer is replaced with
        // CustomLoadMoreView, as in TopicAdapter.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicDetailBean item) {
        holder.setText(R.id.tv_topic, item.getTopicName());
    }

}
