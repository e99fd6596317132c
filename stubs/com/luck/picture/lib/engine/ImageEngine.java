// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): loads an image into a view (for a picker screen that shows thumbnails).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Only this one loader exists here; the library's engine also has sized, album-cover and grid
     * loaders.
     */
    void loadImage(Context context, String url, ImageView imageView);
}
