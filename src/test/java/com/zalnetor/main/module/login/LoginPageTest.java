package com.zalnetor.main.module.login;

import static com.zalnetor.server.RegisterAndLoginWalkTest.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.main.module.forget.modify.ModifyActivity;
import com.zalnetor.main.module.guide.GuideActivity;
import com.zalnetor.main.wiget.countrypick.PickActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Accounts;
import server.ServerStandIn;

/**
 * The login page of a fresh install: the picked country code shows; forgot password resets it with the SMS code,
 * and the new one logs in.
 */
@RunWith(AppTestRunner.class)
public class LoginPageTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void thePickedCountryCodeShowsAndForgotPasswordResetsItForTheNextLogin() throws Exception {
        SignedIn.register("13800138000");
        Accounts.Account me = ServerStandIn.accounts().find("13800138000");
        AppDriver app = new AppDriver().launch();
        // Dismisses the first dialog, opens the login screen, then taps the country-code label to
        // reach the picker.
        steps(app, "click:id/fl_dialog_yes;wait:1500;click:id/ll_login;wait:1000;click:Country code: +");
        assertTrue(String.valueOf(app.top()), app.top() instanceof PickActivity);
        app.type("id/et_search", "japan").click("+81");
        assertTrue(String.valueOf(app.top()), app.top() instanceof LoginActivity);
        // The number is a separate text right after the label in the screen's text list, so it is
        // found by the label's index plus one.
        assertEquals("81", app.texts().get(app.texts().indexOf("Country code: +") + 1));

        steps(app, "wait:1000;click:Forgot password?");
        assertTrue(String.valueOf(app.top()), app.top() instanceof ModifyActivity);
        steps(app, "type:Enter phone number=13800138000;click:Get code;wait:1500;slide:id/gradient_slider=hole;wait:1500;"
                + "type:Verification code={code};type:Enter the password=secret2;type:Enter the password again=secret2;"
                + "click:Reset password");
        // The reset completes asynchronously, so the test waits until the stored hash equals the
        // MD5 of "secret2" rather than asserting at once.
        SignedIn.await(() -> StringUtil.getMD5Str("secret2").equals(me.password));
        // Logs in with the new password; the check box is ticked before the login button is
        // pressed.
        steps(app, "wait:1000;click:Back to login;wait:1000;click:id/ll_login;wait:1000;type:Enter the phone number=13800138000;"
                + "type:Enter the password=secret2;click:id/check_box;click:id/btn_registered");
        SignedIn.await(() -> app.settle().top() instanceof GuideActivity); // no birthday yet: the guide
    }
}
