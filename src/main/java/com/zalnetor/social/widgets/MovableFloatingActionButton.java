package com.zalnetor.social.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 可移动的悬浮动作按钮 Floating action button
 *
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Offset from the finger's raw position to the view's position, captured on down, so the
     * button keeps its grab point instead of jumping under the finger.
     */
    private float dX;
    private float dY;
    private onTouch touch;
    private float downRawX;
    private float downRawY;
    private long startTime;
    private long endTime;
    private static final float CLICK_DRAG_TOLERANCE = 10; // Often, there will be a slight, unintentional, drag when the user taps the FAB, so we need to account for this.

    public MovableFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    public void setTouch(onTouch touch) {
        this.touch = touch;
    }

    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup.MarginLayoutParams coords = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                if (touch != null) {
                    touch.onDown();
                }
                // Returning false lets the button's own onTouchEvent handle the press as well.
                return false;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + dX;
                newX = Math.max(coords.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
                // The max bound is applied before the min bound, so in a parent too small for view
                // plus margins the right edge wins. For parent 1080, view 150, right margin 20, x
                // is capped at 910.
                newX = Math.min(parentWidth - viewWidth - coords.rightMargin, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = event.getRawY() + dY;
                newY = Math.max(coords.topMargin, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight - coords.bottomMargin, newY); // Don't allow the FAB past the bottom of the parent

                // A zero-duration animation places the button immediately.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true; // Consumed

            case MotionEvent.ACTION_UP:
                if (touch != null) {
                    // onUp fires on every release, before it is classed as a hold, click or drag.
                    touch.onUp();
                }
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;
                endTime = System.currentTimeMillis();
                // Any release more than 100 ms after down is consumed and never counts as a click,
                // however far it moved.
                if (endTime - startTime > 100) {
                    // Held longer than 100 ms
                    onAttachedToWindow();
                    return true; // Consumed

                } else if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click

                    view.setPressed(false);
                    return performClick();

                } else { // A drag
                    view.setPressed(false);
                    return true; // Consumed
                }

            default:
                // Other actions, such as cancel, go to the button's own touch handling.
                return super.onTouchEvent(event);
        }

    }

    public interface onTouch {
        /**
         * 按下
         */
        void onDown();

        /**
         * 松开
         */
        void onUp();
    }
}
