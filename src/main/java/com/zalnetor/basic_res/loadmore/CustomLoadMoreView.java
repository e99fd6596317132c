/*
 * Supplies the load-more footer views for the adapter library's lists: it inflates one layout and
 * returns four of its children, and the base class shows whichever matches the current load state
 * while hiding the rest.
 */
package com.zalnetor.basic_res.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.R;

/**
 * The list footer every paged list of the app uses: a spinner while the next page loads, a "no
 * more data" line at the end and a "tap to retry" line when loading failed.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the footer itself; parent still supplies
        // the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_basic_res, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Each getter looks up a child of the view from getRootView, so all four ids must exist in
        // that layout.
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
