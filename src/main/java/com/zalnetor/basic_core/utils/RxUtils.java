/*
 * Supplies two ObservableTransformers that callers apply with compose: one ends the stream
 * together with a screen, the other sets the threads.
 */
package com.zalnetor.basic_core.utils;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava transformers shared by the requests.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** Ends the stream with the provider's screen; passes it through when there is no provider. */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleProvider provider) {
        if (provider == null) {
            return upstream -> upstream;
        }
        // The raw provider type makes bindToLifecycle return an untyped transformer, hence the
        // unchecked cast.
        return provider.bindToLifecycle();
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // subscribeOn affects the whole upstream, so the work runs on io wherever compose sits;
        // only operators after observeOn run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
