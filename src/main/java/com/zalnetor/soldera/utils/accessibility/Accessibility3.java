/*
 * Reports accessibility as always disabled, and its initialization ignores the context it is
 * given.
 */
package com.zalnetor.soldera.utils.accessibility;

import android.content.Context;

public class Accessibility3 extends AccessibilityWrapper {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Context context) {

    }

}
