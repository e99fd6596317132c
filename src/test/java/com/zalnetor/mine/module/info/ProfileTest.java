package com.zalnetor.mine.module.info;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Accounts;
import server.ServerStandIn;

/** The profile screen: what it shows of the user's info, and changing it at the server. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account me;

    @Before
    public void logIn() {
        ServerStandIn.start();
        me = ServerStandIn.accounts().register("13800138000", StringUtil.getMD5Str("secret1"));
        me.profile.setUsername("Ann");
        LoginBean login = new LoginBean();
        login.setToken(ServerStandIn.accounts().login(me));
        UserUtils.getInstance().login(login);
        UserUtils.getInstance().saveUser(Injection.provideHomeRepository().getUserInfo().blockingFirst().getData());
    }

    @After
    public void stop() {
        ServerStandIn.stop();
    }

    @Test
    public void theProfileShowsTheUsersInfoAndAChosenSexIsSavedAtTheServer() throws Exception {
        AppDriver driver = new AppDriver().start(new Intent(app, InfoActivity.class)).waitMillis(200);
        driver.find("Ann");
        driver.find("13800138000");
        driver.click("Unknown").click("Female");
        await(driver, () -> me.profile.getSex() == 2);
        assertEquals(2, me.profile.getSex());
        assertEquals(2, UserUtils.getInstance().getUser().getSex());
    }

    @Test
    public void aNewNicknameIsNotSentWhileTheTalkLinkIsDown() throws Exception {
        AppDriver driver = new AppDriver().start(new Intent(app, InfoActivity.class).putExtra("flag", "name"));
        driver.type("id/et_content", "Bob").click("id/fl_dialog_yes");
        assertEquals("Network error", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        await(driver, () -> false);
        assertEquals("Ann", me.profile.getUsername());
        assertEquals("Ann", UserUtils.getInstance().getUser().getUsername());
    }

    /** Lets the app's calls to the server stand-in answer (on other threads) until the condition holds. */
    static void await(AppDriver driver, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            driver.settle();
            Thread.sleep(10);
        }
        driver.waitMillis(200);
    }
}
