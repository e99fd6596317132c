// Stand-in for SHSwitchView (com.sevenheaven.iosswitch, not served): an on/off switch drawn as a
// rounded track and a knob; a tap flips it and tells the listener. XML attribute: app:tintColor.
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int tintColor = 0xFF4CD964;
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("tintColor", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            tintColor = a.getColor(0, tintColor);
            a.recycle();
        }
        setClickable(true);
        setOnClickListener(null);
    }

    /** A tap flips the switch; a click listener set by the app runs after that. */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(v -> {
            if (isEnabled()) {
                setOn(!on);
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
            if (l != null) {
                l.onClick(v);
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? tintColor : 0xFFE5E5E5);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(isEnabled() ? Color.WHITE : 0xFFF5F5F5);
        // The knob jumps to its end at once; the library animates the change.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }
}
