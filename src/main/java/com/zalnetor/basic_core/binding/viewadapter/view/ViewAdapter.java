/*
 * Binds view clicks to BindingCommands, optionally dropping clicks that come too soon after the
 * last one that ran, and sets backgrounds from resource ids.
 */
package com.zalnetor.basic_core.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;

/**
 * Binding adapters for any view: click commands and a background resource.
 */
public final class ViewAdapter {
    /** Clicks on one view within this time (ms) run the command once. */
    public static final int CLICK_INTERVAL = 1000;

    private ViewAdapter() {
    }

    /**
     * Runs the command on click; with isThrottleFirst, a second click within CLICK_INTERVAL of
     * the last one that ran is dropped.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // A null command also removes any earlier click listener.
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        // Starting one interval in the past lets the very first click through; each binding call
        // gets its own timer, so rebinding resets it.
        final long[] last = {-CLICK_INTERVAL};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            // Only clicks that ran move last, e.g. clicks at 5000, 5400 and 6100 ms run, drop, run
            // (6100 - 5000 = 1100).
            if (isThrottleFirst && now - last[0] < CLICK_INTERVAL) {
                return;
            }
            last[0] = now;
            clickCommand.execute();
        });
    }

    /** Runs the command on click, dropping repeated clicks within CLICK_INTERVAL. */
    @BindingAdapter("onMultiClickCommand")
    public static void setMultiClick(View view, final BindingCommand clickCommand) {
        onClickCommand(view, clickCommand, true);
    }

    /** Sets the view's background to the drawable resource (0 leaves it unchanged). */
    @BindingAdapter("background2")
    public static void setBackground2(View view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }
}
