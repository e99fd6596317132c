// Stand-in for EasyRefreshLayout (com.ajguan.library, not served), on the served SwipeRefreshLayout:
// pull to refresh, and load more when its list is scrolled to the end (unless LoadModel.NONE).
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refreshing shows SwipeRefreshLayout's spinner and no load-more footer is drawn, while the
 * library's layout draws its own refresh header and load-more footer.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private EasyEvent event;
    private boolean loadingMore;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (event != null) {
                event.onRefreshing();
            }
        });
    }

    public void addEasyEvent(EasyEvent event) {
        this.event = event;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadMoreModel = model;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (loadMoreModel == LoadModel.NONE || loadingMore || event == null || dy <= 0
                            || !(rv.getLayoutManager() instanceof LinearLayoutManager) || rv.getAdapter() == null) {
                        return;
                    }
                    int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                    int before = loadMoreModel == LoadModel.ADVANCE_MODEL ? 3 : 0;
                    if (last >= rv.getAdapter().getItemCount() - 1 - before) {
                        loadingMore = true;
                        event.onLoadMore();
                    }
                }
            });
        }
    }
}
