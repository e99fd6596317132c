/*
 * Wraps one SharedPreferences file with typed save and get overloads. getInstance creates the
 * shared wrapper for the default file on first use, under the class lock, while newInstance builds
 * a new wrapper on every call. Both need Utils.init to have run.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file: getInstance() is the app's default file,
 * newInstance(name) the file of that name.
 */
public class SPUtil {
    private static final String DEFAULT_NAME = "spUtils";
    private static SPUtil instance;

    private final SharedPreferences sp;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private SPUtil(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil(DEFAULT_NAME);
        }
        return instance;
    }

    public static SPUtil newInstance(String name) {
        return new SPUtil(name);
    }

    public void save(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // the save already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void save(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    /** Replaces the stored string. */
    public void updata(String key, String value) {
        save(key, value);
    }

    public String get(String key, String defValue) {
        // Reading a key as a different type from the one saved throws ClassCastException.
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public float get(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this file only; other files keep their keys.
        sp.edit().clear().apply();
    }
}
