/*
 * Finds the app's firmware directory and copies a bundled asset there once, so later runs reuse
 * the copy on disk.
 */
package com.zalnetor.mine.module.ota.provider.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the firmware files live: the app's external files dir, or the internal one when there is
 * no external storage.
 */
public class FileUtils {

    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the asset fileName into the app dir unless a file of that name is already there, and
     * returns its path; null when the asset cannot be read.
     */
    public static String copyFileFromAssetsIfNotExists(Context context, String fileName) {
        File target = new File(getAppDir(context), fileName);
        // Only the name is checked, so a changed asset is not copied again until the old file is
        // deleted.
        if (target.exists()) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            // A partly written file is removed so that the next call does not mistake it for a
            // finished copy.
            target.delete();
            return null;
        }
    }
}
