/*
 * Thin wrapper over one named SharedPreferences file opened in private mode by open, which must be
 * called before anything else. Each put writes through an editor and commits synchronously,
 * returning the commit result. Before open, every getter returns a fixed fallback and ignores def:
 * false, 0, null or -1, and every put returns false.
 */
package com.zalnetor.social.window;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    /**
     * Null until open is called; every method checks it first.
     */
    private SharedPreferences mInstance = null;

    /**
     * Calling open again switches all later reads and writes to the newly named file.
     */
    public void open(Context ctx, String name) {
        mInstance = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        if (mInstance != null) {
            return mInstance.contains(key);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean def) {
        if (mInstance != null) {
            return mInstance.getBoolean(key, def);
        }
        return false;
    }

    public boolean putBoolean(String key, boolean value) {
        if (mInstance != null) {
            SharedPreferences.Editor editor = mInstance.edit();
            editor.putBoolean(key, value);
            // commit blocks until the write finishes and reports whether it succeeded.
            return editor.commit();
        }
        return false;
    }

    public int getInt(String key, int def) {
        if (mInstance != null) {
            return mInstance.getInt(key, def);
        }
        return 0;
    }

    public boolean putInt(String key, int value) {
        if (mInstance != null) {
            SharedPreferences.Editor editor = mInstance.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }

    public String getString(String key, String def) {
        if (mInstance != null) {
            return mInstance.getString(key, def);
        }
        return null;
    }

    public boolean putString(String key, String value) {
        if (mInstance != null) {
            SharedPreferences.Editor editor = mInstance.edit();
            editor.putString(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * A null def or value is unboxed to long and throws NullPointerException.
     */
    public long getLong(String key, Long def) {
        if (mInstance != null) {
            return mInstance.getLong(key, def);
        }
        return -1;
    }

    public boolean putLong(String key, Long value) {
        if (mInstance != null) {
            SharedPreferences.Editor editor = mInstance.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return false;
    }
}
