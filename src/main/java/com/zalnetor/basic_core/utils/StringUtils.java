/*
 * Checks whether any character sequence is null or empty.
 */
package com.zalnetor.basic_core.utils;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
