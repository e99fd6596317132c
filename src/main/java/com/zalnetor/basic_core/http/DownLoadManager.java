/*
 * Keeps one shared instance and one OkHttp client. load wraps a blocking call in
 * Observable.fromCallable, so all the network and disk work runs on one io thread.
 */
package com.zalnetor.basic_core.http;

import com.zalnetor.basic_core.http.download.ProgressCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file by URL: the body is saved by the callback on an io thread, and onSuccess or
 * onError is called on the main thread.
 */
public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        Observable.fromCallable(() -> {
                    // A failed status or a missing body closes the response and throws an
                    // IOException carrying the code, which reaches onError.
                    Response response = client.newCall(new Request.Builder().url(downUrl).build()).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        response.close();
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // This runs on the io thread, so progress() is called off the main thread;
                    // onSuccess gets the body only after saveFile has read it through.
                    callBack.saveFile(body);
                    return body;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onSuccess, callBack::onError);
    }
}
