/*
 * Wraps android.util.Log: each level has a form that logs under the shared tag and a form that
 * takes the caller's tag. Every message goes through String.valueOf, so null prints as "null" and
 * any other object logs its toString.
 */
package com.zalnetor.basic_core.utils;

import android.util.Log;

/**
 * The app's log: each call writes one line to the Android log, under the given tag or "KLog".
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Marks that a place was reached. */
    public static void e() {
        e("reached");
    }

    /**
     * An exception passed here logs only its toString, without the stack trace.
     */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
