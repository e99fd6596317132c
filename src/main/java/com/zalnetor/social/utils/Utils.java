/*
 * Static helpers for pixel conversion, screen width and a quick check of whether a string holds
 * JSON.
 */
package com.zalnetor.social.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen size and unit helpers read from the system display metrics, so no context is needed.
 */
public class Utils {

    /**
     * Rounds to the nearest pixel, e.g. 5dp at density 3 gives 15.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        // Full display width in pixels as the system metrics report it, independent of any window
        // or view.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * True when the text parses as a JSON object or array; plain text, null and "" give false.
     */
    public static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Surrounding whitespace is trimmed first, so "  {}" still counts as JSON.
        String text = content.trim();
        try {
            if (text.startsWith("{")) {
                new JSONObject(text);
                return true;
            }
            // Only a leading brace or bracket leads to a parse, so text such as "abc" or "123"
            // returns false without being parsed.
            if (text.startsWith("[")) {
                new JSONArray(text);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
