// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): picks images in the plainest
// real way. The gallery is the system's image chooser (several images when MULTIPLE, a camera
// entry when isDisplayCamera); the camera is the system camera writing into MediaStore. The picked
// images are then cropped and compressed by the engines the app gave, and handed to the listener.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PictureSelectionModel {
    private static final AtomicInteger sRequestCount = new AtomicInteger();
    private final Context context;
    private final boolean camera;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean displayCamera = true;
    private ImageEngine imageEngine;
    private CompressEngine compressEngine;
    private CropFileEngine cropEngine;
    private Uri captureUri;

    PictureSelectionModel(Context context, boolean camera) {
        this.context = context;
        this.camera = camera;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    /** Kept for a picker screen that shows thumbnails; the system chooser draws its own. */
    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressEngine compressEngine) {
        this.compressEngine = compressEngine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A new MediaStore image the camera app writes into. */
    private Uri newCaptureUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_") + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private Intent captureIntent() {
        captureUri = newCaptureUri();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private Intent galleryIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectModeConfig.MULTIPLE && maxSelectNum > 1);
        if (!displayCamera) {
            return pick;
        }
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {captureIntent()});
    }

    /** Opens the chooser or camera; the listener gets the picked images, or onCancel. */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        ComponentActivity activity = activityOf(context);
        if (activity == null) {
            throw new IllegalStateException("PictureSelector needs an activity");
        }
        Intent intent = camera ? captureIntent() : galleryIntent();
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PictureSelector#" + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    onPicked(result, listener);
                });
        launcher[0].launch(intent);
    }

    private void onPicked(ActivityResult result, OnResultCallbackListener<LocalMedia> listener) {
        List<Uri> uris = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (captureUri != null) {
                uris.add(captureUri);
            }
        }
        if (captureUri != null && !uris.contains(captureUri)) {
            context.getContentResolver().delete(captureUri, null, null);
        }
        int max = selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        if (uris.isEmpty()) {
            listener.onCancel();
            return;
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        // The system chooser does not stop at maxSelectNum as the library's own grid does, so
        // picks beyond the limit are dropped here without notice.
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            list.add(toMedia(uri));
        }
        if (cropEngine != null) {
            for (LocalMedia media : list) {
                File out = new File(context.getCacheDir(), DateUtils.getCreateFileName("CROP_") + ".jpg");
                // Cropping runs inline and counts as done only if the output file is non-empty
                // once onStartCrop returns; the library instead starts a crop screen and takes its
                // result later.
                cropEngine.onStartCrop(context, Uri.parse(media.getPath()), Uri.fromFile(out));
                if (out.length() > 0) {
                    media.setCut(true);
                    media.setCutPath(out.getAbsolutePath());
                }
            }
        }
        if (compressEngine != null) {
            compressEngine.onStartCompress(context, list, listener::onResult);
        } else {
            listener.onResult(list);
        }
    }

    private LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        // Only path is set, to the content URI; realPath stays null, unlike the library, which
        // fills it with the file's absolute path.
        media.setPath(uri.toString());
        media.setMimeType(context.getContentResolver().getType(uri));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                media.setFileName(cursor.getString(0));
                media.setSize(cursor.getLong(1));
            }
        } catch (RuntimeException e) {
            media.setFileName(uri.getLastPathSegment());
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
            media.setWidth(bounds.outWidth);
            media.setHeight(bounds.outHeight);
        } catch (IOException | RuntimeException e) {
            // no size for an image that cannot be read
        }
        return media;
    }
}
