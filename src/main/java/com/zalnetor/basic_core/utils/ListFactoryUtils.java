/*
 * Builds an ObservableList callback that forwards each list change to the matching notify call on
 * the adapter, so only the changed rows are redrawn. The caller registers it with
 * addOnListChangedCallback, and the callback keeps the adapter referenced until it is removed.
 */
package com.zalnetor.basic_core.utils;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a RecyclerView adapter in step with the ObservableList it shows.
 */
public final class ListFactoryUtils {
    private ListFactoryUtils() {
    }

    @SuppressWarnings("rawtypes")
    public static <T extends ObservableList> ObservableList.OnListChangedCallback<T> getListChangedCallback(final RecyclerView.Adapter<?> adapter) {
        return new ObservableList.OnListChangedCallback<T>() {
            @Override
            public void onChanged(T sender) {
                // A general change carries no range, so the whole list is bound again.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
                // A moved block of several items has no single matching adapter call, so a move
                // redraws everything.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
    }
}
