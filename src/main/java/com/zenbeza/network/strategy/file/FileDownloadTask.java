/*
 * Runs an HTTP download on AsyncTask's background thread, streaming the body into the target file
 * in 4 KB chunks and publishing progress while the length is known. Progress and the final code
 * reach registered listeners on the main thread. The listener list is cleared when the task
 * finishes or is cancelled, so each listener hears a result at most once.
 */
package com.zenbeza.network.strategy.file;

import android.os.AsyncTask;

import com.zenbeza.tracer.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one URL into one file: execute(url, saveToPath). Listeners hear the progress in
 * percent and, once, the HTTP status code as text ("-1" for bad params or a failed connection).
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Integer> {
    private static final String TAG = "FileDownloadTask";

    private final ArrayList<IFileNetIOListener> observers = new ArrayList<>();

    public void addFileIOListener(IFileNetIOListener observer) {
        observers.add(observer);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Exactly two strings are required: the URL and the destination path.
        if (params == null || params.length != 2) {
            Tracer.d(TAG, "doInBackground parameter number not match");
            return -1;
        }
        String strUrl = params[0];
        String strSaveTo = params[1];
        Tracer.i(TAG, "download " + strUrl + " -> " + strSaveTo);
        HttpURLConnection conn = null;
        int code = -1;
        try {
            conn = (HttpURLConnection) new URL(strUrl).openConnection();
            conn.setDoInput(true);
            conn.connect();
            code = conn.getResponseCode();
            // Only a 200 writes the file; any other status is returned as it is and nothing is
            // saved.
            if (code == 200) {
                // getContentLength is -1 when the server sends no length, which turns off progress
                // reporting below.
                long size = conn.getContentLength();
                File file = new File(strSaveTo);
                File dir = file.getParentFile();
                // Missing parent folders are created so that FileOutputStream can open the file.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buf = new byte[4096];
                    long done = 0;
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        done += len;
                        if (size > 0) {
                            // Example: 409600 of 819200 bytes gives 50. Progress is published per
                            // chunk, so the same percent can repeat.
                            publishProgress((int) (done * 100 / size));
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime error, including one in the middle of the copy, turns the result
            // into -1.
            Tracer.d(TAG, "" + e);
            code = -1;
        } finally {
            // The connection is disconnected on both success and failure.
            if (conn != null) conn.disconnect();
        }
        return code;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        for (IFileNetIOListener observer : observers) {
            observer.onFileNetProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        for (IFileNetIOListener observer : observers) {
            observer.onFileNetTaskDone("" + result);
        }
        // Cleared after delivery so the task keeps no references to its listeners once done.
        observers.clear();
    }

    @Override
    protected void onCancelled() {
        // On cancel, onPostExecute does not run, so listeners get no done call; the list is only
        // dropped.
        observers.clear();
    }
}
