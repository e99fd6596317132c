/*
 * Posts and cancels this app's notifications, each kind under its own fixed id: a persistent
 * account-status notification, an ongoing-call notification and missed-call notifications.
 * onServiceCreate must run first, with a context whose class has public
 * startForeground/stopForeground or setForeground methods; it finds them by reflection and sets
 * isServiceWrapper. The account-status path uses those methods to put the host in the foreground,
 * and returns without posting while isServiceWrapper is false. preStatus and preContentView keep
 * the last status and its view between calls, and cancelRegisters resets them. onServiceDestroy
 * drops the reflected methods and clears the notifications.
 */
package com.zalnetor.soldera.controller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.notify.NotificationIntentHelper;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.database.entity.ChatHistory;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.weigets.RegistrationNotification;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsMgr {
    /**
     * Each kind of notification has its own id, so a new notify with that id replaces the earlier
     * one and cancel with that id removes it.
     */
    public static final int REGISTER_NOTIF_ID = 101;
    public static final int CALL_NOTIF_ID = 102;
    public static final int CALLLOG_NOTIF_ID = 103;
    public static final int MESSAGE_NOTIF_ID = 104;
    public static final int VOICEMAIL_NOTIF_ID = 105;
    //Tag for LOGS
    private static final String THIS_FILE = "NotificationsMgr";

    /**
     * Looked up in onServiceCreate and set back to null in onServiceDestroy; startForegroundCompat
     * and stopForegroundCompat choose a branch by whether these are null.
     */
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * Parameter lists for setForeground(boolean), startForeground(int, Notification) and
     * stopForeground(boolean), used to find those methods with getMethod.
     */
    private static final Class<?>[] SET_FG_SIG = new Class[]{Boolean.TYPE};
    private static final Class<?>[] START_FG_SIG = new Class[]{Integer.TYPE, Notification.class};
    private static final Class<?>[] STOP_FG_SIG = new Class[]{Boolean.TYPE};

    /**
     * Argument arrays reused on every reflective call; each compat method fills every slot it
     * passes before invoking.
     */
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    //Context the foreground methods are invoked on
    private final Context context;
    private final NotificationManager notificationManager;
    //For calls
    private Notification.Builder inCallNotification;
    private Notification.Builder missedCallNotification;

    /**
     * Set only when onServiceCreate finds a usable foreground method; notifyRegisteredAccount and
     * cancelRegisters check it, and cancelAll uses it to decide whether to stop the foreground
     * state.
     */
    private boolean isServiceWrapper = false;

    /**
     * Invokes the method on the stored context; when the target throws (wrapped in
     * InvocationTargetException) or access is denied, the error is logged and swallowed so the
     * caller goes on.
     */
    private void invokeMethod(Method method, Object[] args) {
        try {
            method.invoke(this.context, args);
        } catch (InvocationTargetException e) {
            Tracer.w(THIS_FILE, "Unable to invoke method: " + e.toString());
            Tracer.debugException(e);
        } catch (IllegalAccessException e) {
            Tracer.w(THIS_FILE, "Unable to invoke method: " + e.toString());
            Tracer.debugException(e);
        }

    }

    /**
     * startForegroundCompat prefers startForeground(id, notification), which both posts the
     * notification and makes the service foreground; otherwise it calls setForeground(true) and
     * then posts under the same id itself.
     */
    private void startForegroundCompat(int notifyId, Notification notification) {
        if(this.mStartForeground != null) {
            this.mStartForegroundArgs[0] = Integer.valueOf(notifyId);
            this.mStartForegroundArgs[1] = notification;
            this.invokeMethod(this.mStartForeground, this.mStartForegroundArgs);
        } else {
            this.mSetForegroundArgs[0] = Boolean.TRUE;
            this.invokeMethod(this.mSetForeground, this.mSetForegroundArgs);
            this.notificationManager.notify(notifyId, notification);
        }

    }

    /**
     * stopForegroundCompat calls stopForeground(true), which also removes the foreground
     * notification, so notifyId is needed only by the fallback, which cancels by id and then calls
     * setForeground(false).
     */
    private void stopForegroundCompat(int notifyId) {
        if(this.mStopForeground != null) {
            this.mStopForegroundArgs[0] = Boolean.TRUE;
            this.invokeMethod(this.mStopForeground, this.mStopForegroundArgs);
        } else {
            this.notificationManager.cancel(notifyId);
            this.mSetForegroundArgs[0] = Boolean.FALSE;
            this.invokeMethod(this.mSetForeground, this.mSetForegroundArgs);
        }

    }

    /**
     * Constructor from context to allow sending from outside the service
     * @param aContext a context used to manage the NotificationManager
     */
    public NotificationsMgr(Context aContext) {
        // Save the context
        this.context = aContext;
        // Get the notification manager
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // FOREGROUND SERVICE STUFF - START
    public void onServiceCreate() {
        // Try to find existing methods
        try {
            // getMethod also finds inherited public methods, so both calls succeed when the
            // context is a Service; on other contexts it throws NoSuchMethodException.
            this.mStartForeground = context.getClass().getMethod("startForeground", START_FG_SIG);
            this.mStopForeground = context.getClass().getMethod("stopForeground", STOP_FG_SIG);
            // Ok awesome, we get the service compat
            isServiceWrapper = true;
        } catch (NoSuchMethodException e) {
            // Both are cleared together so the compat methods never pair a found startForeground
            // with a missing stopForeground.
            mStopForeground = null;
            mStartForeground = null;
        }

        // Let's try to use old compat
        if (!isServiceWrapper) {
            // If setForeground is also missing, the IllegalStateException propagates and
            // isServiceWrapper stays false.
            try {
                mSetForeground = context.getClass().getMethod("setForeground", SET_FG_SIG);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(
                        "OS doesn't have Service.startForeground OR Service.setForeground!");
            }
            // Ok awesome, we get the service compat
            isServiceWrapper = true;
        }

        // So we're sure there is no notification
        this.cancelAll();
    }

    /**
     * The flag is cleared before cancelAll so that it skips cancelRegisters and only cancels the
     * other ids; preStatus and preContentView keep their values.
     */
    public void onServiceDestroy() {
        isServiceWrapper = false;
        mSetForeground = null;
        mStopForeground = null;
        mStartForeground = null;
        this.cancelAll();
    }
    // FOREGROUND SERVICE STUFF - END

    synchronized public void notifyWarningInfo(final Serializable info) {
    }

    /**
     * -1000 marks "no status shown yet": the first build after creation or cancelRegisters sees it
     * and sets mInitial to true.
     */
    int preStatus = -1000;
    RegistrationNotification preContentView = null;

    /**
     * Shows the account status as the foreground notification
     */
    synchronized public void notifyRegisteredAccount() {
        // Example trace: first call with status 0 gives preStatus -1000, so mInitial is true and
        // the title is app_name plus the loading text, and preStatus becomes 0. A later call with
        // status 1 gets the connected text. A third call, again with status 1, takes the reuse
        // branch.
        Tracer.i(THIS_FILE, "notifyRegisteredAccount");
        if (!isServiceWrapper) {
            Tracer.e(THIS_FILE, "Trying to create a service notification from outside the service");
            return;
        }
        // Returns without posting whenever AppManager reports isActivity() as false.
        if(!AppManager.getAppManager().isActivity()){
            return;
        }
        int popImage = R.mipmap.logo;
        String tickerText = null;
        boolean mInitial = false;
        int status = AccountHolder.getStatus();
        RegistrationNotification contentView;
        // A new view is built only when the status changed or no view is cached; otherwise the
        // cached view is refreshed in the else branch.
        if (status != preStatus || preContentView == null) {
            String contentTitle = context.getString(R.string.app_name);
            mInitial= preStatus == -1000;
            // For status 0 the suffix depends on state: loading on the first build, otherwise
            // connecting or disconnected by network state when SipLoginAccountInfo is valid, else
            // the no-account text.
            if (status == 0) {
                if (mInitial) {
                    contentTitle += context.getString(R.string.notification_ticker_loading);
                } else if (SipLoginAccountInfo.isValid()) {
                    if (ConnectionMonitor.isNetWorkConnected()) {
                        contentTitle += context.getString(R.string.notification_ticker_connecting);
                    } else {
                        contentTitle += context.getString(R.string.notification_ticker_disconnect);
                    }
                } else {
                    contentTitle += context.getString(R.string.notification_ticker_noaccount);
                }
            } else if (status == 1) {
                // Moving from 0 to 1 shows the connected text; a first build shows loaded, and any
                // other earlier status shows online.
                if (preStatus == 0) {
                    contentTitle += context.getString(R.string.notification_ticker_connected);
                } else {
                    if (mInitial) {
                        contentTitle += context.getString(R.string.notification_ticker_loaded);
                    } else {
                        contentTitle += context.getString(R.string.notification_ticker_online);
                    }
                }
            } else if (status == 2) {
                contentTitle += context.getString(R.string.notification_ticker_busy);
            } else if (status == 3) {
                contentTitle += context.getString(R.string.notification_ticker_leaved);
            } else if (status == 4) {
                contentTitle += context.getString(R.string.notification_ticker_mute);
            } else if (status == 11) {
                contentTitle += context.getString(R.string.notification_ticker_nodisturb);
            }
            // Only this branch sets a ticker; in the reuse branch tickerText stays null and
            // mInitial stays false.
            tickerText = contentTitle;
            contentView = new RegistrationNotification(context.getPackageName());
            contentView.setAccountInfos(context, status, mInitial);
            preStatus = status;
            preContentView = contentView;
        } else {
            if (status != 0) {
                popImage = R.mipmap.logo;
            }
            contentView = preContentView;
            contentView.setAccountInfos(context, status, mInitial);
        }
        long when = System.currentTimeMillis();
        // This channel id must match the one created below, or on Android O and later the
        // notification has no channel to post to.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"com.zalnetor.soldera.controller.service");
        notificationBuilder.setSmallIcon(popImage);
        notificationBuilder.setTicker(tickerText);
        notificationBuilder.setWhen(when);

        // The channel is created on every call; creating one with an id that already exists does
        // not add a second channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String name = "帐号信息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("com.zalnetor.soldera.controller.service", name, importance);
            channel.enableLights(false);
            channel.setShowBadge(false);
            // VISIBILITY_SECRET keeps the notification off a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            mManager.createNotificationChannel(channel);
        }
        Intent intent = null;
        try {
            // The target activity is resolved by name; if that class cannot be loaded the
            // exception falls to the catch and nothing is posted, although preStatus was already
            // updated.
            intent = new Intent(context , Class.forName("com.zalnetor.qxb.router.NotificationRouterActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(NotificationIntentHelper.onPendingIntent(context, 0, intent));
            notificationBuilder.setContent(contentView);
            Notification notification = notificationBuilder.build();
            // FLAG_NO_CLEAR stops a clear-all from removing it; the custom view is set on the
            // built notification as well as through setContent.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.contentView = contentView;
            // Posts under REGISTER_NOTIF_ID and puts the host in the foreground in a single step.
            startForegroundCompat(REGISTER_NOTIF_ID, notification);
            Tracer.i(THIS_FILE, "acc status new:" + status + ", old:" + preStatus + ", tick" + tickerText);
        } catch (Exception e) {
            KLog.e("异常");
        }
    }

    /**
     * Text shown for the remote contact; always empty.
     *
     * @return an empty string
     */
    private String formatRemoteContactString(Conversation call) {
        return "";
    }

    /**
     * Builds the notification title from the base text and the remote user name
     *
     * @param title   the base title for notification
     * @param callInfo the call information
     * @return the notification title
     */
    private String formatNotificationTitle(int title, Conversation callInfo) {
        // Example: base text "X" and a contact user name "Y" give "X - Y"; a null call, a null
        // contact or an empty name gives just "X".
        StringBuilder sb = new StringBuilder(context.getText(title));
        if (callInfo != null) {
            CompanyMember contact = callInfo.getUserInfo(context);
            if (contact != null && !TextUtils.isEmpty(contact.getUserName())) {

                sb.append(" - ");
                sb.append(contact.getUserName());
            }
        }

        return sb.toString();
    }

    /**
     * Shows the ongoing call notification
     */
    public void showNotificationForCall() {
        // The builder is made once and then reused: icon, when and ongoing are set only on the
        // first call, so the time shown stays that of the first call, while ticker, title, text
        // and intent are set again on every call.
        Tracer.i(THIS_FILE, "showNotificationForCall");
        int icon = android.R.drawable.stat_sys_phone_call;
        CharSequence tickerText = context.getText(R.string.ongoing_call);
        long when = System.currentTimeMillis();


        if(inCallNotification == null) {
            inCallNotification = new Notification.Builder(context);
            inCallNotification.setSmallIcon(icon);
            inCallNotification.setWhen(when);
            inCallNotification.setOngoing(true);
        }
        inCallNotification.setTicker(tickerText);

        /**
         * Launch the in-call screen
         */
        Intent notificationIntent = new Intent("com.zenbeza.conference.phone.action.INCALL");
        // Pending intent
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        // Set info for notification
        inCallNotification.setContentTitle(formatNotificationTitle(R.string.ongoing_call, ConversationsHolder.getCurCall()));
        // The content title and text both come from ConversationsHolder.getCurCall().
        inCallNotification.setContentText(formatRemoteContactString(ConversationsHolder.getCurCall()));
        inCallNotification.setContentIntent(contentIntent);

        // Send notification
        Notification mNotif = inCallNotification.build();
        // FLAG_NO_CLEAR keeps the call notification through a clear-all; only cancelCalls or
        // cancelAll removes it.
        mNotif.flags |= Notification.FLAG_NO_CLEAR;

        // Posted with notify, not startForegroundCompat, so it does not change the service's
        // foreground state.
        notificationManager.notify(CALL_NOTIF_ID, mNotif);
    }

    /**
     * Title and text come from the current call in ConversationsHolder; the builder is shared with
     * the group variant, and whichever method runs first sets its icon, ticker, auto-cancel and
     * default sound, vibration and lights.
     */
    public void showNotificationForMissedCall(ChatHistory callLog) {
        Tracer.i(THIS_FILE, "showNotificationForMissedCall");
        int icon = android.R.drawable.stat_notify_missed_call;
        CharSequence tickerText = context.getText(R.string.missed_call);
        long when = System.currentTimeMillis();

        if(missedCallNotification == null) {
           missedCallNotification = new Notification.Builder(context);
           missedCallNotification.setSmallIcon(icon);
           missedCallNotification.setTicker(tickerText);
           missedCallNotification.setWhen(when);
           missedCallNotification.setOnlyAlertOnce(true);
           missedCallNotification.setAutoCancel(true);
           missedCallNotification.setDefaults(Notification.DEFAULT_ALL);
        }
        // Pending intent

       Intent intent = new Intent("com.zenbeza.conference.phone.action.CALLLOG");
        // Adds the boolean extra toCalllog to the intent opened from the notification;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 that matches
        // this intent.
        intent.putExtra("toCalllog", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        missedCallNotification.setContentTitle(formatNotificationTitle(R.string.missed_call, ConversationsHolder.getCurCall()));
        missedCallNotification.setContentText(formatRemoteContactString(ConversationsHolder.getCurCall()));
        missedCallNotification.setContentIntent(contentIntent);

        // Send notification
        notificationManager.notify(CALLLOG_NOTIF_ID, missedCallNotification.build());
    }

    /**
     * 群通话
     *
     * @param groupName
     */
    public void showNotificationForMissedGroupCall(String[] groupName) {
        // Uses the same builder and CALLLOG_NOTIF_ID as a single missed call, so each post
        // replaces the previous missed-call notification of either kind.
        Tracer.i(THIS_FILE, "showNotificationForMissedGroupCall");
        int icon = android.R.drawable.stat_notify_missed_call;
        CharSequence tickerText = context.getText(R.string.missed_call);
        long when = System.currentTimeMillis();

        if(missedCallNotification == null) {
            missedCallNotification = new Notification.Builder(context);
            missedCallNotification.setSmallIcon(icon);
            missedCallNotification.setTicker(tickerText);
            missedCallNotification.setWhen(when);
            missedCallNotification.setOnlyAlertOnce(true);
            missedCallNotification.setAutoCancel(true);
            missedCallNotification.setDefaults(Notification.DEFAULT_ALL);
        }
        // Pending intent

        Intent intent = new Intent("com.zenbeza.conference.phone.action.CALLLOG");
        intent.putExtra("toCalllog", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String groupCall = context.getString(R.string.str_group_call);
        // Title is the missed-call text, a hyphen, then the group-call text; the empty content
        // text overwrites any text left by showNotificationForMissedCall.
        String showTitle = context.getString(R.string.missed_call) + "-" + groupCall;
        missedCallNotification.setContentTitle(showTitle);
        missedCallNotification.setContentText("");
        missedCallNotification.setContentIntent(contentIntent);
        // Send notification
        notificationManager.notify(CALLLOG_NOTIF_ID, missedCallNotification.build());
    }

    /**
     *  Below are cancel methods
     */

    /**
     * Cancel registration notifications
     */
    public final void cancelRegisters() {
        // Outside the service the foreground methods were never found, so the call only logs and
        // returns.
        if (!isServiceWrapper) {
            Tracer.e(THIS_FILE, "Trying to cancel a service notification from outside the service");
           return;
        }
        stopForegroundCompat(REGISTER_NOTIF_ID);

        // Resetting to the sentinel makes the next notifyRegisteredAccount rebuild the view and
        // treat itself as an initial load.
        preStatus = -1000;
        preContentView = null;
    }

    /**
     * Cancel calls notifications
     */
    public final void cancelCalls() {
        // Cancelling an id with nothing posted under it has no effect, so these cancel methods can
        // be called at any time.
        notificationManager.cancel(CALL_NOTIF_ID);
    }

    /**
     * Cancel missed calls notifications
     */
    public final void cancelMissedCalls() {
        notificationManager.cancel(CALLLOG_NOTIF_ID);
    }

    /**
     * Cancel messages notifications
     */
    public final void cancelMessages() {
        notificationManager.cancel(MESSAGE_NOTIF_ID);
    }

    /**
     * Cancel voice mails notification
     */
    public final void cancelVoicemails() {
        notificationManager.cancel(VOICEMAIL_NOTIF_ID);
    }

    /**
     * Cancel all notifications
     */
    public final void cancelAll() {
        // Registration is stopped only inside the service; the other ids are cancelled in every
        // case.
        if (isServiceWrapper) {
            cancelRegisters();
        }
        cancelMessages();
        cancelMissedCalls();
        cancelVoicemails();
        cancelCalls();
    }
}
