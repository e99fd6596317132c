/*
 * Turns a picker result into a file path. Plain paths pass through unchanged, while a content URI
 * is copied into a cache file and that file's path is returned.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of picked pictures.
 */
public final class PictureSelectorUtils {
    private PictureSelectorUtils() {
    }

    /**
     * A file path of the picked picture (its compressed, cropped or original copy); a content
     * address is first copied into the app's cache. Null when it cannot be read.
     */
    public static String getPath(Context context, LocalMedia media) {
        String path = media.getAvailablePath();
        // Null, empty and non-content paths are returned unchanged.
        if (TextUtils.isEmpty(path) || !path.startsWith("content://")) {
            return path;
        }
        // The time in the name keeps copies from clashing; the copy always gets a .jpg name,
        // whatever the source type.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            KLog.e("PictureSelectorUtils", e);
            return null;
        }
    }
}
