/*
 * Vibrates the device once for 300 ms at the default strength and does nothing when there is no
 * vibrator.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short vibration to draw the user's attention.
 */
public final class LiNotify {
    private LiNotify() {
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // VibrationEffect needs API 26 or later.
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
