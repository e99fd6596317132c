/*
 * Connects a SwipeRefreshLayout's pull gesture to a BindingCommand and drives its indicator from a
 * bound boolean.
 */
package com.zalnetor.basic_core.binding.viewadapter.swiperefresh;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.basic_core.binding.command.BindingCommand;

/**
 * Binding adapters for pull-to-refresh.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /** Runs the command when the user pulls to refresh. */
    @BindingAdapter("onRefreshCommand")
    public static void onRefreshCommand(SwipeRefreshLayout swipeRefreshLayout, final BindingCommand onRefreshCommand) {
        // Only an action command reacts, since the pull calls execute() with no value.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshCommand != null) {
                onRefreshCommand.execute();
            }
        });
    }

    /** Shows or hides the refresh indicator. */
    @BindingAdapter("refreshing")
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        // The indicator a pull shows stays until this is bound false, so the refresh must end by
        // clearing the bound flag.
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
