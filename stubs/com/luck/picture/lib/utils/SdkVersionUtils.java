// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): Android version tests.
package com.luck.picture.lib.utils;

import android.os.Build;

public final class SdkVersionUtils {
    /** Android 10 (scoped storage) or newer. */
    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
