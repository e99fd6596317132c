// Stand-in for CameraScan (com.king.camera.scan; androidx.camera is not served): reads a result
// from a camera frame.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

/**
 * Takes a Bitmap and returns its result, unlike the library's Analyzer, which gets a CameraX
 * ImageProxy and reports through a listener.
 */
public interface Analyzer<T> {
    /** The result found in the frame, or null. */
    T analyze(Bitmap frame);
}
