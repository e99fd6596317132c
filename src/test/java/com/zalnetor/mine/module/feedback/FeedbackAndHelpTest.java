package com.zalnetor.mine.module.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.main.module.photoview.HelpActivity;
import com.zalnetor.mine.module.helper.HelperActivity;
import com.zalnetor.mine.module.helperlist.HelperListActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/**
 * Feedback through the settings (a blank one refused), the help centre's list and article from the Me tab, and the
 * Radio tab's help pictures.
 */
@RunWith(AppTestRunner.class)
public class FeedbackAndHelpTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void feedbackFromTheSettingsIsSentTrimmedABlankOneRefused() throws Exception {
        HomeScreen home = HomeScreen.of("13800131030");
        AppDriver app = home.app.click("Me");
        SocialSession.pause();
        app.click("Settings");
        SocialSession.pause();
        app.click("Feedback");
        assertTrue(String.valueOf(app.top()), app.top() instanceof FeedBackControllerActivity);
        // Spaces and a newline alone count as empty.
        app.type("Describe the problem or your idea", " \n ");
        SocialSession.pause();
        app.click("Submit");
        assertEquals("Content cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(ServerStandIn.accounts().feedback.isEmpty());

        app.type("id/et_feedback", "  The PTT key sticks \n");
        SocialSession.pause();
        app.click("Submit");
        SignedIn.await(() -> "Submitted".equals(ShadowToast.getTextOfLatestToast()));
        // Each entry holds the account's number, the text trimmed of its spaces and newline, and
        // an empty third field for plain feedback.
        assertArrayEquals(new String[]{"13800131030", "The PTT key sticks", ""}, ServerStandIn.accounts().feedback.get(0));
        home.close();
    }

    @Test
    public void aReportOfAGroupNamesTheGroup() throws Exception {
        Accounts accounts = ServerStandIn.accounts();
        LoginBean login = new LoginBean();
        // Registers with the MD5 of the password, logs in for a token and hands it to UserUtils.
        // The activity therefore opens signed in without going through the login screen.
        login.setToken(accounts.login(accounts.register("13800131032", StringUtil.getMD5Str("secret1"))));
        UserUtils.getInstance().login(login);
        Intent report = new Intent(RuntimeEnvironment.getApplication(), FeedBackControllerActivity.class)
                .putExtra("type", 1).putExtra("groupId", 7);
        // On this screen the button with id btn_loginout submits the text.
        AppDriver app = new AppDriver().start(report).type("id/et_feedback", "spam").click("id/btn_loginout");
        SignedIn.await(() -> !accounts.feedback.isEmpty());
        // The group id is prefixed to the text as "groupId:7 ", followed by the text itself.
        assertEquals("groupId:7 spam", accounts.feedback.get(0)[1]);
    }

    @Test
    public void theHelpListFromTheMeTabOpensTheTappedArticleAndTheRadioTabItsHelpPictures() throws Exception {
        HomeScreen home = HomeScreen.of("13800131031");
        AppDriver app = home.app.click("Me");
        SocialSession.pause();
        app.click("Help");
        assertTrue(String.valueOf(app.top()), app.top() instanceof HelperListActivity);
        SignedIn.await(() -> app.texts().contains("How do I connect my radio?"));
        assertTrue(app.texts().contains("How do I talk to my group?"));
        SocialSession.pause();
        app.click("How do I connect my radio?");
        assertTrue(app.top() instanceof HelperActivity);
        WebView page = (WebView) app.find("id/web_view");
        // The article is loaded with loadDataWithBaseURL once it arrives, so the test waits for
        // that call.
        SignedIn.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // endsWith leaves room for markup the screen puts before the article's body.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith("<p>Turn Bluetooth on and pick your radio on the Radio tab.</p>"));

        // Two backs leave the article and then the list, returning to the home screen.
        app.back();
        SocialSession.pause();
        app.back();
        SocialSession.tap(app, "Radio");
        SocialSession.tap(app, "OK"); // the location permission's tip
        SocialSession.tap(app, "How to use");
        assertTrue(String.valueOf(app.top()), app.top() instanceof HelpActivity);
        // The help screen pages through two pictures.
        assertEquals(2, ((ViewPager) app.find("id/vp")).getAdapter().getCount());
        home.close();
    }
}
