package com.zalnetor.server;

import static org.junit.Assert.assertEquals;

import com.zalnetor.main.module.guide.GuideActivity;
import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.main.module.login.LoginActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.StartRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ServerStandIn;

/**
 * From the launcher on a fresh install, through the app's own screens against the server stand-in: register on the
 * register page (ResignVM: slider check, the SMS code the stand-in printed, the sign-up slider), which lands in the
 * guide; back on the login page (LoginVM) a wrong password is refused with the server's message, the right one
 * reaches home. The README's start example walks the same steps.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class RegisterAndLoginWalkTest {
    static final String REGISTER = "click:id/fl_dialog_yes;wait:1500;click:id/check_box;click:id/ll_registered;wait:1000;"
            + "type:Enter the phone number=13800138000;click:Get code;wait:1500;slide:id/gradient_slider=hole;wait:1500;"
            + "type:Verification code={code};type:Enter the password=secret1;type:Enter the password again=secret1;"
            + "click:id/btn_registered;wait:1000;slide:id/captCha=hole;wait:1500";
    static final String BACK_TO_LOGIN = "back;click:id/ll_login;wait:1000;type:Enter the phone number=13800138000";

    @Before
    public void setUp() {
        ServerStandIn.start();
    }

    @After
    public void tearDown() {
        MProxy.deinitial();
        ServerStandIn.stop();
    }

    @Test
    public void registerThenLogInReachesHome() throws Exception {
        AppDriver app = new AppDriver().launch();
        steps(app, REGISTER);
        SignedIn.await(() -> app.settle().top() instanceof GuideActivity);
        assertEquals(StringUtil.getMD5Str("secret1"), ServerStandIn.accounts().find("13800138000").password);

        steps(app, BACK_TO_LOGIN + ";type:Enter the password=secret2;click:id/btn_registered;wait:1000");
        SignedIn.await(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class, app.top().getClass());

        steps(app, "type:secret2=secret1;click:id/btn_registered;wait:1500");
        SignedIn.await(() -> app.settle().top() instanceof HomeActivity);
    }

    /** Each step (as the start command's) as a person takes it: what it taps, types into or slides (or the code) may show only once the stand-in answered. */
    public static void steps(AppDriver app, String steps) throws InterruptedException {
        for (String step : steps.split(";")) {
            try {
                SignedIn.await(() -> {
                    try {
                        app.step(step);
                        return true;
                    } catch (IllegalArgumentException | IllegalStateException notShownYet) {
                        app.settle();
                        return false;
                    }
                });
            } catch (AssertionError notShown) {
                throw new AssertionError(step + " on " + app.top() + " " + app.texts());
            }
        }
    }
}
