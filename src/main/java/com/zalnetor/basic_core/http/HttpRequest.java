/*
 * Wraps an Observable of BaseResponse in a small builder: optionally bind it to a lifecycle and
 * attach a start/finish listener, then call request to subscribe. The work runs on the io
 * scheduler and is delivered on the main thread. Each response is sorted by its status field into
 * success, failure or a logout event. ExceptionHandle turns transport errors into a code and
 * message for the failure callback, and 401 or 506 errors also log the user out.
 */
package com.zalnetor.basic_core.http;

import android.util.Log;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.eventbusbean.LogOutRestartAppEvent;
import com.zalnetor.basic_core.receiver.LoginReceiver;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.RxUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class HttpRequest<T> {
    private final String TAG = "HttpRequest";

    /** This request's listener, told when it starts and when it finishes. */
    private RequestListener mListener;

    /**
     * bindLifecycle replaces this field, so the binding only affects a request started after that
     * call.
     */
    private Observable<BaseResponse<T>> observable;

    public HttpRequest(Observable<BaseResponse<T>> observable) {
        this.observable = observable;
    }

    public static <T> HttpRequest init(Observable<BaseResponse<T>> observable) {
        return new HttpRequest<>(observable);
    }

    public HttpRequest bindLifecycle(LifecycleProvider provider) {
        observable = observable.compose(RxUtils.bindToLifecycle(provider));
        return this;
    }

    public HttpRequest listener(RequestListener listener) {
        mListener = listener;
        return this;
    }

    public Disposable request(ResultCallback<T> callback) {
        // The returned Disposable lets the caller cancel; disposing also runs doFinally, so
        // onFinish still fires.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.schedulersTransformer())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<T>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<T>> apply(Throwable e) throws Exception {
                        // Re-emits the error unchanged, so it reaches the error consumer below.
                        return Observable.error(e);
                    }
                })
                .doOnSubscribe(disposable -> {
                    // mListener is read when the subscription starts and ends, not when request is
                    // called.
                    if (null != mListener) {
                        Log.i(TAG, "HTTP start");
                        mListener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (null != mListener) {
                        Log.i(TAG, "HTTP Finish");
                        mListener.onFinish();
                    }
                })
                .subscribe(new Consumer<BaseResponse<T>>() {
                    @Override
                    public void accept(BaseResponse<T> response) throws Exception {
                        if (null != response) {
                            KLog.e("code：" + response.getStatus() + "--msg：" + response.getMsg());
                            // Only status 200 counts as success; msg and data are passed straight
                            // through.
                            if (response.getStatus() == 200) {
                                callback.onSuccess(response.getMsg(), response.getData());
                            } else if (response.getStatus() == 506 || response.getStatus() == 401) {
                                // For 506 or 401 the callback is not called at all; only the
                                // event, which carries the status, is posted.
                                EventBus.getDefault().post(new LogOutRestartAppEvent(response.getStatus()));
                            } else {
                                callback.onFailed(response.getStatus(), response.getMsg());
                            }
                        } else {
                            // A null response is reported as code 404 with the literal message
                            // "error".
                            callback.onFailed(404, "error");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        try {
                            ResponseThrowable ex = ExceptionHandle.handleException(e);
                            String message = ex.message;
                            // ex.code is one of ExceptionHandle's ERROR values (1000 to 1006), not
                            // an HTTP status; a 401 HttpException arrives as 1003.
                            callback.onFailed(ex.code, ex.message);
                            // Session loss is detected by comparing message text, so a 401 or 506
                            // HttpException logs the user out, broadcasts not-logged-in and shows
                            // a token-expired toast after the failure callback.
                            if (Utils.getContext().getString(R.string.http_operation_not_authorized).equals(message) ||
                                    Utils.getContext().getString(R.string.http_log_elsewhere).equals(message)) {
                                UserUtils.getInstance().logout();
                                LoginReceiver.sendNotLogin();
                                ToastUtils.showShort(Utils.getContext().getString(R.string.http_token_expired));
                            }
                        } catch (Exception ex) {
                            // Any exception in the try block, including one thrown by
                            // callback.onFailed, lands here and calls onFailed again with code 0.
                            callback.onFailed(0, Utils.getContext().getString(R.string.http_unknown_mistake));
                        }
                    }
                });
    }

    public interface ResultCallback<T> {
        void onSuccess(String msg, T data);

        void onFailed(int code, String msg);
    }


    public interface RequestListener {
        void onStart();

        void onFinish();
    }

}
