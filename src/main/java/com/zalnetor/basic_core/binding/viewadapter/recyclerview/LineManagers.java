/*
 * Supplies factories of list item decorations, built later once the RecyclerView and its context
 * are known.
 */
package com.zalnetor.basic_core.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines for lists.
 */
public final class LineManagers {
    private LineManagers() {
    }

    /** Makes a list's item decoration. */
    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /** Horizontal lines between the rows of a vertical list. */
    public static LineManagerFactory horizontal() {
        // VERTICAL is the list's orientation; the divider lines it draws run horizontally between
        // rows.
        return recyclerView -> new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
    }
}
