package com.zalnetor.mine.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Settings' logout: the server's answer decides whether what UserUtils holds is cleared. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class SettingLogoutTest {
    private MockWebServer server;
    private SettingControllerVM vm;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        LoginBean login = new LoginBean();
        login.setToken("token-1");
        UserUtils.getInstance().login(login);
        UserBean user = new UserBean();
        user.setUsername("Ann");
        UserUtils.getInstance().saveUser(user);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
        vm = new SettingControllerVM(app, Injection.provideMineRepository());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void logout(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        vm.getOnLogoutClick().execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/inside/user/loginOut", request.getPath());
        assertEquals("token-1", request.getHeader("TIDTOKEN"));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void aRefusedLogoutKeepsTheSession() throws Exception {
        boolean failed = vm.getUc().getFailObservable().get();
        logout("{\"status\":500,\"msg\":\"busy\"}");
        assertEquals(!failed, vm.getUc().getFailObservable().get());
        assertTrue(UserUtils.getInstance().isLogin());
    }

    @Test
    public void anAcceptedLogoutClearsTheLoginAndWhatIsStored() throws Exception {
        boolean completed = vm.getUc().getCompleteObservable().get();
        logout("{\"status\":200,\"msg\":\"ok\"}");
        assertEquals(!completed, vm.getUc().getCompleteObservable().get());
        assertFalse(UserUtils.getInstance().isLogin());
        assertEquals("", SPUtil.getInstance().get("KEY_LOGIN", ""));
        assertEquals("", SPUtil.getInstance().get("KEY_USER", ""));
    }
}
