/*
 * Drives the repeater directory against ServerStandIn. One test walks the ldb build from its home
 * screen: it adds a repeater through the form, searches another user's repeater by words and
 * collects it. The other tests build the add form and RepeaterCollectionActivity directly. setUp
 * starts the server, empties its repeater list and logs an account in; tearDown stops the server
 * and sets the channel back to "qxb", so the ldb channel one test picks does not carry over.
 * Assertions check what the server received, through accounts.repeaters and accounts.collected, as
 * well as what the screens show.
 */
package com.zalnetor.social.module.socialnew.activity;

import static com.zalnetor.social.SocialSession.call;
import static com.zalnetor.social.SocialSession.channel;
import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.pause;
import static com.zalnetor.social.SocialSession.row;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.tap;
import static com.zalnetor.social.SocialSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.ActivityRepeaterAddMsgsBinding;
import com.zalnetor.social.module.repeater.RepeaterActivity;
import com.zalnetor.social.module.socialnew.adapter.SocialAdapter;
import com.zalnetor.basic_core.utils.AppConfigUtils;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.Map;

import server.Accounts;
import server.ServerStandIn;

/**
 * The repeater directory of the ldb build: its Social tab's Repeater list adds a repeater as typed and searches by words
 * (walked from the home screen); the newest list collects it and the collection opens it.
 */
@RunWith(AppTestRunner.class)
public class RepeaterDirectoryTest {
    /**
     * The toast the add form shows when a frequency falls outside both accepted bands. It is
     * compared verbatim both on save and on leaving the field.
     */
    private static final String OUT_OF_RANGE = "Beyond the frequency range, please input again! 136-174.0,400-520.0";
    /**
     * Context used to build the intents that list() starts screens with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts accounts;
    /**
     * Account logged in by setUp; the direct tests read its user id to find what it collected,
     * while the walked test uses its own home-screen account.
     */
    private Accounts.Account me;

    @Before public void setUp() {
        ServerStandIn.start();
        accounts = ServerStandIn.accounts();
        // With the list emptied, index 0 is always the repeater this test added, and the size
        // check of 1 can hold.
        accounts.repeaters.clear(); // a directory none entered yet: it holds what the test adds
        me = logIn("13800000017");
    }

    @After public void tearDown() throws Exception {
        ServerStandIn.stop();
        // Runs after every test, failed or not, so the "ldb" channel chosen in the walked test is
        // undone.
        channel("qxb");
    }

    @Test
    @Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone: the list shows under the bar and banner
    public void theLdbBuildsRepeaterTabAddsARepeaterAsTyped() throws Exception {
        channel("ldb");
        // Checks that the channel switch took effect before walking, so a failure here points at
        // the channel rather than the taps.
        assertTrue(AppConfigUtils.INSTANCE.isLdbConfig());
        // A home screen for an account other than setUp's; its server user id is looked up again
        // below to check its collection.
        HomeScreen home = HomeScreen.of("13800000020");
        try {
            AppDriver app = home.app; // the ldb build starts on the Radio tab
            tap(app, "Social");
            tap(app, "Repeater");
            // The same longitude and latitude are typed into the form below.
            shows(app, () -> app.texts().contains("118.089 , 24.479")); // where the phone is
            tap(app, "id/iv_add");
            assertTrue(app.top() instanceof RepeaterAddMsgsActivity);
            app.type("E-mail", "ham@example.com");
            app.type("Call sign", "BG7XYZ");
            app.type("City", "Xiamen");
            app.type("County", "Siming");
            app.type("Longitude", "118.089");
            app.type("Latitude", "24.479");
            app.type("Receive frequency (MHz)", "439.460");
            app.type("Transmit frequency (MHz)", "434.460");
            tap(app, "Save");
            // Saving closes the form; the server's repeater list is read only after the form has
            // left the top.
            shows(app, () -> !(app.top() instanceof RepeaterAddMsgsActivity));
            assertTrue(app.dialog() == null); // its saving dialog went with it
            Map<String, String> sent = accounts.repeaters.get(0);
            assertEquals("BG7XYZ", sent.get("call"));
            // The downlink was rewritten to five decimals when focus moved on to the transmit
            // field, while the uplink, typed last, keeps its three decimals.
            assertEquals("439.46000", sent.get("frequencyDownlink")); // written out when its field was left
            assertEquals("434.460", sent.get("frequencyUplink"));
            assertEquals("118.089", sent.get("lon"));
            assertEquals("24.479", sent.get("lat"));

            // another user's repeater far away; a search finds what matches its words, with how far it is
            String bobsPhone = accounts.login(accounts.register("13800000097", "pw"));
            // Adds the far-away repeater through the server API as that account, so it is in the
            // directory without a second walk; the @ of the e-mail is sent as %40.
            call(bobsPhone, "inside/repeater/add?email=club%40example.com&call=BH4ABC&frequencyDownlink=145.650"
                    + "&frequencyUplink=145.050&city=Shanghai&county=Pudong&lon=121.5&lat=31.2", "{}");
            tap(app, "id/iv_menu2");
            app.type("id/et_search", "BH4");
            tap(app, "id/iv_search");
            // the list looked up again until the answer is in: another page of the tab holds a list of that id too
            shows(app, () -> List.of("BH4ABC 508.9 mi").equals(listed((RecyclerView) app.find("id/rv")))); // Xiamen to Shanghai

            // collected from its row, it is listed under the bar's Saved (its word as its icon opens them)
            tap(app, "id/iv_collection");
            // Server user id of the home-screen account, the key its collection is stored under.
            int mine = accounts.find("13800000020").profile.getUserId();
            // The server must have recorded the collection before Saved is opened, or the saved
            // list could be fetched before it holds the repeater.
            until(() -> accounts.collected.get(mine) != null && !accounts.collected.get(mine).isEmpty());
            tap(app, "Saved");
            assertTrue(app.top() instanceof RepeaterCollectionActivity);
            shows(app, () -> app.texts().contains("BH4ABC") && app.texts().contains("508.9 mi")); // as far as in the list
        } finally {
            // Closed in finally so a failed assertion still shuts the home screen.
            home.close();
        }
    }

    /** The repeaters a list holds (past its header): call sign and distance. */
    private static List<String> listed(RecyclerView list) {
        // Builds one "userName distance" string per repeater, as the search assertion compares
        // them.
        List<String> out = new ArrayList<>();
        List<Object> models = ((BindingAdapter) list.getAdapter()).getModels();
        // A null model list counts as empty.
        for (Object m : models == null ? List.of() : models) {
            // Models that are not ItemsBean, such as the header, are skipped.
            if (m instanceof SocialBean.ItemsBean) out.add(((SocialBean.ItemsBean) m).userName + " " + ((SocialBean.ItemsBean) m).distance);
        }
        return out;
    }

    /**
     * Opens RepeaterCollectionActivity with the given "Recommend" extra: "RecommendRepeater" gives
     * the newest list and null gives my collection. It returns once the SocialAdapter holds
     * exactly rows items.
     */
    private RepeaterCollectionActivity list(String recommend, int rows) {
        Intent intent = new Intent(app, RepeaterCollectionActivity.class).putExtra("Recommend", recommend);
        RepeaterCollectionActivity screen = Robolectric.buildActivity(RepeaterCollectionActivity.class, intent).setup().get();
        until(() -> ((SocialAdapter) screen.binding.rv.getAdapter()).getData().size() == rows);
        return screen;
    }

    @Test
    public void aRepeaterAddedIsListedCollectedAndOpened() {
        // Built directly, without the home walk; no longitude or latitude is typed here.
        RepeaterAddMsgsActivity add = Robolectric.buildActivity(RepeaterAddMsgsActivity.class).setup().get();
        ActivityRepeaterAddMsgsBinding form = add.binding;
        form.etEmail.setText("ham@example.com");
        form.etCall.setText("BG7XYZ");
        form.etCity.setText("Xiamen");
        form.etCounty.setText("Siming");
        form.etReceive.setText("439.460");
        // 300 lies outside both ranges in OUT_OF_RANGE, so this first save is refused with the
        // toast.
        form.etTransmit.setText("300");
        form.tvSave.performClick();
        assertEquals(OUT_OF_RANGE, ShadowToast.getTextOfLatestToast());
        form.etTransmit.setText("434.460");
        form.tvSave.performClick();
        until(add::isFinishing);
        Map<String, String> sent = accounts.repeaters.get(0);
        assertEquals("BG7XYZ", sent.get("call"));
        // setText never moves focus, so unlike the walked test the downlink is not rewritten to
        // five decimals.
        assertEquals("439.460", sent.get("frequencyDownlink"));
        assertEquals("434.460", sent.get("frequencyUplink"));
        // Exactly one repeater reached the server: the refused save sent nothing.
        assertEquals(1, accounts.repeaters.size());

        // the newest repeaters, as the directory's "more" opens them: collect it there
        RepeaterCollectionActivity newest = list("RecommendRepeater", 1);
        View item = row(newest.binding.rv, 0);
        // The row title is the city and county joined by two spaces.
        assertEquals("Xiamen  Siming", ((TextView) item.findViewById(R.id.tv_wname)).getText().toString());
        pause();
        item.findViewById(R.id.iv_collection).performClick();
        // The collected id list for me is exactly [1], the only repeater added.
        until(() -> List.of(1L).equals(accounts.collected.get(me.profile.getUserId())));

        // my collection: its file opens the repeater's page; collecting again takes it out
        RepeaterCollectionActivity mine = list(null, 1);
        // The sp view opens the repeater's page; the started intent is taken from the
        // application's shadow rather than run.
        row(mine.binding.rv, 0).findViewById(R.id.sp).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(RepeaterActivity.class.getName(), page.getComponent().getClassName());
        // Building RepeaterActivity from that same intent hands it the extras the collection row
        // put in; the 300 ms idle lets its posted work run before the fields are read.
        RepeaterActivity shown = Robolectric.buildActivity(RepeaterActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("BG7XYZ", shown.binding.call.getText().toString());
        assertEquals("439.460", shown.binding.downlink.getText().toString());
        assertEquals(View.VISIBLE, shown.binding.tvCall.getVisibility());
        assertEquals(View.GONE, shown.binding.tvOffset.getVisibility()); // nothing given: its row hides

        pause();
        // Tapping the collection icon a second time uncollects the repeater: the screen's list and
        // the server's list both empty.
        row(mine.binding.rv, 0).findViewById(R.id.iv_collection).performClick();
        until(() -> ((SocialAdapter) mine.binding.rv.getAdapter()).getData().isEmpty());
        assertTrue(accounts.collected.get(me.profile.getUserId()).isEmpty());
    }

    @Test
    public void aFrequencyIsCheckedAndWrittenOutWhenItsFieldIsLeft() {
        RepeaterAddMsgsActivity add = Robolectric.buildActivity(RepeaterAddMsgsActivity.class).setup().get();
        // Typing is done with append after requestFocus, so the field's focus and input handling
        // see it as typed text.
        EditText rx = add.binding.etReceive;
        EditText tx = add.binding.etTransmit;
        rx.requestFocus();
        rx.append("1");
        rx.append("4");
        // Three digits get a dot appended, giving "146.".
        rx.append("6"); // three digits: the dot comes by itself
        assertEquals("146.", rx.getText().toString());
        // "146." plus "52" is "146.52", which leaving the field pads to five decimals as
        // "146.52000".
        rx.append("52");
        tx.requestFocus();
        assertEquals("146.52000", rx.getText().toString());

        rx.requestFocus();
        // Out of range: leaving the field empties it and shows the toast.
        rx.setText("300");
        tx.requestFocus();
        assertEquals("", rx.getText().toString());
        assertEquals(OUT_OF_RANGE, ShadowToast.getTextOfLatestToast());
        rx.requestFocus();
        // The letter makes the filter refuse the whole text, not just the "a", so the field stays
        // empty.
        rx.setText("146.52a"); // the filter takes digits and dots only
        assertEquals("", rx.getText().toString());
    }
}
