/*
 * A single static check built on ActivityManager's list of running processes.
 */
package com.zalnetor.basic_core.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app is in front.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when one of the app's processes is in the foreground. */
    public static boolean isRunForeground(Context context) {
        // A null context, a missing service or a null process list all answer false.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
