/*
 * Rejects repeated clicks through one timestamp shared by all callers, so a click on any view
 * within 800 ms of the last accepted one counts as fast.
 */
package com.zalnetor.basic_core.utils;

import android.os.SystemClock;

/**
 * Guards against a second click right after the first.
 */
public final class DoubleClickUtils {
    /** Clicks closer than this (ms) count as one. */
    private static final long MIN_CLICK_DELAY_TIME = 800;
    /**
     * Starting at minus the delay lets the first click pass, because elapsedRealtime is never
     * negative.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private DoubleClickUtils() {
    }

    /** True when this click comes within the interval after the last accepted click. */
    public static synchronized boolean isFastClick() {
        // Elapsed realtime is used so that changes to the wall clock cannot shift the interval.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
