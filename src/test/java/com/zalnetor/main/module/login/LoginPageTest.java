package com.zalnetor.main.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnetor.main.module.forget.modify.ModifyActivity;
import com.zalnetor.main.wiget.countrypick.PickActivity;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.ServerStandIn;

/** The login page of a fresh install: its forgot-password link opens the reset page; the picked country code shows. */
@RunWith(AppTestRunner.class)
public class LoginPageTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void forgotPasswordOpensTheResetPageAndThePickedCountryCodeShows() {
        AppDriver app = new AppDriver().launch().click("id/fl_dialog_yes").waitMillis(1500);
        app.click("id/ll_login");
        SocialSession.pause();
        app.click("Forgot password?");
        assertTrue(String.valueOf(app.top()), app.top() instanceof ModifyActivity);
        app.back();
        SocialSession.pause();
        app.click("Country code: +");
        assertTrue(String.valueOf(app.top()), app.top() instanceof PickActivity);
        app.type("id/et_search", "japan").click("+81");
        assertTrue(String.valueOf(app.top()), app.top() instanceof LoginActivity);
        assertEquals("81", app.texts().get(app.texts().indexOf("Country code: +") + 1));
    }
}
