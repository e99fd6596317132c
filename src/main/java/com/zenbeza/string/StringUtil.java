/*
 * Static helpers with no state of their own, shared by the SDK's other classes. They cover string
 * checks and parsing that fall back to a default instead of throwing, a hex MD5 digest, and
 * Handler calls that do nothing when the handler is null. They also read and write
 * SharedPreferences files, look at the active network and the phone's identifiers, and build date
 * texts. Preference writes go through apply, so each value is in memory at once and on disk later.
 * Nothing here keeps a Context or a preferences object between calls.
 */
package com.zenbeza.string;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers the SDK uses everywhere: null-safe string checks and parsing, MD5 of passwords,
 * handler messages that tolerate a null handler, shared-preference values, network and phone
 * identity, date texts.
 */
public class StringUtil {

    // ---- strings ----

    /** True for null or "" (blanks count as text; callers trim where they need to). */
    public static boolean emptyString(String s) {
        return s == null || s.length() == 0;
    }

    /** Equality that accepts nulls: two nulls are equal, a null never equals a string. */
    public static boolean equalNoThrow(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The 32 lower-case hex digits of the MD5 of the UTF-8 bytes; null is taken as "". */
    public static String getMD5Str(String str) {
        try {
            // A new MessageDigest is taken per call because one digest object keeps state between
            // update and digest. The Java platform must provide MD5, so the catch below is not
            // expected to run.
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Taking null as "" means null and "" give the same digest.
            byte[] digest = md.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            // MD5 yields 16 bytes and each byte becomes two hex digits, hence 32.
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The mask after the shift clears the sign bits a negative byte brings. For the
                // byte 0xA3 (-93), b >> 4 is -6, & 0xf gives 10 and so 'a', and b & 0xf gives 3,
                // so the pair is "a3". forDigit gives lower-case letters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The number in s, or 0 when s is empty or no number. */
    public static int parseIntNotEmpty(String s) {
        return parseIntNotEmpty(s, 0);
    }

    /** The number in s, or def when s is empty or no number. */
    public static int parseIntNotEmpty(String s, int def) {
        // Only null and "" stop here. A blank like "  " trims to "" and falls to the catch, so it
        // also yields def.
        if (emptyString(s)) return def;
        try {
            // Trimming lets " 42 " parse as 42. "4.2", "abc" or a value past Integer.MAX_VALUE
            // throw NumberFormatException and give def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The number in s, or def when s is empty or no number. */
    public static long parseLongNotEmpty(String s, long def) {
        if (emptyString(s)) return def;
        try {
            // Same rules as the int version with the long range, so "3000000000" parses here but
            // gives def through parseIntNotEmpty.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- handler messages (a null handler, e.g. after stopWork, is ignored) ----

    public static void sendEmptyMessage(Handler handler, int what) {
        if (handler != null) handler.sendEmptyMessage(what);
    }

    public static void sendEmptyMessageDelay(Handler handler, int what, long delayMillis) {
        if (handler != null) handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void sendMessage(Handler handler, Message msg) {
        if (handler != null) handler.sendMessage(msg);
    }

    public static void sendMessage(Handler handler, Message msg, long delayMillis) {
        if (handler != null) handler.sendMessageDelayed(msg, delayMillis);
    }

    /** A message with what and arg1. */
    public static void sendMessage(Handler handler, int what, int arg1) {
        // obtainMessage takes a Message from the pool with its target set to this handler; arg2 is
        // always 0.
        if (handler != null) handler.sendMessage(handler.obtainMessage(what, arg1, 0));
    }

    /** A message with what and obj. */
    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /** A message with what and obj, delivered after delayMillis. */
    public static void sendMessageDelay(Handler handler, int what, Object obj, long delayMillis) {
        if (handler != null) handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public static void removeCallbacksAndMessages(Handler handler) {
        // A null token removes every pending callback and message of this handler, whatever its
        // token.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    // ---- preferences ----

    /** The app's default preferences (the file PreferenceManager uses). */
    private static SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Stores a flag in the app's default preferences (e.g. "isAutoLogin"). */
    public static void persistentPreferenceInfo(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background,
        // without returning a result.
        defaultPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** Removes a key from the app's default preferences. */
    public static void removePreferenceKey(Context context, String key) {
        defaultPreferences(context).edit().remove(key).apply();
    }

    /** Stores an int under key in the preferences file name. */
    public static void persistentPreferenceInt(Context context, String name, String key, int value) {
        // Unlike the methods above, these take the file name from the caller, so the same key can
        // live in several files without meeting.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** The int stored under key in the preferences file name, or -1 when none was stored. */
    public static int loadPreferenceInt(Context context, String name, String key) {
        // A stored -1 reads the same as a key never stored.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** Stores a flag under key in the preferences file name. */
    public static void persistentPreferenceBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** The flag stored under key in the preferences file name, or false when none was stored. */
    public static boolean loadPreferenceBoolean(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Stores a string under key in the preferences file name. */
    public static void persistentPreferenceString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The string stored under key in the preferences file name, or "" when none was stored. */
    public static String loadPreferenceString(Context context, String name, String key) {
        // A missing key gives "", which emptyString then treats like null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    // ---- network and phone ----

    public static boolean isNetworkAvailable(Context context) {
        // A null ConnectivityManager and a missing active network both give false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "WIFI", "2G", "3G", "4G", "5G", the mobile subtype name when unknown, or "" without a network. */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        // Networks that are neither Wi-Fi nor mobile return the system's type name unchanged.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return info.getTypeName();
        // Mobile subtypes are grouped by generation; for example NETWORK_TYPE_HSPAP falls into the
        // 3G group and NETWORK_TYPE_LTE gives "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // A subtype not listed above comes back as the name the system gives it.
                return info.getSubtypeName();
        }
    }

    /** The device id, or "" where the system does not give it to the app. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager and a null id both end as "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            // getDeviceId throws SecurityException when the app lacks the permission it needs.
            // That is a RuntimeException, so it ends here with "" as well.
            return "";
        }
    }

    /** The subscriber id, or "" where the system does not give it to the app. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Shows a toast from any thread (it is posted to the main thread). */
    public static void showToastForeground(final Context context, final int resId, final int duration) {
        // A new Handler on the main Looper is made for each call. post returns at once, so the
        // toast shows after this method has returned, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, resId, duration).show());
    }

    // ---- dates ----

    /** The current time in the given SimpleDateFormat pattern. */
    public static String formatCurrDate(String pattern) {
        // A new SimpleDateFormat is built per call because one instance holds parse state and must
        // not be shared between threads. The default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as yyyy-MM-dd (the name of the day's log file). */
    public static String formatCurrDay() {
        // The pattern sorts as text in date order, so the day files list in date order.
        return formatCurrDate("yyyy-MM-dd");
    }

    /** A message or talk time as "MM-dd HH:mm". */
    public static String formatMMdd(long millis) {
        // The year is left out, so times from different years with the same month and day look
        // alike.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
