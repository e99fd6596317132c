/*
 * Converts dp to pixels by the screen density, rounding half up; 6 dp at density 2.75 gives 16.5 +
 * 0.5, which is 17 px.
 */
package com.zalnetor.basic_core.captcha;

import android.content.Context;

/**
 * Sizes for the captcha and other drawing code.
 */
public final class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
