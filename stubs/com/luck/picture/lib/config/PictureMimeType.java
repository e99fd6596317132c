// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): tests on paths and URLs.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isUrlHasImage(String path) {
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".webp")
                || p.endsWith(".bmp") || p.endsWith(".heic") || p.endsWith(".gif");
    }

    public static boolean isUrlHasGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
