/*
 * Date helpers that build a fresh formatter on each call: a date check, a span formatter and an
 * age count. Only getAgeByBirth passes a parse error on to its caller.
 */
package com.zenbeza.string;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts for the social screens: age from a birthday, call durations, date checks. */
public class TimeUtils {

    /**
     * True when s holds no date of the form yyyy-MM-dd at its start (a repeater's "last update"
     * may be any text; only a real date is shown).
     */
    public static boolean isNoStringDate(String s) {
        if (s == null || s.trim().isEmpty()) return true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Non-lenient parsing rejects values like month 13 or day 32 instead of rolling them into
        // a later month. parse still stops after the date, so text after it is allowed.
        format.setLenient(false);
        try {
            format.parse(s.trim());
            return false;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * The time from start to end (milliseconds) as "mm:ss", or "H:mm:ss" from one hour on; a
     * negative span counts as 0.
     */
    public static String getTimeDifference(long start, long end) {
        long seconds = Math.max(0, end - start) / 1000;
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        // For a span of 3725000 ms: 3725 s, h = 1, m = 2, s = 5, giving "1:02:05"; 125000 ms gives
        // "02:05".
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * The age shown for a birthday "yyyy-MM-dd": whole years up to today, counted the way the
     * profile screens count it (the year of birth counts as one, as in AddVM), "0" for a
     * birthday after today.
     */
    public static String getAgeByBirth(String birthStr) throws ParseException {
        // An unparseable birthday throws ParseException to the caller.
        Date birthDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthStr);
        Calendar now = Calendar.getInstance();
        if (now.getTime().before(birthDay)) {
            return "0";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH), monthBirth = birth.get(Calendar.MONTH);
        if (monthNow < monthBirth
                || (monthNow == monthBirth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // Example: born on the 15th of a month in year Y, today is the 14th of that month in year
        // Y+24. The year gap of 24 drops to 23 because the day is not yet reached, and 24 is
        // returned.
        return String.valueOf(age + 1);
    }
}
