/*
 * Builds a name from the current time to the millisecond plus four random digits, so two calls in
 * the same millisecond differ only by chance.
 */
package com.zenbeza.string;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Unique file names made of the current time and a random tail. */
public class TimeRandomString {
    private static final Random RANDOM = new Random();

    /** e.g. "20240614153012123" + four random digits. */
    public static String generateSequenceNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }
}
