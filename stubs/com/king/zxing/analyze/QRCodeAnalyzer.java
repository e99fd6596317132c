// Stand-in for ZXing Lite (com.king.zxing; its camera dependencies are not served), on the served zxing core: finds a QR code in a camera frame.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Override
    public Result analyze(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    config.getHints());
        } catch (ReaderException e) {
            return null;
        }
    }
}
