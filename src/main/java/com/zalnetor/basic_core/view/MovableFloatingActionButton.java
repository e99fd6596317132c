/*
 * Lets the user drag the button inside its parent and still treats a short tap as a click.
 * ACTION_DOWN records the raw touch point and the offset from the finger to the view. ACTION_MOVE
 * places the view at finger plus offset, clamped to the parent's bounds. ACTION_UP clicks only
 * when the finger ended within the tolerance of where it went down.
 */
package com.zalnetor.basic_core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that can be dragged around inside its parent; a tap without a drag
 * is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton {
    /**
     * Measured in raw pixels, on each axis separately. A lift 9 px from the down point still
     * clicks, while 10 px counts as a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;
    private float downRawX;
    private float downRawY;
    private float dX;
    private float dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Keeping the finger-to-view offset stops the button from jumping so that its
                // corner sits under the finger on the first move.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                // Returning true claims the gesture, so the MOVE and UP events of this touch are
                // delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // Clamped to 0..(parent width − button width). With a parent of 1080, a button of
                // 168 and a wanted x of 1000, x becomes 912.
                float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() + dX));
                float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() + dY));
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
