/*
 * Static helpers: dp to pixels through the display metrics, the linear range map the animation
 * views use, and clamping.
 */
package com.zalnetor.social.widgets.likebutton;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit helpers for the like button and its animation.
 */
public class Utils {

    public static float dipToPixels(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps value from the range [fromLow, fromHigh] onto [toLow, toHigh], e.g. 0.5 in [0, 1] onto
     * [10, 20] gives 15.
     */
    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // Nothing is clamped, so values outside the source range extrapolate. If fromLow equals
        // fromHigh, the division gives Infinity or NaN.
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    public static double clamp(double value, double low, double high) {
        // High wins when low exceeds high: clamp(5, 10, 3) gives 3.
        return Math.min(Math.max(value, low), high);
    }
}
