// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): file names made from the time.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /** prefix + the current time, e.g. "CMP_20261212_163512123". */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date());
    }
}
