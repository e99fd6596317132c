/*
 * Reads and writes single values in one private preferences file reached through the application
 * context, choosing the typed accessor from the runtime type of the value or of the default.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnetor.soldera.global.SdkApp;

/**
 * Small values of the SDK in the preferences "soldera_sp", read back with the type of the default
 * value (String, Integer, Long, Float, Boolean).
 */
public class SPUtils {
    private static final String FILE_NAME = "soldera_sp";

    private static SharedPreferences prefs() {
        return SdkApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Types other than the four boxed primitives, such as Double, are stored as their
            // toString text, and null stores a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * A key must be read with a default of the type it was saved as, or SharedPreferences throws
     * ClassCastException. For example, a value saved as Integer 5 and read with default "0" fails.
     * A null default reads the key as a String.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
