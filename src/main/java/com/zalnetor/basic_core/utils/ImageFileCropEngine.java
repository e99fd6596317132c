/*
 * Crops a picked image to its centre square for the picture picker. It decodes the source URI,
 * cuts a square as wide as the shorter side, shrinks it to MAX_SIDE when larger, and writes a JPEG
 * at quality 90 to the destination URI. Any exception is logged and swallowed.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picture picker's crop step for avatars: the largest centred square of the picked image,
 * at most MAX_SIDE pixels, written as a JPEG to the destination.
 */
public class ImageFileCropEngine implements CropFileEngine {
    static final int MAX_SIDE = 800;

    @Override
    public void onStartCrop(Context context, Uri srcUri, Uri destinationUri) {
        try {
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            // A source that cannot be decoded returns without writing anything.
            if (source == null) {
                return;
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            // The offsets centre the square. Example: 3000x2000 gives side 2000 at x 500, y 0,
            // which is then scaled to 800x800; 1200x800 gives side 800 at x 200, which is kept as
            // it is.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            if (side > MAX_SIDE) {
                square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                if (out != null) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } catch (Exception e) {
            KLog.e("ImageFileCropEngine", e);
        }
    }
}
