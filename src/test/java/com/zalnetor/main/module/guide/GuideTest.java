package com.zalnetor.main.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import server.Accounts;
import server.ServerStandIn;

/** The first-run guide after registering: birthday and nickname are saved at the server, then home. */
@RunWith(AppTestRunner.class)
public class GuideTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account me;

    @Before
    public void register() {
        ServerStandIn.start();
        me = ServerStandIn.accounts().register("13800138000", StringUtil.getMD5Str("secret1"));
        LoginBean login = new LoginBean();
        login.setToken(ServerStandIn.accounts().login(me));
        UserUtils.getInstance().login(login);
    }

    @After
    public void stop() {
        ServerStandIn.stop();
    }

    @Test
    public void theGuideSavesThePickedBirthdayAndTheNicknameThenGoesHome() throws Exception {
        AppDriver driver = new AppDriver().start(new Intent(app, GuideActivity.class));
        // the age page sends its default at once; the picker offers no date in the last year
        await(driver, () -> "1960-01-01".equals(me.profile.getBirthday()));
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -1);
        String picked = new SimpleDateFormat("yyyy-MM-dd").format(latest.getTime());
        driver.click("1960-01-01").click("Confirm");
        await(driver, () -> picked.equals(me.profile.getBirthday()));
        driver.find(picked);

        driver.type("id/et_name", "Ann");
        SocialSession.pause();
        driver.click("Next");
        await(driver, () -> "Ann".equals(me.profile.getUsername()));
        driver.waitMillis(1000); // lets the loading dialog's exit animation end, and a person's pause pass
        driver.click("Get started");
        await(driver, () -> driver.top() instanceof HomeActivity);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof HomeActivity);
        assertEquals(picked, UserUtils.getInstance().getUser().getBirthday());
        assertEquals("Ann", UserUtils.getInstance().getUser().getUsername());
    }

    private static void await(AppDriver driver, BooleanSupplier done) throws InterruptedException {
        SignedIn.await(() -> {
            driver.settle();
            return done.getAsBoolean();
        });
    }
}
