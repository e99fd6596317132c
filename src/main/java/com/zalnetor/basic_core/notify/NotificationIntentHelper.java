/*
 * One static call that wraps PendingIntent.getActivity with fixed flags.
 */
package com.zalnetor.basic_core.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The PendingIntent a notification opens its screen with.
 */
public final class NotificationIntentHelper {
    private NotificationIntentHelper() {
    }

    public static PendingIntent onPendingIntent(Context context, int requestCode, Intent intent) {
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent with this
        // requestCode; FLAG_IMMUTABLE stops receivers from changing the intent.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
