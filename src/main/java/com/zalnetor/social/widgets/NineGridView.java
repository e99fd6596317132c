/*
 * Image grid for posts that gets its child views from a NineGridAdapter and places them itself.
 * setAdapter builds or reuses up to nine children and wires their clicks to OnImageClickListener.
 * onMeasure picks the columns and cell size from the child count and stores them. onLayout places
 * the children from those stored values, so it depends on the last measure pass.
 */
package com.zalnetor.social.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine post images: one image alone at two cells' size, four images as a 2 x 2
 * grid, any other count in rows of three. Cells are square and one third of the width less the
 * spacing.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    /**
     * 4dp in pixels, used both between cells and inside the single-image size.
     */
    private final int spacing;
    private NineGridAdapter<?> adapter;
    private OnImageClickListener onImageClickListener;
    /**
     * cellSize and columns are written by onMeasure and read by onLayout.
     */
    private int cellSize;
    private int columns;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter gives count 0, so the loop never calls it and every child is removed
        // below.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Existing children are handed back to the adapter for reuse.
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old);
            // A view the adapter hands back unchanged stays in place; a new one replaces the old
            // child at the same index, so child order always matches position.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            // The listener reads onImageClickListener at click time, so a listener set after
            // setAdapter still receives clicks.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(position, v);
                }
            });
        }
        // Children beyond the new count are dropped from index count onward, e.g. six of nine when
        // a grid is reused for three images.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /**
     * Columns for a given image count: 1 for one image, 2 for four, 3 otherwise.
     */
    static int columnsFor(int count) {
        // Example: 2 images give 3 columns and fill two cells of a single row; 7 images give 3
        // rows.
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // Example: width 300, no padding and spacing 12 give baseCell (300 - 24) / 3 = 92. One
        // image then gets 92 * 2 + 12 = 196, the size of two cells and the gap between them.
        int baseCell = (available - spacing * 2) / 3;
        columns = columnsFor(count);
        cellSize = count == 1 ? baseCell * 2 + spacing : baseCell;
        // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        // Every child is forced to the square cell size, whatever size it asks for.
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Example: 4 images with cell 92 and spacing 12 give 2 * 92 + 12 = 196, plus the vertical
        // padding.
        int height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major order: child 4 of a 3-column grid lands in row 1, column 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /**
     * Supplies the images: the count shown (at most nine), the item at a position and its view,
     * reusing convertView when it is not null.
     */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
