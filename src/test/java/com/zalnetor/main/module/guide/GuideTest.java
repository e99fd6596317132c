/*
 * Walks a newly registered account from app launch to the home screen with AppDriver step strings,
 * while ServerStandIn, started and stopped around the test, records what the app saves. Each stage
 * waits with SignedIn.await on the server's copy of the profile rather than on the screen, so a
 * stage passes only once its request has arrived.
 */
package com.zalnetor.main.module.guide;

import static com.zalnetor.server.RegisterAndLoginWalkTest.steps;
import static org.junit.Assert.assertEquals;

import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import server.Accounts;
import server.ServerStandIn;

/** The first-run guide of an account with no birthday, from the login page: the birthday turned on the wheels and the nickname are saved at the server, then home. */
@RunWith(AppTestRunner.class)
public class GuideTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void theGuideSavesTheBirthdayOnTheWheelsAndTheNicknameThenGoesHome() throws Exception {
        SignedIn.register("13800138000");
        Accounts.Account me = ServerStandIn.accounts().find("13800138000");
        AppDriver app = new AppDriver().launch();
        steps(app, "click:id/fl_dialog_yes;wait:1500;click:id/check_box;click:id/ll_login;wait:1000;"
                + "type:Enter the phone number=13800138000;type:Enter the password=secret1;click:id/btn_registered");
        // the age page sends its default at once; the wheels start on the latest date offered, a year ago
        SignedIn.await(() -> app.settle().top() instanceof GuideActivity && "1960-01-01".equals(me.profile.getBirthday()));
        // The wheels are addressed by their current labels, which are the year, month and day of
        // the date one year before now. Calendar counts months from 0, so one is added: a month
        // index of 2 becomes the wheel label 3.
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -1);
        steps(app, "click:1960-01-01;wheel:" + latest.get(Calendar.YEAR) + "=1990;wheel:" + (latest.get(Calendar.MONTH) + 1)
                + "=5;wheel:" + latest.get(Calendar.DAY_OF_MONTH) + "=20;click:Confirm");
        SignedIn.await(() -> "1990-05-20".equals(me.profile.getBirthday()));
        steps(app, "wait:1000;type:id/et_name=Ann;click:Next");
        SignedIn.await(() -> "Ann".equals(me.profile.getUsername()));
        steps(app, "wait:1000;click:Get started");
        SignedIn.await(() -> app.settle().top() instanceof HomeActivity);
        steps(app, "wait:1000;click:Me");
        // The first text on the Me tab must be the nickname the guide saved, which shows the home
        // screen reads the updated profile.
        assertEquals("Ann", app.texts().get(0));
    }
}
