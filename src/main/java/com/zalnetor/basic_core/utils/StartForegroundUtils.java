/*
 * Puts a service in the foreground: it creates or reuses a low-importance notification channel,
 * builds an ongoing notification titled with the content, and passes it to startForeground under
 * the given id.
 */
package com.zalnetor.basic_core.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Puts a service in the foreground with a plain ongoing notification.
 */
public final class StartForegroundUtils {
    private StartForegroundUtils() {
    }

    public static void startForeground(int id, Service service, String channelId, String channelName, String content) {
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change that channel's importance.
        nm.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        // A notification needs a small icon, so the system default icon is used when the app has
        // none.
        Notification notification = new NotificationCompat.Builder(service, channelId)
                .setContentTitle(content)
                .setSmallIcon(service.getApplicationInfo().icon != 0 ? service.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setOngoing(true)
                .build();
        service.startForeground(id, notification);
    }
}
