/*
 * Shows toasts with the app context. Every overload goes through show, which skips empty text and
 * posts to the main thread when it is called from another thread.
 */
package com.zalnetor.basic_core.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast with the app context, from any thread (it is posted to the main thread).
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /** The format filled with the arguments (String.format). */
    public static void showShort(String format, Object... args) {
        // With no arguments the format is shown as it is, so a bare % cannot make String.format
        // throw.
        show(args == null || args.length == 0 ? format : String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A toast must be created on a thread with a looper, so calls from other threads are
        // posted to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(Utils.getContext(), text, duration).show());
        }
    }
}
