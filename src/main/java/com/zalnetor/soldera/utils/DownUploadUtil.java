/*
 * Checks the url and file, then sends a multipart POST whose file part is wrapped in a body that
 * counts bytes as OkHttp writes them, and enqueues it on one shared client. Every listener
 * callback, including early failure, is posted to a main-looper handler, so listeners may touch
 * views.
 */
package com.zalnetor.soldera.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a file to the upload url as multipart field "file"; the listener hears the progress in
 * percent and the server's answer text (an OkHttpUploadBean), on the main thread.
 */
public class DownUploadUtil {
    private static DownUploadUtil mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public interface OnUploadListener {
        void onUploadSuccess(String result);

        void onUploadFailed();

        void onUploading(int progress);
    }

    /**
     * Creates the single instance lazily; synchronized so two first callers cannot each build a
     * client.
     */
    public static synchronized DownUploadUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DownUploadUtil();
        }
        return mInstance;
    }

    public void upload(String url, String filePath, final OnUploadListener listener) {
        final File file = filePath == null ? null : new File(filePath);
        // A missing url or file fails without a request, but the failure is still posted, so the
        // listener never hears it inside this call.
        if (url == null || url.isEmpty() || file == null || !file.exists()) {
            mMain.post(listener::onUploadFailed);
            return;
        }
        final RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return fileBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return fileBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The counting sink is built anew on each writeTo, so a body written again counts
                // from zero.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written = 0;
                    int lastPercent = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Percent comes from the bytes passed on so far, e.g. 500 of 2000 gives
                        // 25; an unknown or zero length reports 100 instead of dividing by zero.
                        final int percent = total > 0 ? (int) (written * 100 / total) : 100;
                        // Only a change of whole percent is posted, which keeps large files from
                        // flooding the main queue.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mMain.post(() -> listener.onUploading(percent));
                        }
                    }
                });
                fileBody.writeTo(counting);
                // Flushing moves the buffer's last bytes into the request sink, which yields the
                // final progress posts.
                counting.flush();
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), counted)
                .build();
        mClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(listener::onUploadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The text is read here on OkHttp's thread so the main thread gets a plain string;
                // a non-success status drops it and reports failure.
                final String text = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    mMain.post(() -> listener.onUploadSuccess(text));
                } else {
                    mMain.post(listener::onUploadFailed);
                }
            }
        });
    }
}
