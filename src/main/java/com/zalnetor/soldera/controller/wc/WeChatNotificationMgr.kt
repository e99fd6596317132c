/*
 * A singleton of notification helpers built on one template: the app icon and name, a text from
 * resources, and a tap intent that opens the app's launcher activity. Each show method creates the
 * channels first, so the channel exists before anything is posted. Fixed ids let each notification
 * be replaced or cancelled later. cancelAllChatMessages sweeps everything except the two service
 * ids.
 */
package com.zalnetor.soldera.controller.wc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalnetor.soldera.R

/**
 * The app's notifications: the channels, the keep-alive notification of the push service, the
 * audio service's notification, new-friend requests, and cancelling chat message notifications.
 * Tapping one opens the app.
 */
object WeChatNotificationMgr {
    const val CHANNEL_ID_KEEP_ALIVE = "CHANNEL_ID_KEEP_ALIVE"
    const val CHANNEL_ID_AUDIO = "CHANNEL_ID_AUDIO"
    const val CHANNEL_ID_MESSAGE = "CHANNEL_ID_MESSAGE"
    const val CHANNEL_ID_CALL = "CHANNEL_ID_CALL"

    const val NOTIFY_ID_KEEP_ALIVE = 0x5101
    const val NOTIFY_ID_AUDIO = 0x5102
    const val NOTIFY_ID_NEW_FRIEND = 0x5103
    /** Chat message notifications use ids from here up. */
    const val NOTIFY_ID_CHAT_BASE = 0x5200

    fun initChannels(context: Context) {
        // Channels exist only from Android 8.0; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists changes nothing but its name, so initChannels
        // may run on every show call.
        nm.createNotificationChannel(NotificationChannel(CHANNEL_ID_KEEP_ALIVE,
            context.getString(R.string.notification_channel_keep_alive), NotificationManager.IMPORTANCE_LOW))
        nm.createNotificationChannel(NotificationChannel(CHANNEL_ID_AUDIO,
            context.getString(R.string.notification_channel_audio), NotificationManager.IMPORTANCE_LOW))
        nm.createNotificationChannel(NotificationChannel(CHANNEL_ID_MESSAGE,
            context.getString(R.string.notification_channel_message), NotificationManager.IMPORTANCE_HIGH))
        nm.createNotificationChannel(NotificationChannel(CHANNEL_ID_CALL,
            context.getString(R.string.notification_channel_call), NotificationManager.IMPORTANCE_HIGH))
    }

    private fun openAppIntent(context: Context): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE is required on newer Android versions; request code 0 with
        // FLAG_UPDATE_CURRENT makes every notification share and refresh the same PendingIntent.
        return PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Every notification starts from this base; callers add ongoing or auto-cancel before build.
     */
    private fun builder(context: Context, channel: String, text: String) =
        NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(openAppIntent(context))

    /** Runs the push service in the foreground, showing that the app stays reachable. */
    fun showKeepAliveNotification(service: Service) {
        initChannels(service)
        val n = builder(service, CHANNEL_ID_KEEP_ALIVE, service.getString(R.string.notification_push_tip_message))
            .setOngoing(true).build()
        // startForeground posts the notification under NOTIFY_ID_KEEP_ALIVE and ties it to the
        // service; cancelKeepAlive uses the same id.
        service.startForeground(NOTIFY_ID_KEEP_ALIVE, n)
    }

    fun cancelKeepAlive(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFY_ID_KEEP_ALIVE)
    }

    /** Runs the audio service in the foreground while the voice channel is open. */
    fun showAudioNotification(service: Service) {
        initChannels(service)
        val n = builder(service, CHANNEL_ID_AUDIO, service.getString(R.string.notification_audio_running))
            .setOngoing(true).build()
        service.startForeground(NOTIFY_ID_AUDIO, n)
    }

    fun cancelServiceAudio(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFY_ID_AUDIO)
    }

    /** Tells of a new friend request. */
    fun showNewFriend(context: Context) {
        initChannels(context)
        val n = builder(context, CHANNEL_ID_MESSAGE, context.getString(R.string.notification_new_friend))
            .setAutoCancel(true).build()
        // notify throws SecurityException when posting notifications is not permitted; the request
        // is then simply not shown.
        try {
            NotificationManagerCompat.from(context).notify(NOTIFY_ID_NEW_FRIEND, n)
        } catch (e: SecurityException) {
            // notifications not allowed
        }
    }

    fun cancelNewFriend(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFY_ID_NEW_FRIEND)
    }

    /** Removes every notification but the services' own. */
    fun cancelAllChatMessages(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // activeNotifications lists this app's posted notifications, and cancelling by tag and id
        // also removes tagged ones. Example: the new-friend id 0x5103 is cancelled too, while
        // 0x5101 and 0x5102 stay.
        for (sb in nm.activeNotifications) {
            if (sb.id != NOTIFY_ID_KEEP_ALIVE && sb.id != NOTIFY_ID_AUDIO) nm.cancel(sb.tag, sb.id)
        }
    }
}
