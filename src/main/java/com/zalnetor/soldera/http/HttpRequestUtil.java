/*
 * Sends the log file to the upload url saved in HostProperties, using one shared OkHttp client.
 * Every outcome turns into exactly one callback on the main thread: the parsed bean, an HTTP
 * status code, a network error, or the raw text when parsing fails.
 */
package com.zalnetor.soldera.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;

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

/** Http calls of the SDK outside the signalling: uploading the log file. */
public class HttpRequestUtil {
    private static OkHttpClient sClient;

    /**
     * Creates one client lazily under the class lock, so all calls share its connection pool and
     * threads.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * Posts the file as multipart field "file" (with the uin) to the upload host; the callback runs
     * on the main thread.
     */
    public static <T> void uploadLogFile(Context context, File file, final HttpCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        String url = HostProperties.getInstance(context).getUploadFile();
        if (file == null || !file.exists() || url == null || url.isEmpty()) {
            // Failures found before sending are posted as well, so the callback never runs
            // synchronously inside the caller.
            main.post(() -> callBack.onFailure_("no file or no upload host"));
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uin", SipLoginAccountInfo.getUin())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        // enqueue runs the request on OkHttp's worker threads, so the callbacks below start off
        // the main thread and must post to it.
        client().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure_(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body before checking the status, so the body is consumed and
                // closed on every path. For an error response, only the status code is reported.
                final String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    main.post(() -> callBack.onFailure_("http " + response.code()));
                    return;
                }
                try {
                    // An answer that is not JSON of clazz, such as an HTML page, makes Gson throw,
                    // and the raw text goes to onFailure_. An empty body makes Gson return a null
                    // bean, which is reported as a success.
                    final T bean = new Gson().fromJson(text, callBack.clazz);
                    main.post(() -> callBack.onSuccess_(bean));
                } catch (Exception e) {
                    main.post(() -> callBack.onFailure_(text));
                }
            }
        });
    }
}
