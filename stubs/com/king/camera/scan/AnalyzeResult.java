// Stand-in for CameraScan (com.king.camera.scan; androidx.camera is not served): a result found in a frame.
package com.king.camera.scan;

import android.graphics.Bitmap;

public class AnalyzeResult<T> {
    private final Bitmap bitmap;
    private final T result;

    public AnalyzeResult(Bitmap bitmap, T result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public T getResult() {
        return result;
    }
}
