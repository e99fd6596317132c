// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): the kinds of media to pick.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    /**
     * Only the image type exists here; the library also defines all, video and audio.
     */
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
