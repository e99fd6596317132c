package com.zalnetor.social.module.socialnew.activity;

import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.row;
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
import com.zalnetor.testing.AppTestRunner;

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

/** Reporting a post or a user: the reason chosen reaches the server with what is reported. */
@RunWith(AppTestRunner.class)
public class ReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account me;
    private List<Map<String, String>> reports;

    @Before public void setUp() {
        ServerStandIn.start();
        me = logIn("13800000016");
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
    public void aReasonChosenForAPostIsSentWithThePostAndTheScreenCloses() {
        SocialReportActivity screen = open(1, 42);
        screen.binding.tvGo.performClick(); // no reason chosen yet: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports.isEmpty());

        row(screen.binding.recyclerview, 1).performClick();
        screen.binding.tvGo.performClick();
        until(screen::isFinishing);
        assertEquals(1, reports.size());
        assertEquals("1", reports.get(0).get("cateId"));
        assertEquals("42", reports.get(0).get("linkId"));
        assertEquals(app.getString(R.string.social_vulgar_content), reports.get(0).get("content"));
        assertEquals(String.valueOf(me.profile.getUserId()), reports.get(0).get("by"));
        assertEquals(app.getString(R.string.str_report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOtherReasonSendsTheTypedTextAndTheGuideOpens() {
        SocialReportActivity screen = open(3, 1099);
        row(screen.binding.recyclerview, 5).performClick();
        EditText why = row(screen.binding.recyclerview, 5).findViewById(R.id.edit_text);
        why.setText("sends spam to everyone");
        screen.binding.tvGo.performClick();
        until(screen::isFinishing);
        assertEquals("3", reports.get(0).get("cateId"));
        assertEquals("1099", reports.get(0).get("linkId"));
        assertEquals("sends spam to everyone", reports.get(0).get("content"));

        ((ViewGroup) screen.binding.getRoot()).getChildAt(1).performClick(); // the guide link
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportingGuideActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(ReportingGuideActivity.class, guide).setup();
    }
}
