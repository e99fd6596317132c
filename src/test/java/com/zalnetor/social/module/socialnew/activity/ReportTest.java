/*
 * Reports a post and a user through SocialReportActivity and checks what reached the server's
 * report list: cateId, linkId, content and the reporter's id. One test walks from the home screen
 * to a post another account created through the API, then opens that author's card. The other
 * builds the report screen directly with open() and uses the free-text reason. setUp logs in and
 * keeps the server's reports list, which the assertions read after each submit.
 */
package com.zalnetor.social.module.socialnew.activity;

import static com.zalnetor.social.SocialSession.call;
import static com.zalnetor.social.SocialSession.has;
import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.pause;
import static com.zalnetor.social.SocialSession.row;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Accounts;
import server.ServerStandIn;

/**
 * Reporting a post (from its detail's menu, walked from the home screen; then its author's card opens from his name) or a
 * user: the reason chosen reaches the server with what is reported.
 */
@RunWith(AppTestRunner.class)
public class ReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account me;
    private List<Map<String, String>> reports;

    @Before public void setUp() {
        ServerStandIn.start();
        me = logIn("13800000016");
        // Held once; the assertions read it after each submit without fetching it again.
        reports = ServerStandIn.accounts().reports;
    }

    @After public void tearDown() { ServerStandIn.stop(); }

    /** The report screen as the post detail (cateId 1, the post) and the user page (cateId 3, the user) open it. */
    private SocialReportActivity open(int cateId, int linkId) {
        Intent intent = new Intent(app, SocialReportActivity.class).putExtra("cateId", cateId).putExtra("linkId", linkId);
        SocialReportActivity screen = Robolectric.buildActivity(SocialReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPostReportedFromItsDetailsMenuReachesTheServerWithTheReason() throws Exception {
        // A second account writes the post, so the home account reports someone else's post.
        String bobsPhone = ServerStandIn.accounts().login(ServerStandIn.accounts().register("13800000098", "pw"));
        String picture = OdmasterHostProperties.getInstance().getHostUrl() + "files/coopen.png?_w=320_h=480"; // one the stand-in serves
        call(bobsPhone, "inside/app/post/addPost", "{\"type\":1,\"topicId\":1,\"content\":\"Cheap radios, DM me\",\"media\":[\"" + picture + "\"]}");
        HomeScreen home = HomeScreen.of("13800000019");
        try {
            // click returns the driver the later steps use.
            AppDriver app = home.app.click("Social");
            pause();
            app.click("Hot topics");
            shows(app, () -> has(app, "Cheap radios, DM me"));
            pause();
            app.click("Cheap radios, DM me");
            pause();
            app.click("id/iv_right"); // the detail's menu
            pause();
            app.click("Report");
            assertTrue(app.top() instanceof SocialReportActivity);
            // Without a chosen reason Submit sends nothing, so the report list stays empty.
            app.click("Submit"); // no reason chosen yet: nothing is sent
            assertTrue(reports.isEmpty());
            pause();
            // The reason is found by its string resource, so the test follows the resource text.
            app.click(this.app.getString(R.string.social_vulgar_content));
            pause();
            app.click("Submit");
            // The screen leaves after a successful submit; only then is the report list read.
            shows(app, () -> !(app.top() instanceof SocialReportActivity));
            assertEquals(1, reports.size());
            assertEquals("1", reports.get(0).get("cateId"));
            // The post created above is the only one, so its id is 1.
            assertEquals("1", reports.get(0).get("linkId"));
            assertEquals(this.app.getString(R.string.social_vulgar_content), reports.get(0).get("content"));
            // The reporter is sent as the home account's server user id, as a string.
            assertEquals(String.valueOf(ServerStandIn.accounts().find("13800000019").profile.getUserId()), reports.get(0).get("by"));
            assertEquals(this.app.getString(R.string.str_report_success), ShadowToast.getTextOfLatestToast());

            // the author's name on the post opens his card (by his user id, which is his talk id): his name on it
            pause();
            // The author's name shows as the number he registered with.
            app.click("13800000098");
            shows(app, () -> app.top() instanceof SocialUserInfoActivity && app.texts().contains("13800000098"));
            // A non-friend's card offers Add contacts; the failure message lists every text shown.
            assertTrue(app.texts().toString(), app.texts().contains("Add contacts"));
        } finally {
            home.close();
        }
    }

    @Test
    public void theOtherReasonSendsTheTypedTextAndTheGuideOpens() {
        SocialReportActivity screen = open(3, 1099);
        // Row 5 is the free-text reason; clicking it brings up its edit field, which is looked up
        // in that row only afterwards.
        row(screen.binding.recyclerview, 5).performClick();
        EditText why = row(screen.binding.recyclerview, 5).findViewById(R.id.edit_text);
        why.setText("sends spam to everyone");
        screen.binding.tvGo.performClick();
        until(screen::isFinishing);
        // cateId 3 reports a user, linkId 1099 being the user id passed to open.
        assertEquals("3", reports.get(0).get("cateId"));
        assertEquals("1099", reports.get(0).get("linkId"));
        assertEquals("sends spam to everyone", reports.get(0).get("content"));

        ((ViewGroup) screen.binding.getRoot()).getChildAt(2).performClick(); // the guide link, under the reasons
        // The guide's start is captured from the application's shadow instead of running.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportingGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Building the guide from that intent shows it starts without failing.
        Robolectric.buildActivity(ReportingGuideActivity.class, guide).setup();
    }
}
