/*
 * Colours every occurrence of a keyword in a text by adding one foreground colour span per match.
 */
package com.zalnetor.basic_core.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a part of a text.
 */
public final class StringDesignUtil {
    private StringDesignUtil() {
    }

    /** The text with every occurrence of keyword in the colour (e.g. "#888888"). */
    public static SpannableString getSpanned(String text, String keyword, String color) {
        SpannableString spannable = new SpannableString(text);
        if (text == null || keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        // parseColor throws IllegalArgumentException for colour text it cannot read.
        int colorInt = Color.parseColor(color);
        int from = text.indexOf(keyword);
        while (from >= 0) {
            // One span object can mark only one range, so each match gets a new span.
            spannable.setSpan(new ForegroundColorSpan(colorInt), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: in "aaa", the keyword
            // "aa" colours only the first two letters.
            from = text.indexOf(keyword, from + keyword.length());
        }
        return spannable;
    }
}
