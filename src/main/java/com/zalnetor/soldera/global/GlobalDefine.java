/*
 * Gathers static helpers that read the app's locale, package info and telephony state. They
 * resolve a context through the one stored by initContext or, when that never ran, through
 * SdkApp's context. The channel is read from the manifest once and cached, while the version and
 * the locale are read again on every call. The screen flags are plain volatile statics that any
 * thread may set and read without locking.
 */
package com.zalnetor.soldera.global;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Values of the running app and device that the SDK puts in its requests (client, version,
 * language, country, channel), plus the screen state flags the push service keeps.
 */
public class GlobalDefine {
    /** The uin of no account (not logged in). */
    public static final String INVALID_UIN_VAL_STR = "-1";
    /** Client type sent with the user info: 1 = Android. */
    private static final int CLIENT_ANDROID = 1;
    /**
     * Meta-data key in the manifest whose value getChannel reads.
     */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * Declared volatile so that a write from one thread is seen at once by readers on other
     * threads. No method here changes these flags, so they stay true until other code sets them.
     */
    public static volatile boolean isScreenOn = true;
    public static volatile boolean isNewScreenOn = true;
    public static volatile boolean isUnlocked = true;
    /** Extra logging of the call screen's media state. */
    public static boolean adLogPrint = false;

    private static Context mContext;
    private static String mChannel;

    /**
     * Keeps the application context rather than the one passed in, so an Activity handed in is not
     * held by this static field. A null argument leaves any earlier context in place.
     */
    public static void initContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static Context context() {
        return mContext != null ? mContext : SdkApp.getContext();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The distribution channel named in the manifest's meta-data, or "official". */
    public static String getChannel() {
        // Resolved on the first call only. A manifest read that fails is also cached as the
        // default, so later calls never retry it.
        if (mChannel == null) {
            String channel = null;
            try {
                Context cxt = context();
                ApplicationInfo info = cxt.getPackageManager()
                        .getApplicationInfo(cxt.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get(CHANNEL_META_KEY) != null) {
                    // String.valueOf also covers a numeric meta-data value, which the Bundle holds
                    // as an Integer rather than a String.
                    channel = String.valueOf(meta.get(CHANNEL_META_KEY));
                }
            } catch (Exception e) {
                Tools.logD("getChannel: " + e);
            }
            // A missing, empty or unreadable value becomes "official".
            mChannel = channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
        }
        return mChannel;
    }

    public static int getClient() {
        return CLIENT_ANDROID;
    }

    /** The app's version name, sent in every request header. */
    public static String getClientVersion() {
        try {
            Context cxt = context();
            PackageInfo info = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            // A package without a versionName, or any failed lookup, yields "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's version name, sent with the user's info update. */
    public static String getClientVersionNameNew() {
        return getClientVersion();
    }

    /** Whether a phone call rings or is going on (the PTT calls then wait). */
    public static boolean isOnTelCallState(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Both ringing and off-hook count as a call. A missing telephony service counts as
            // idle, and so does a missing phone-state permission, which shows up as a
            // SecurityException.
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Side in pixels of the square that sent pictures are scaled into: 2/5 of the screen width. */
    public static int picSize() {
        // Uses integer math with the multiply first: a 1080-pixel-wide screen gives 1080 * 2 =
        // 2160, and 2160 / 5 = 432.
        return context().getResources().getDisplayMetrics().widthPixels * 2 / 5;
    }
}
