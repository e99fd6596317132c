// Stand-in for CameraScan (com.king.camera.scan; androidx.camera is not served): a camera that analyzes its frames and reports what it finds.
package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;

public abstract class CameraScan<T> {
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback);

    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract void startCamera();

    public abstract void release();
}
