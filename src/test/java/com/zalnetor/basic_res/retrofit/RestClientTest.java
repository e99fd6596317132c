/*
 * Sends one helper-page request through Injection's mine repository and HttpRequest to a
 * MockWebServer on the port of the configured host URL, then records what the callbacks and
 * EventBus deliver. setUp starts the server and registers this test for LogOutRestartAppEvent
 * before any request is made. tearDown undoes both, so a later test gets neither a stale
 * subscriber nor a port that is still bound. The callbacks write either the bean or the integer
 * failure code into result. awaitHandled polls until the server has counted the requests and
 * either result or logout has been set.
 */
package com.zalnetor.basic_res.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalnetor.basic_core.eventbusbean.LogOutRestartAppEvent;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.social.SignedIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The REST client as the view models use it (repository -> Retrofit -> HttpRequest), against a
 * local server on the address odmaster_host.properties names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {
    private MockWebServer server;
    /**
     * Holds a HelperBean on success or a boxed Integer code on failure; the tests tell the two
     * apart by a cast or by equals.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private LogOutRestartAppEvent logout;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onLogout(LogOutRestartAppEvent event) {
        logout = event;
    }

    private void requestHelper() {
        // The repository call is built for id 7, which is why the recorded path ends in id=7.
        HttpRequest.init(Injection.provideMineRepository().getHelper(7))
                .request(new HttpRequest.ResultCallback<HelperBean>() {
                    @Override
                    public void onSuccess(String msg, HelperBean data) {
                        result.set(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        result.set(code);
                    }
                });
    }

    /** Runs the main looper until the answer was handled (the call itself runs on Rx's io threads). */
    private void awaitHandled(int requests) throws Exception {
        // Both conditions are needed: the request count alone can be reached before the callback
        // has run, and the handled state alone says nothing about whether the latest request
        // arrived.
        SignedIn.await(() -> server.getRequestCount() >= requests && (result.get() != null || logout != null));
    }

    @Test
    public void status200GivesTheDataAndTheRequestCarriesTheClientHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"titleEn\":\"Pairing a radio\"}}"));
        requestHelper();
        awaitHandled(1);

        assertEquals("Pairing a radio", ((HelperBean) result.get()).getTitleEn());
        RecordedRequest request = server.takeRequest();
        assertEquals("/helpCente/getById?id=7", request.getPath());
        assertEquals("en", request.getHeader("lang"));
        // Only the shape of these headers is checked, because model, OS version and app version
        // come from the environment: mobileModel must contain the :DeviceId: marker, and
        // appVersion must end in a number in brackets, such as 1.2.3(45).
        assertTrue(request.getHeader("mobileModel").contains(":DeviceId:"));
        assertNotNull(request.getHeader("systemVersion"));
        assertTrue(request.getHeader("appVersion").matches(".*\\(\\d+\\)"));
    }

    @Test
    public void status506LogsOutAndAFailedCallIsAnError() throws Exception {
        // Status 506 inside an HTTP 200 body is handled as a forced logout: the event carries the
        // status and neither callback runs, so result stays null.
        server.enqueue(new MockResponse().setBody("{\"status\":506,\"msg\":\"logged in elsewhere\"}"));
        requestHelper();
        awaitHandled(1);
        assertEquals(506, logout.getStatus());
        assertNull(result.get());

        // logout is cleared by hand, because nothing else resets it and awaitHandled would
        // otherwise return on the old event.
        logout = null;
        // An HTTP 500 with no body fails the call itself, and the code passed to onFailed is the
        // handler's HTTP error constant rather than 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        requestHelper();
        awaitHandled(2);
        assertEquals(1003, result.get()); // ExceptionHandle.ERROR.HTTP_ERROR
        assertNull(logout);
    }
}
