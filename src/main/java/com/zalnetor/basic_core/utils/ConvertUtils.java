/*
 * Both conversions use Resources.getSystem() metrics, not an activity's.
 */
package com.zalnetor.basic_core.utils;

import android.content.res.Resources;

/**
 * dp and sp to pixels on this screen.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
