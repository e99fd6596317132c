/*
 * Sends the user to this app's system details page, or to the main Settings screen when that page
 * cannot be opened.
 */
package com.zalnetor.basic_core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user lets the app start on its own (the app's settings page,
 * where auto-start and battery rules live).
 */
public final class BootstrapUtils {
    private BootstrapUtils() {
    }

    public static void startToAutoStartSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets any Context start it, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback runs only on ActivityNotFoundException, and it needs the same flag.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
