/*
 * Detects the soft keyboard by watching the visible height of the activity window. The constructor
 * registers check as a global layout listener. check records the first height as a baseline,
 * reports a change when the height moves by more than 200 px, and then takes the new height as the
 * baseline.
 */
package com.zalnetor.basic_core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes in an activity, with its height.
 */
public final class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int rootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        // The listener is never removed, so the view tree keeps this object and the callback alive
        // as long as the window exists.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private void check() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        int diff = rootViewVisibleHeight - visibleHeight;
        // A change of more than 200 px is the keyboard, not a bar appearing.
        if (diff > 200) {
            listener.keyBoardShow(diff);
            rootViewVisibleHeight = visibleHeight;
        } else if (diff < -200) {
            listener.keyBoardHide(-diff);
            rootViewVisibleHeight = visibleHeight;
        }
    }
}
