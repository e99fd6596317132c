/*
 * Robolectric tests of HttpRequest's result handling. A response status picks onSuccess or
 * onFailed, while status 401 posts a LogOutRestartAppEvent on EventBus instead of a callback. A
 * failed stream maps to an error code and message, and each request reports start and finish to
 * its own listener. The io scheduler is replaced so requests run on the test thread, and the main
 * looper is idled so callbacks arrive before the checks.
 */
package com.zalnetor.basic_core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnetor.basic_core.eventbusbean.LogOutRestartAppEvent;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class HttpRequestTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Integer> logouts = new ArrayList<>();

    /**
     * Registered in setUp, so it receives the events HttpRequest posts; it records the status each
     * one carries.
     */
    @Subscribe
    public void onEvent(LogOutRestartAppEvent event) {
        logouts.add(event.getStatus());
    }

    @Before
    public void setUp() {
        // Trampoline runs io work at once on the calling thread, so a request built on
        // Observable.just has its result ready before request idles the looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is process-wide, so the test object is unregistered after each test
        // to keep later tests from reaching it.
        EventBus.getDefault().unregister(this);
        // reset undoes the scheduler override for other test classes.
        RxJavaPlugins.reset();
    }

    private void request(Observable<BaseResponse<String>> answer) {
        HttpRequest.init(answer).request(new HttpRequest.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                calls.add("ok " + msg + " " + data);
            }

            @Override
            public void onFailed(int code, String msg) {
                calls.add("failed " + code + " " + msg);
            }
        });
        // Callbacks delivered through the main looper run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Observable<BaseResponse<String>> answer(int status, String msg, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.setStatus(status);
        r.setMsg(msg);
        r.setData(data);
        return Observable.just(r);
    }

    @Test
    public void statusDecidesTheCallback() {
        request(answer(200, "done", "payload"));
        request(answer(500, "busy", null));
        // The 401 gives no callback entry but one logout event with status 401.
        request(answer(401, "expired", null));
        assertEquals(List.of("ok done payload", "failed 500 busy"), calls);
        assertEquals(List.of(401), logouts);
    }

    @Test
    public void aFailedCallReportsTheErrorCode() {
        // A ConnectException becomes code 1002 with the message "Connection failed".
        request(Observable.error(new ConnectException("refused")));
        assertEquals(List.of("failed 1002 Connection failed"), calls);
    }

    private HttpRequest.RequestListener listener(String name) {
        return new HttpRequest.RequestListener() {
            @Override
            public void onStart() {
                calls.add(name + " start");
            }

            @Override
            public void onFinish() {
                calls.add(name + " finish");
            }
        };
    }

    @Test
    public void eachRequestTellsItsOwnListener() {
        // The subject emits nothing until onNext, so the first request stays open while the second
        // runs.
        PublishSubject<BaseResponse<String>> slow = PublishSubject.create();
        HttpRequest.init(slow).listener(listener("name")).request(new HttpRequest.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // another screen's request starts (with a listener of its own) and ends while the first is still out
        HttpRequest.init(answer(200, "done", null)).listener(listener("list")).request(new HttpRequest.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        slow.onNext(answer(200, "done", null).blockingFirst());
        slow.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        // The second request's finish comes before the first's, and each name goes to the listener
        // given with its own request.
        assertEquals(List.of("name start", "list start", "list finish", "name finish"), calls);
    }
}
