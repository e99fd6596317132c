/*
 * Holds the application context that the other helpers read through getContext, so Utils.init must
 * run before any of them. It also keeps one ringtone, shared by ring and stopRing under the class
 * lock, and reads version, device and locale facts.
 */
package com.zalnetor.basic_core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.UUID;

/**
 * The app context (set once by the Application) and small device and app facts.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static Ringtone ringtone;

    private Utils() {
    }

    public static void init(Context context) {
        // Keeping only the application context means an activity passed in is not held.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            // Calling a helper before init fails here with this message.
            throw new NullPointerException("Utils.init(context) has not been called");
        }
        return context;
    }

    /** The language of the context's locale, e.g. "zh" or "en". */
    public static String getLanguage(Context context) {
        // The first locale in the list is the user's primary one.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    /** The value rounded half-up to the given number of decimals. */
    public static double round(double value, int scale) {
        // Going through Double.toString rounds the printed value: 2.675 becomes "2.675" and rounds
        // to 2.68, while new BigDecimal(2.675) would hold 2.67499... and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Plays the default ringtone (an incoming call) until stopRing. */
    public static synchronized void ring(Context context) {
        // Stopping first keeps at most one ringtone playing.
        stopRing();
        ringtone = RingtoneManager.getRingtone(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static synchronized void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    /**
     * Returns null when the package manager cannot find this app; the version getters turn that
     * into "" or 0.
     */
    private static PackageInfo packageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's version name, "" when unknown. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version code. */
    public static long getVersion() {
        PackageInfo info = packageInfo();
        // getLongVersionCode needs API 28 or later.
        return info == null ? 0 : info.getLongVersionCode();
    }

    /** A new random id without dashes. */
    public static String getUUID() {
        // Removing the dashes turns the 36-character UUID into 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
