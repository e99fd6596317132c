package com.zalnetor.mine.module.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.mine.module.helper.HelperActivity;
import com.zalnetor.mine.module.helperlist.HelperListActivity;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Accounts;
import server.ServerStandIn;

/** Sending feedback (its input check and what reaches the server) and the help centre's list and article. */
@RunWith(AppTestRunner.class)
public class FeedbackAndHelpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private List<String[]> sent;

    @Before
    public void logIn() throws Exception {
        ServerStandIn.start();
        Accounts accounts = ServerStandIn.accounts();
        LoginBean login = new LoginBean();
        login.setToken(accounts.login(accounts.register("13800138000", StringUtil.getMD5Str("secret1"))));
        UserUtils.getInstance().login(login);
        sent = accounts.feedback;
    }

    @After
    public void stop() {
        ServerStandIn.stop();
    }

    private AppDriver send(Intent form, String text) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        AppDriver driver = new AppDriver().start(form).type("id/et_feedback", text).click("id/btn_loginout");
        await(driver, () -> ShadowToast.shownToastCount() > toasts);
        return driver;
    }

    @Test
    public void feedbackIsSentTrimmedAndTheFormCloses() throws Exception {
        AppDriver driver = send(new Intent(app, FeedBackControllerActivity.class), "  The PTT key sticks \n");
        assertArrayEquals(new String[]{"13800138000", "The PTT key sticks", ""}, sent.get(0));
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        driver.waitMillis(300);
        assertEquals(null, driver.top());
    }

    @Test
    public void blankFeedbackIsRefusedAndAReportNamesItsGroup() throws Exception {
        AppDriver driver = send(new Intent(app, FeedBackControllerActivity.class), " \n ");
        assertEquals("Content cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        assertTrue(driver.top() instanceof FeedBackControllerActivity);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the double-click guard
        send(new Intent(app, FeedBackControllerActivity.class).putExtra("type", 1).putExtra("groupId", 7), "spam");
        assertEquals("groupId:7 spam", sent.get(0)[1]);
    }

    @Test
    public void theHelpListOpensTheTappedArticle() throws Exception {
        for (int id = 1; id <= 2; id++) {
            HelperBean article = new HelperBean();
            article.id = id;
            article.titleEn = "Question " + id;
            article.contentEn = "<p>Answer " + id + "</p>";
            ServerStandIn.accounts().helpArticles.add(article);
        }
        AppDriver driver = new AppDriver().start(new Intent(app, HelperListActivity.class));
        RecyclerView list = (RecyclerView) driver.find("id/rv");
        await(driver, () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        driver.click("Question 2");
        assertTrue(driver.top() instanceof HelperActivity);
        WebView page = (WebView) driver.find("id/web_view");
        await(driver, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith("<p>Answer 2</p>"));
    }

    private static void await(AppDriver driver, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            driver.settle();
            Thread.sleep(10);
        }
        driver.settle();
    }
}
