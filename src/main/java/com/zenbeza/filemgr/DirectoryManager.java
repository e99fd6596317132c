/*
 * Resolves named folders under the app's private files area and creates them when missing.
 */
package com.zenbeza.filemgr;

import android.content.Context;

import java.io.File;

/** The app's own storage folders (media cache, logs, chat files ...). */
public class DirectoryManager {

    /**
     * The folder name under the app's external files folder (its internal files folder when no
     * external storage is mounted), created when missing; the path has no trailing slash.
     */
    public static String getBaseDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // fallback to the internal folder.
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        MakeDir(dir.getPath());
        return dir.getPath();
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean MakeDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first so an existing folder gives true; mkdirs alone returns
        // false for a folder that already exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
