/*
 * Base for download listeners: destFileDir and destFileName are fixed at construction, and
 * saveFile streams a body there while subclasses receive progress, success and error.
 */
package com.zalnetor.basic_core.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * A download's callbacks: the body is saved as destFileDir/destFileName (reporting progress),
 * then onSuccess is called; any failure goes to onError.
 */
public abstract class ProgressCallBack<T> {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /** Writes the body to the destination file, calling progress as bytes arrive. */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // Missing parent folders are created too; if that fails, nothing is read.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        // OkHttp gives -1 when the length is unknown, and progress receives it unchanged.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Reports the running total after each read: a 20000-byte body read in full
                // 8192-byte chunks gives 8192, 16384, then 20000.
                progress(sum, total);
            }
            fos.flush();
        }
    }
}
