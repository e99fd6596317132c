// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): the entry point. The picking
// itself is done by the device's own gallery and camera apps (see PictureSelectionModel).
package com.luck.picture.lib.basic;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity());
    }

    /**
     * Ignores selectMimeType, offering only images; the library also picks video and audio for the
     * other types.
     */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, false);
    }

    public PictureSelectionModel openCamera(int selectMimeType) {
        return new PictureSelectionModel(context, true);
    }
}
