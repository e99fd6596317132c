/*
 * Abstract check of whether accessibility is enabled, with a factory that always builds
 * Accessibility3.
 */
package com.zalnetor.soldera.utils.accessibility;

import android.content.Context;

/** Whether the system's accessibility service (spoken feedback) is on. */
public abstract class AccessibilityWrapper {

    public static AccessibilityWrapper getInstance(Context context) {
        AccessibilityWrapper wrapper = new Accessibility3();
        // init runs before the wrapper is returned, so callers get an initialised instance.
        wrapper.init(context);
        return wrapper;
    }

    public abstract void init(Context context);

    public abstract boolean isEnabled();
}
