/*
 * Runs one upload on AsyncTask's background thread, while progress and the final answer come back
 * on the main thread to the registered listeners. Listeners must be added before execute. The list
 * is emptied after onPostExecute or a cancellation, so each listener hears the result at most
 * once, and, like any AsyncTask, the task runs only once.
 */
package com.zalnetor.soldera.http.file;

import android.os.AsyncTask;

import com.zenbeza.tracer.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Uploads one picture: execute(localPath, url) posts the file's bytes (header "ext" = its
 * extension) and hands the server's answer text to the listeners ("" on failure).
 */
public class PicUploadTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = "PicUploadTask";

    /**
     * Iterated and cleared only in the main-thread callbacks below.
     */
    private final ArrayList<IFileNetIOListener> observers = new ArrayList<IFileNetIOListener>();

    public void addFileIOListener(IFileNetIOListener observer) {
        observers.add(observer);
    }

    @Override
    protected String doInBackground(String... params) {
        // Anything other than exactly a path and a url yields "" without opening a connection.
        if (params.length != 2) {
            return "";
        }
        File file = new File(params[0]);
        String name = file.getName();
        // Takes the text after the last dot: "b.photo.jpg" gives "jpg", and a name with no dot
        // sends an empty ext header.
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
        HttpURLConnection conn = null;
        try (FileInputStream in = new FileInputStream(file)) {
            long length = file.length();
            conn = (HttpURLConnection) new URL(params[1]).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Only the connect step is bounded, at 6 seconds.
            conn.setConnectTimeout(6000);
            // Sends Content-Length up front and streams the file without buffering it all in
            // memory. The bytes written must then add up to exactly file.length().
            conn.setFixedLengthStreamingMode(length);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("ext", ext);
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    // Reports the percentage sent: 4096 of 16384 bytes gives 4096 * 100 / 16384 =
                    // 25. The long math keeps sent * 100 from overflowing for large files, and the
                    // length check avoids dividing by zero.
                    publishProgress(length > 0 ? (int) (sent * 100 / length) : 100);
                }
            }
            // A status of 400 or above reads the error stream, so an error page's text still
            // reaches the listeners as the result; a null stream gives "".
            InputStream answer = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (answer == null) {
                return "";
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream is = answer) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    text.write(buf, 0, n);
                }
            }
            return text.toString("UTF-8");
        } catch (Exception e) {
            Tracer.e(TAG, "upload failed: " + e);
            // Any failure, whether I/O or a bad url, is logged and becomes "", the same result a
            // failed read gives the listeners.
            return "";
        } finally {
            if (conn != null) {
                // Runs on every path, after try-with-resources has closed the file and stream.
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        for (IFileNetIOListener observer : observers) {
            observer.onFileNetProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        for (IFileNetIOListener observer : observers) {
            observer.onFileNetTaskDone(result);
        }
        // Cleared after notifying, so a finished task keeps no references to its listeners.
        observers.clear();
    }

    @Override
    protected void onCancelled() {
        // A cancelled task never calls onFileNetTaskDone, so its listeners get no final callback.
        observers.clear();
    }
}
