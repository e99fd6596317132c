// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): compresses the picked media (sets their compressPath) and then calls the listener with them.
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.util.ArrayList;

public interface CompressEngine {
    void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener);
}
