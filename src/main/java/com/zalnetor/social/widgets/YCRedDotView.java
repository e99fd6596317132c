/*
 * Unread badge drawn as a white-on-red rounded text view that styles itself in code. setBadgeCount
 * decides the text and visibility. The gravity and margin setters work on FrameLayout layout
 * params, which are created when missing. setTargetView moves the badge into a FrameLayout it
 * shares with the target.
 */
package com.zalnetor.social.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red unread badge. A count of 0 or less hides it, counts over 99 show "99+". setTargetView
 * wraps the target in a FrameLayout so the badge sits on top of it at redHotViewGravity.
 */
public class YCRedDotView extends AppCompatTextView {
    private int badgeCount;

    public YCRedDotView(Context context) {
        this(context, null);
    }

    public YCRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // At the 16dp minimum size, an 8dp corner radius rounds the ends fully, and the 4dp side
        // padding widens the badge for longer text such as 99+.
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        // Only badges built in code get default params; inflated ones receive theirs from the
        // layout after construction.
        if (attrs == null) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        // Starts hidden, since a count of 0 means GONE.
        setBadgeCount(0);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setBadgeCount(int count) {
        // The raw count is kept, so 150 is stored as 150 but shown as 99+; a negative value is
        // stored too.
        badgeCount = count;
        if (count <= 0) {
            setVisibility(View.GONE);
        } else {
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setRedHotViewGravity(int gravity) {
        FrameLayout.LayoutParams params = frameParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public int getRedHotViewGravity() {
        return frameParams().gravity;
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = frameParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    /**
     * Params of another type are replaced by new wrap-content END|TOP params, losing their size
     * and margins, so even getRedHotViewGravity can change the layout params.
     */
    private FrameLayout.LayoutParams frameParams() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) lp;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        return params;
    }

    /**
     * Puts the badge over target: the target's place in its parent is taken by a FrameLayout that
     * holds the target and this badge.
     */
    public void setTargetView(View target) {
        // Detaches from any previous parent first, so calling again moves the badge instead of
        // failing because it already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            // With a null target the badge is only removed.
            return;
        }
        // A target with no parent, or with a parent that is not a ViewGroup, leaves the badge
        // detached.
        ViewParent parent = target.getParent();
        // A FrameLayout parent, including a wrapper made by an earlier call, takes the badge
        // directly, so repeated calls never nest wrappers.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The wrapper takes the target's index and layout params, so the parent lays it out
            // exactly where the target was.
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added last, the badge draws above the target.
            badgeContainer.addView(this);
        }
    }
}
