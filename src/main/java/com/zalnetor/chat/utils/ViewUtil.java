/*
 * Static helpers that convert between pixels and density-independent units, and that give a view a
 * weighted share of a LinearLayout.
 */
package com.zalnetor.chat.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

public final class ViewUtil {
    public static float pxToDp(float px) {
        // Uses the system display metrics rather than an app context. At 480 dpi, 300 px gives 300
        // / 3.0 = 100 dp.
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
    //*比例*

    public static View formatViewWeight(View view, float weight) {
        if (view != null)
            view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, weight));
        return view;
    }

    public static int dip2px(Context context, float dpValue) {
        float f = 0.5F;
        // Adding 0.5 before truncating rounds non-negative results: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        f = f + dpValue * context.getResources().getDisplayMetrics().density;
        return (int) f;
    }
}
