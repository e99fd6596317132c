// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): crops a picked image: writes the cropped image of srcUri to destinationUri (a file).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

public interface CropFileEngine {
    /**
     * Takes a Context and is treated as finished on return, unlike the library's engine, which
     * gets the fragment and a request code and crops for result.
     */
    void onStartCrop(Context context, Uri srcUri, Uri destinationUri);
}
