/*
 * Prepares image files for upload and saves images to the gallery. compressWithRx runs compress on
 * each path off the main thread and delivers the results on the main thread. compress decodes at a
 * power-of-two sample size, scales the longer side down to MAX_SIDE and writes a JPEG into a cache
 * folder. saveImageToGallery fetches a picture through Glide on an io thread, creates a MediaStore
 * entry, streams a JPEG into it and then shows a toast for success or failure.
 */
package com.zalnetor.basic_core.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.zalnetor.basic_core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Image files: shrinking photos before upload, saving a shown image to the gallery.
 */
public final class ImageUtils {
    /** Compressed images are at most this many pixels on their longer side. */
    private static final int MAX_SIDE = 1280;

    private ImageUtils() {
    }

    /**
     * Writes each image file as a JPEG of at most MAX_SIDE pixels (quality 80) into the app's
     * cache and hands the new files to the observer, on the main thread; files that cannot be
     * read are skipped.
     */
    public static void compressWithRx(List<String> paths, Observer<File> observer) {
        // concatMap keeps the outputs in the order of the paths. An IOException from compress ends
        // the stream with onError, so the remaining paths are not processed.
        Observable.fromIterable(paths)
                .subscribeOn(Schedulers.io())
                .concatMap(path -> {
                    // A null result, from an unreadable file, becomes an empty Observable, so that
                    // path is skipped instead of failing the stream.
                    File out = compress(path);
                    return out == null ? Observable.<File>empty() : Observable.just(out);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    static File compress(String path) throws IOException {
        // The first pass uses inJustDecodeBounds to read only the size, without loading pixels;
        // BitmapFactory leaves outWidth and outHeight at -1 when the file cannot be decoded, hence
        // the check.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave at least MAX_SIDE
        // pixels. Example: for 4000x3000, 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops, so the
        // decode is about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Continuing that example, scale is 1280/2000 = 0.64, which gives 1280x960; the min
            // and max keep each side between 1 and MAX_SIDE after rounding.
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.min(MAX_SIDE, Math.round(bitmap.getWidth() * scale))),
                    Math.max(1, Math.min(MAX_SIDE, Math.round(bitmap.getHeight() * scale))), true);
            // createScaledBitmap can return the same bitmap when the size is unchanged, so the old
            // one is recycled only when a new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(Utils.getContext().getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The time prefix keeps outputs from different calls for the same file name apart.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        }
        bitmap.recycle();
        return out;
    }

    /**
     * Saves the image at the URL (a web address or a local path) into the device's Pictures
     * gallery, then tells the user.
     */
    public static void saveImageToGallery(Context context, String url) {
        // Holding only the application context keeps the background work from holding an activity.
        final Context app = context.getApplicationContext();
        Observable.fromCallable(() -> {
                    // submit().get() blocks until Glide finishes, which is why the callable runs
                    // on the io scheduler.
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // RELATIVE_PATH puts the entry under the Pictures collection.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri == null) {
                        throw new IOException("cannot create the gallery entry");
                    }
                    try (OutputStream os = app.getContentResolver().openOutputStream(uri)) {
                        if (os == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os)) {
                            throw new IOException("cannot write the gallery entry");
                        }
                    }
                    return uri;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> ToastUtils.showShort(R.string.basic_core_saved_to_gallery),
                        e -> ToastUtils.showShort(R.string.basic_core_save_failed));
    }
}
