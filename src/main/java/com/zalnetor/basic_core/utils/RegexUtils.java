/*
 * Validates phone numbers and e-mail addresses by matching the whole string against a regex; null
 * input gives false.
 */
package com.zalnetor.basic_core.utils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and e-mail addresses.
 */
public final class RegexUtils {
    /** A mainland-China mobile number: 11 digits starting with 1 and a network digit 3-9. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private RegexUtils() {
    }

    public static boolean isMobileExact1(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
