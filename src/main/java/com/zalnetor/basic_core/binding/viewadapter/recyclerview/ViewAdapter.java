/*
 * Attaches a divider decoration made by the bound factory to a RecyclerView.
 */
package com.zalnetor.basic_core.binding.viewadapter.recyclerview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapter for list dividers.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    @BindingAdapter("lineManager")
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        // A null factory leaves the list as it is; each non-null binding adds one more decoration.
        if (lineManagerFactory != null) {
            recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
        }
    }
}
