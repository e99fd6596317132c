/*
 * Walks the app's internal cache directory, and the external one while storage is mounted, either
 * to add up file sizes recursively or to delete everything inside. The total is rendered as text
 * with one decimal in the largest unit that stays under 1024.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/** The app's cache: its size for the settings screen, and clearing it. */
public class CleanMessageUtil {

    /** Size of the internal and external cache dirs, e.g. "1.5MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // The external cache counts only while external storage is mounted; otherwise its size is
        // left out.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A plain file gives its length and a folder the sum of its children; a null or missing path
     * gives 0, and so does a folder whose listFiles returns null.
     */
    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself. Subfolder contents go first because
     * File.delete fails on a non-empty directory, and failed deletions are ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Example: 1536 bytes gives 1.5 and "1.5KB", while 1023 stays "1023B". Locale.US keeps the dot
     * as decimal separator whatever the device language.
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }
}
