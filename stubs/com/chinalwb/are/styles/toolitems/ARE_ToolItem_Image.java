// Stand-in for the ARE tool item Image (com.chinalwb.are, not served): picks an image with the
// system chooser, copies it to the cache and puts it in the text; the picked images are kept in a
// map from their path to a LocalMedia.
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the system image picker from the Activity behind the editor's context. On a successful
 * result it copies the picked content into a new cache file, records a LocalMedia in the static
 * map keyed by that file's absolute path, and inserts the path into the editor.
 */
public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {
    private static final Map<String, LocalMedia> sLocalMedia = new HashMap<>();

    public static Map<String, LocalMedia> getLocalMediaMap() {
        return sLocalMedia;
    }

    public static void clearLocalMediaMap() {
        sLocalMedia.clear();
    }

    @Override
    public String getLabel() {
        return "Img";
    }

    @Override
    public void apply(AREditText e) {
        Context context = e.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            ((Activity) context).startActivityForResult(pick, ARE_Style_Image.REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(AREditText e, int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (requestCode != ARE_Style_Image.REQUEST_CODE || resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        File file = new File(e.getContext().getCacheDir(), "are_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = e.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            return;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        sLocalMedia.put(file.getAbsolutePath(), media);
        e.insertImage(file.getAbsolutePath());
    }
}
