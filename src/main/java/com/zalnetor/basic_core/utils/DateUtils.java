/*
 * Turns timestamps into the short time labels the lists show. convertToString formats an absolute
 * time; getDayOffset parses a server string and formatDate takes milliseconds, and both hand off
 * to relative, which picks a label by comparing the time with the current clock. Only getDayOffset
 * turns on the "just now" and "N minutes ago" steps. Every pattern uses the device locale and time
 * zone, and each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;

import com.zalnetor.basic_core.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them.
 */
public final class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** The time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String convertToString(long time) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") relative to now: "just now" within a minute, "N
     * minutes ago" within the hour, "HH:mm" today, "yesterday HH:mm", "MM-dd" this year, else
     * "yyyy-MM-dd". Text that is not such a time is returned as it is.
     */
    public static String getDayOffset(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            // DateFormat.parse reads from the start and stops once the pattern is met, so text
            // after a valid time is ignored; text of the wrong shape throws ParseException and
            // comes back unchanged.
            Date date = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
            return relative(Utils.getContext(), date.getTime(), System.currentTimeMillis(), true);
        } catch (ParseException e) {
            return time;
        }
    }

    /** A message time in milliseconds relative to now: "HH:mm" today, "yesterday HH:mm", "MM-dd", "yyyy-MM-dd". */
    public static String formatDate(Context context, long time) {
        // A null context falls back to the app context, which needs Utils.init to have run.
        return relative(context == null ? Utils.getContext() : context, time, System.currentTimeMillis(), false);
    }

    /**
     * A time in the future gives a negative diff and skips both minute labels. Example: a time 150
     * 000 ms ago is under an hour, so 150 000 / 60 000 truncates to 2 minutes.
     */
    static String relative(Context context, long time, long now, boolean minutes) {
        long diff = now - time;
        if (minutes && diff >= 0 && diff < 60_000L) {
            return context.getString(R.string.basic_core_just_now);
        }
        if (minutes && diff >= 0 && diff < 3_600_000L) {
            return context.getString(R.string.basic_core_minutes_ago, (int) (diff / 60_000L));
        }
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        if (sameDay(t, n)) {
            return hm;
        }
        // n now holds the same clock time one day earlier, so the next check finds yesterday; the
        // year comparison below also uses this shifted day.
        n.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(t, n)) {
            return context.getString(R.string.basic_core_yesterday, hm);
        }
        if (t.get(Calendar.YEAR) == n.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
