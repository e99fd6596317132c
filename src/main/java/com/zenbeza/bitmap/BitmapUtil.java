/*
 * Reports the free space of external storage in whole megabytes.
 */
package com.zenbeza.bitmap;

import android.os.Environment;
import android.os.StatFs;

/** Storage checks made before media files are written. */
public class BitmapUtil {

    /** Free space of the external storage in MB (0 when it cannot be read). */
    public static long getSDFreeSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Integer division truncates, so 1.9 MB free reports 1. A StatFs failure on the path
            // is caught and gives 0.
            return stat.getAvailableBytes() / (1024 * 1024);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
