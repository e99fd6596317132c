/*
 * A global layout listener on the content's first child resizes it to the visible window height
 * whenever the keyboard covers much of the screen.
 */
package com.zalnetor.basic_core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Makes a full-screen activity's content shrink to the space above the soft keyboard (which
 * adjustResize alone does not do for full-screen windows).
 */
public final class AndroidBug5497Workaround {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        // Needs setContentView done first, as it takes child 0 of android.R.id.content.
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        // usableHeightPrevious starts at 0, so the first layout pass always applies.
        if (usableHeight != usableHeightPrevious) {
            int total = content.getRootView().getHeight();
            int keyboard = total - usableHeight;
            // More than a quarter hidden counts as keyboard: with root 2000 and visible 1200, 800
            // is hidden, over 500, so height becomes 1200; with visible 1900, only 100 is hidden,
            // so MATCH_PARENT.
            params.height = keyboard > total / 4 ? total - keyboard : ViewGroup.LayoutParams.MATCH_PARENT;
            content.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
