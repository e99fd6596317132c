// Stand-in for PageIndicatorView (com.rd, not served): a row of dots, one per page, the selected
// one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, no piv_ XML attributes are read here; the colours and the 3 dp dot
     * radius are fixed.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        setMeasuredDimension(resolveSize((int) (count * 4 * r), widthMeasureSpec), resolveSize((int) (4 * r), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float start = (getWidth() - count * 4 * r) / 2 + 2 * r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF1FAAFF : 0xFFCCCCCC);
            canvas.drawCircle(start + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }
}
