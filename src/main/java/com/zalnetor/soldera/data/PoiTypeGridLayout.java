/*
 * Lays out children as a grid of equal cells, filling each row left to right before moving down.
 * onMeasure fixes the cell size, defaulting to a quarter of the given width and height, and
 * measures each child to fit within one cell. onLayout then centers each child in its cell and
 * centers the block of columns horizontally. The setters override the cell size and request a new
 * layout.
 */
package com.zalnetor.soldera.data;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PoiTypeGridLayout extends ViewGroup{

    static final int MAX_BTNS_IN_X = 4;
    static final int MAX_BTNS_IN_Y = 4;

    private int mCellWidth  = 0;
    private int mCellHeight = 0;

    public PoiTypeGridLayout(Context context) {
        super(context);
    }

    public PoiTypeGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiTypeGridLayout(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
    }

    public void setmCellWidth(int width){
        mCellWidth = width;
        requestLayout();
    }

    public void setmCellHeight(int height){
        mCellHeight = height;
        requestLayout();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = mCellWidth;
        int cellHeight = mCellHeight;

        // Dividing by the cell width requires it to be nonzero.
        int columnCount = (r - l)  / cellWidth;
        int columnPad = 0;
        if (columnCount <= 0){//(r - l) < cellWidth
            columnCount = 1;
        }else
        columnPad = ((r - l) - (cellWidth * columnCount)) / 2;
        int childLeft = columnPad;
        int childTop = 2;


        int columnIndex = 0;

        int childCount = getChildCount();
        for(int i = 0;i < childCount;i ++){

            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 子View在单元格内居中
            int left = childLeft + (cellWidth - childWidth)/2;
            int top = childTop + (cellHeight - childHeight)/2;

            child.layout(left, top, left + childWidth, top + childHeight);

            // After the last column, wrap to the first column one cell height down.
            if(columnIndex >= (columnCount - 1)){
                childTop += cellHeight;
                childLeft = columnPad;
                columnIndex = 0;
            }else{
                columnIndex++;
                childLeft += cellWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width  = MeasureSpec.getSize(widthMeasureSpec);                 // 得到父类给出的宽度
        int height = MeasureSpec.getSize(heightMeasureSpec);                // 得到父类给出的高度

        if (mCellWidth == 0) {
            // Only when no width was set: a 400 px width gives 100 px cells. Once set, the value
            // stays even if the parent size changes later.
            mCellWidth = MeasureSpec.getSize(widthMeasureSpec)/MAX_BTNS_IN_X;   // 每行四个单元格
        }
        if (mCellHeight == 0){
            mCellHeight = MeasureSpec.getSize(heightMeasureSpec)/MAX_BTNS_IN_Y;
        }

        // AT_MOST lets a child be smaller than its cell, and onLayout then centers it there.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth,MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight,MeasureSpec.AT_MOST);

        int childCount = getChildCount();
        for(int i = 0;i < childCount;i ++){
            View child = getChildAt(i);
            child.measure(childWidthSpec,childHeightSpec);
        }

        // Reports the size the parent offered, not the size of the grid's content.
        setMeasuredDimension(resolveSize(width,widthMeasureSpec), resolveSize(height,heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
