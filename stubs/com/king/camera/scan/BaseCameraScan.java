// Stand-in for CameraScan (com.king.camera.scan; androidx.camera is not served): the camera of an activity showing in a PreviewView. Without the camera stack the device's frames
// arrive through the PreviewView (PreviewView.showFrame, a device stand-in's input) to analyzeFrame; each frame is analyzed while the camera
// runs and analysis is on, and a found result goes to the callback.
package com.king.camera.scan;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.camera.view.PreviewView;

import com.king.camera.scan.analyze.Analyzer;

public class BaseCameraScan<T> extends CameraScan<T> {
    private final ComponentActivity activity;
    private final PreviewView previewView;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyze = true;
    private boolean started;

    public BaseCameraScan(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        previewView.bindCamera(this::analyzeFrame);
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyze = analyze;
        return this;
    }

    @Override
    public void startCamera() {
        // Only sets a flag, unlike the library's startCamera, which binds the CameraX preview and
        // image analysis to the activity; here frames come only from the PreviewView.
        started = true;
    }

    @Override
    public void release() {
        started = false;
        previewView.bindCamera(null);
    }

    /** A frame from the camera. */
    public void analyzeFrame(Bitmap frame) {
        if (!started || !analyze || analyzer == null || callback == null) {
            return;
        }
        T result = analyzer.analyze(frame);
        if (result != null) {
            callback.onScanResultCallback(new AnalyzeResult<>(frame, result));
        } else {
            callback.onScanResultFailure();
        }
    }
}
