/*
 * Moves a DialogLayer's content next to a target view once it is attached. setAlign records how to
 * align it and turns placement on. onAttached then posts place onto the content's queue. place
 * turns the target's window position into the parent's coordinates, picks x and y from the two
 * alignment enums, adds the pixel offsets and clamps the result when inside is set. The fields are
 * read when the posted place runs, not when they are set.
 */
package com.zalnetor.basic_core.anylayer.anylayer.popup;

import android.util.TypedValue;
import android.view.View;

import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;

/**
 * A DialogLayer placed next to a target view (e.g. a menu under a title-bar button): the content
 * is put left/right and above/below the target as setAlign says, moved by the offsets, and kept
 * on screen when inside is true. Without setAlign it is placed by its gravity like a dialog.
 */
public class PopupLayer extends DialogLayer {

    /** Where the content goes relative to the target. */
    public static final class Align {
        public enum Direction {
            HORIZONTAL, VERTICAL
        }

        public enum Horizontal {
            CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT
        }

        public enum Vertical {
            CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM
        }

        private Align() {
        }
    }

    /**
     * Supplies both the context handed to DialogLayer and the anchor whose window position place
     * reads; the constructor dereferences it, so it must not be null.
     */
    private final View target;
    private Align.Horizontal horizontal = Align.Horizontal.CENTER;
    private Align.Vertical vertical = Align.Vertical.BELOW;
    private boolean inside = true;
    /**
     * Stays false until setAlign is called; while false, onAttached leaves the content where
     * DialogLayer put it.
     */
    private boolean aligned = false;
    /**
     * Both offsets are in pixels and are added after alignment but before clamping, so with inside
     * true an offset can never push the content off the parent.
     */
    private float offsetX = 0f;
    private float offsetY = 0f;

    public PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    public PopupLayer setAlign(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.inside = inside;
        this.aligned = true;
        return this;
    }

    public PopupLayer setOffsetXdp(float dp) {
        // Converts dp with the target's display density, so 8dp on a density-2.0 screen stores
        // 16f; each call replaces the earlier offset rather than adding to it.
        this.offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, target.getResources().getDisplayMetrics());
        return this;
    }

    /**
     * These three setters write fields inherited from DialogLayer and return this PopupLayer, so
     * chained calls keep the subclass type.
     */
    public PopupLayer setContentClip(boolean clip) {
        this.contentClip = clip;
        return this;
    }

    public PopupLayer setOutsideInterceptTouchEvent(boolean intercept) {
        this.outsideInterceptTouchEvent = intercept;
        return this;
    }

    public PopupLayer setOutsideTouchToDismiss(boolean dismiss) {
        this.outsideTouchToDismiss = dismiss;
        return this;
    }

    @Override
    protected void onAttached() {
        // DialogLayer attaches the content first; getContent and its parent are used only after
        // that.
        super.onAttached();
        if (!aligned) {
            return;
        }
        View content = getContent();
        // Deferred with post so place runs after the content has been laid out and getWidth and
        // getHeight are no longer 0.
        content.post(() -> place(content));
    }

    private void place(View content) {
        // Null when the content was detached before the posted call ran; nothing is moved then.
        View parent = (View) content.getParent();
        if (parent == null) {
            return;
        }
        int[] t = new int[2];
        int[] p = new int[2];
        // Both positions are window coordinates, so their difference is the target's top-left
        // corner inside the parent, the space that setX and setY use.
        target.getLocationInWindow(t);
        parent.getLocationInWindow(p);
        float tx = t[0] - p[0];
        float ty = t[1] - p[1];
        int w = content.getWidth();
        int h = content.getHeight();
        float x;
        // Example: target at tx=100 with width 40, and content width 60 gives TO_LEFT 40, TO_RIGHT
        // 140, ALIGN_LEFT 100, ALIGN_RIGHT 80, and CENTER 100+(40-60)/2=90.
        switch (horizontal) {
            case TO_LEFT:
                x = tx - w;
                break;
            case TO_RIGHT:
                x = tx + target.getWidth();
                break;
            case ALIGN_LEFT:
                x = tx;
                break;
            case ALIGN_RIGHT:
                x = tx + target.getWidth() - w;
                break;
            default:
                x = tx + (target.getWidth() - w) / 2f;
                break;
        }
        float y;
        // BELOW puts the content's top at the target's bottom and ABOVE puts its bottom at the
        // target's top; CENTER divides by 2f, so an odd difference keeps the half pixel.
        switch (vertical) {
            case ABOVE:
                y = ty - h;
                break;
            case BELOW:
                y = ty + target.getHeight();
                break;
            case ALIGN_TOP:
                y = ty;
                break;
            case ALIGN_BOTTOM:
                y = ty + target.getHeight() - h;
                break;
            default:
                y = ty + (target.getHeight() - h) / 2f;
                break;
        }
        x += offsetX;
        y += offsetY;
        // Clamps into [0, parent size minus content size]. With a parent width of 300 and w=60,
        // x=270 becomes 240 and x=-10 becomes 0; content wider than the parent ends at 0 because
        // max is applied last.
        if (inside) {
            x = Math.max(0, Math.min(x, parent.getWidth() - w));
            y = Math.max(0, Math.min(y, parent.getHeight() - h));
        }
        content.setX(x);
        content.setY(y);
    }
}
