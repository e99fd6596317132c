/*
 * Checks TimeUtils against dates computed from today. Age counts the birth year one higher once
 * the birthday has passed. Durations read as mm:ss, switching to h:mm:ss from an hour up. Only
 * well-formed, valid dates count as dates.
 */
package com.zenbeza.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtilsTest {

    /**
     * Gives a date a number of years ago, shifted by whole days. The US locale keeps the digits
     * ASCII.
     */
    private static String yearsAgo(int years, int dayShift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, dayShift);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void ageCountsTheYearOfBirthAndWaitsForTheBirthday() throws Exception {
        // The birthday passed yesterday, 20 years ago, and the result is "21": one more than the
        // completed years.
        assertEquals("21", TimeUtils.getAgeByBirth(yearsAgo(20, -1)));
        // The birthday is tomorrow, so one year less: "20".
        assertEquals("20", TimeUtils.getAgeByBirth(yearsAgo(20, 1)));
        // A birth date a year in the future gives "0".
        assertEquals("0", TimeUtils.getAgeByBirth(yearsAgo(-1, 0)));
    }

    @Test
    public void timeDifferenceIsMinutesAndSecondsThenHours() {
        // 65 seconds gives "01:05", with minutes padded to two digits.
        assertEquals("01:05", TimeUtils.getTimeDifference(1000L, 66_000L));
        // 3601 seconds gives "1:00:01": the hour field is not padded.
        assertEquals("1:00:01", TimeUtils.getTimeDifference(0L, 3_601_000L));
        // An end before the start gives zero, not a negative time.
        assertEquals("00:00", TimeUtils.getTimeDifference(5000L, 0L));
    }

    @Test
    public void onlyRealDatesCountAsDates() {
        assertFalse(TimeUtils.isNoStringDate("2023-05-17"));
        assertFalse(TimeUtils.isNoStringDate("2023-05-17 10:00:00"));
        assertTrue(TimeUtils.isNoStringDate("unknown"));
        // A month of 13 and a day of 40 are rejected, so parsing is not lenient.
        assertTrue(TimeUtils.isNoStringDate("2023-13-40"));
    }
}
