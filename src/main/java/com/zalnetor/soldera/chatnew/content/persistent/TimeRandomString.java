/*
 * Builds a 21-digit string: the current local time as yyyyMMddHHmmssSSS (17 digits), then a
 * zero-padded random number from 0000 to 9999.
 */
package com.zalnetor.soldera.chatnew.content.persistent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Unique file names for chat files: the time to the millisecond plus four random digits. */
public class TimeRandomString {
    private static final Random RANDOM = new Random();

    public static String generateSequenceNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // Example: nextInt returning 42 appends 0042, so the length stays fixed.
        return time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
