/*
 * Makes a floating action button draggable within its parent while it still acts as a button on a
 * tap. The button is its own touch listener. A press records offsets, and each move repositions
 * the button inside the parent's margins. On release, the distance travelled is compared against a
 * tolerance to choose between a click and a drag, and optional callbacks report the press and the
 * release.
 */
package com.zalnetor.main.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements
        View.OnTouchListener {

    /**
     * Offset from the finger's raw position to the view's position, fixed at press time so the
     * view keeps its place under the finger while dragging.
     */
    private float dX;
    private float dY;
    private float downRawX;
    private float downRawY;
    private static final float CLICK_DRAG_TOLERANCE = 10; // Accuracy adjustable parameters, the greater the value, the lower the accuracy
    private onTouch touch;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOnTouchListener(this);
    }

    public void setTouch (onTouch touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Requires the parent to give this view MarginLayoutParams, or the cast throws on the
        // first touch.
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: a view at x=100 pressed at raw x=130 gives dX=-30, so a move to raw
                // x=180 puts the view at 150.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                if (touch!=null) {
                    touch.onDown();
                }

                return false; // Allow view clicks to pass through after the screen is pressed

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + dX;
                // With parent width 1080, view width 168 and margins of 16, x is clamped to the
                // range 16..896.
                newX = Math.max(m.leftMargin, newX);
                newX = Math.min(parentWidth - viewWidth - m.rightMargin, newX);
                float newY = event.getRawY() + dY;
                newY = Math.max(m.topMargin, newY);
                newY = Math.min(parentHeight - viewHeight - m.bottomMargin, newY);

                view.animate().x(newX).y(newY).setDuration(0).start();

                return true;

            case MotionEvent.ACTION_UP:

                if (touch!=null) {
                    touch.onUp();
                }

                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // Example: a release 6 px right and 3 px down counts as a tap, while 12 px on
                // either axis counts as a drag.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // clicking in the view
                    return performClick();
                } else { // Dragging on the screen doesn't trigger the click event
                    // A cancel copy of the release event clears the superclass's pressed state
                    // without letting it fire a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }

            default:
                return super.onTouchEvent(event);
        }

    }

    public interface onTouch {
        void onDown();
        void onUp();
    }

}
