/*
 * Static readers of DisplayMetrics. Every method goes through metrics, which uses the context's
 * resources when there is one.
 */
package com.zalnetor.social.window;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp conversion for the floating window; a null context falls back to
 * the system display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float dp2px(Context context, float dp) {
        // For example, 16 dp at density 3 gives 48 px; the result is not rounded.
        return dp * metrics(context).density;
    }
}
