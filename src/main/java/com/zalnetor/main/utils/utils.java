/*
 * Reads the primary language of the context's configuration.
 */
package com.zalnetor.main.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Small helpers of the main module.
 */
public class utils {

    /** The language code ("zh", "en" ...) of the context's current locale. */
    public static String getLanguage(Context context) {
        // Index 0 is the first, highest-priority locale in the configuration's list.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
