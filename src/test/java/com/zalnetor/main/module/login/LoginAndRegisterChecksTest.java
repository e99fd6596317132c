package com.zalnetor.main.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.main.module.login.login.LoginVM;
import com.zalnetor.main.module.login.resign.ResignVM;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The register and login forms' checks and messages, and the request a valid form sends. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class LoginAndRegisterChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Utils.init(app);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The request the form sent, after the server's refusal has reached the main thread. */
    private RecordedRequest refused(String msg) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":400,\"msg\":\"" + msg + "\"}"));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !msg.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return request;
    }

    @Test
    public void registerChecksThePhoneThePasswordAndTheAgreement() {
        ResignVM vm = new ResignVM(app, Injection.provideHomeRepository());
        vm.getCurrentPrefixObs().set("86");
        vm.getOnVerificationClick().execute();
        assertEquals(app.getString(R.string.mian_enter_phonr), toast());
        vm.getEntity().email = "1380013800";
        vm.getOnVerificationClick().execute();
        assertEquals(app.getString(R.string.blu_enter_correct_phone_number), toast());
        boolean captcha = vm.getUc().getGenerateCaptcha().get();
        vm.getCurrentPrefixObs().set("1"); // other countries' numbers are not checked
        vm.getOnVerificationClick().execute();
        assertNotEquals(captcha, vm.getUc().getGenerateCaptcha().get());

        vm.getEntity().email = "";
        vm.startRegister();
        assertEquals(app.getString(R.string.main_phone_or_email_can_not_empty), toast());
        vm.getEntity().email = "13800138000";
        vm.getEntity().passwored = "12345";
        vm.startRegister();
        assertEquals(app.getString(R.string.main_str_please_enter_password), toast());
        vm.getEntity().passwored = "12345678901234567";
        vm.startRegister();
        assertEquals(app.getString(R.string.main_str_please_enter_password), toast());
        vm.getEntity().passwored = "secret1";
        vm.getEntity().confirm = "secret2";
        vm.startRegister();
        assertEquals(app.getString(R.string.blu_passwords_inconsistent), toast());
        vm.getEntity().confirm = "secret1";
        SharedUtils.INSTANCE.setBoolean("LoginCheckBox", false);
        vm.startRegister();
        assertEquals(app.getString(R.string.str_login_toast), toast());

        SharedUtils.INSTANCE.setBoolean("LoginCheckBox", true);
        boolean register = vm.getUc().getResginObservable().get();
        vm.startRegister();
        assertNotEquals(register, vm.getUc().getResginObservable().get()); // the slider check comes next
    }

    @Test
    public void registerSendsTheFormAndShowsTheServersRefusal() throws Exception {
        ResignVM vm = new ResignVM(app, Injection.provideHomeRepository());
        vm.getCurrentPrefixObs().set("86");
        vm.getEntity().email = "13800138000";
        vm.getEntity().passwored = "secret1";
        vm.getEntity().code = "000000";
        boolean failed = vm.getUc().getFailObservable().get();
        vm.resgin();
        RecordedRequest request = refused("The verification code is wrong");
        assertEquals("POST", request.getMethod());
        assertEquals("/register/", request.getPath());
        assertEquals("account=13800138000&password=" + StringUtil.getMD5Str("secret1") + "&code=000000&zone=86",
                request.getBody().readUtf8());
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertNotEquals(failed, vm.getUc().getFailObservable().get());
    }

    @Test
    public void loginChecksTheNetworkTheFieldsAndTheAgreementThenSendsTheTrimmedAccount() throws Exception {
        LoginVM vm = new LoginVM(app, Injection.provideHomeRepository());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        vm.startLogin();
        assertEquals(app.getString(R.string.http_connection_failed), toast());

        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        vm.entity.user = "138 0013 8000";
        vm.startLogin();
        assertEquals(app.getString(R.string.main_phone_or_email_can_not_empty), toast());
        vm.entity.passeord = "secret1";
        SharedUtils.INSTANCE.setBoolean("LoginCheckBox", false);
        vm.startLogin();
        assertEquals(app.getString(R.string.str_login_toast), toast());
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS));

        SharedUtils.INSTANCE.setBoolean("LoginCheckBox", true);
        boolean failed = vm.uc.failObservable.get();
        vm.startLogin();
        RecordedRequest request = refused("Wrong account or password");
        assertEquals("/userLogin/", request.getPath());
        assertEquals("accountNumber=13800138000&password=" + StringUtil.getMD5Str("secret1"), request.getBody().readUtf8());
        assertNotEquals(failed, vm.uc.failObservable.get());
    }
}
