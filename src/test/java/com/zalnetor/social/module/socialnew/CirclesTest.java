/*
 * Runs each circle screen as a standalone Robolectric activity built from the intent its caller
 * would send, with 13800000014 logged in against ServerStandIn. Each test then checks both the
 * screen and the server's Accounts records. A join is confirmed by polling the topic's members for
 * the user id, after which the join button's text is read. In the first test, the picker step
 * depends on the join before it, because only joined circles are offered.
 */
package com.zalnetor.social.module.socialnew;

import static com.zalnetor.social.SocialSession.call;
import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.pause;
import static com.zalnetor.social.SocialSession.row;
import static com.zalnetor.social.SocialSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.social.R;
import com.zalnetor.social.module.search.topic.SearchTopicActivity;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.coterie.SocialNewCoterieFragment;
import com.zalnetor.social.module.socialnew.activity.SocialAddGroupActivity;
import com.zalnetor.social.module.socialnew.adapter.GroupAddListRecyclerAdapter;
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/** Circles: joining one from its class's list or its page (which lists its posts), and picking a joined one for a new post. */
@RunWith(AppTestRunner.class)
public class CirclesTest {
    /**
     * The application context, used to build intents and to read the string resources the
     * assertions compare with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts accounts;
    private Accounts.Account me;

    /**
     * The server is started before logIn, so the login reaches it; accounts is then read straight
     * from it.
     */
    @Before public void setUp() {
        ServerStandIn.start();
        accounts = ServerStandIn.accounts();
        me = logIn("13800000014");
    }

    @After public void tearDown() { ServerStandIn.stop(); }

    /** All circles of the radio class, as the social home's "more" tag opens them. */
    private GroupAddListRecyclerAdapter radioCircles(SocialAddGroupActivity[] screen, int rows) {
        // classId 2 opens the radio class, whose catalogue circles are Ham radio and Repeaters.
        Intent intent = new Intent(app, SocialAddGroupActivity.class).putExtra("classId", 2);
        // The activity goes back through the array, because the method already returns the
        // adapter.
        screen[0] = Robolectric.buildActivity(SocialAddGroupActivity.class, intent).setup().get();
        GroupAddListRecyclerAdapter adapter = (GroupAddListRecyclerAdapter) screen[0].binding.rv.getAdapter();
        // Waits until the server's answer has filled exactly rows entries; a wrong count stalls
        // until it times out.
        until(() -> adapter.getData().size() == rows);
        return adapter;
    }

    private static TextView joinButton(SocialAddGroupActivity screen, int i) {
        // The join button inside row i of the list.
        return row(screen.binding.rv, i).findViewById(R.id.tv_join);
    }

    @Test
    public void aCircleJoinedFromItsClassIsTheOneOfferedWhenPosting() {
        // the catalogue's circles: two outdoor, two radio ones
        Accounts.Topic repeaters = accounts.topics.values().stream().filter(t -> t.name.equals("Repeaters")).findFirst().get();
        SocialAddGroupActivity[] list = new SocialAddGroupActivity[1];
        GroupAddListRecyclerAdapter circles = radioCircles(list, 2);
        List<String> names = new ArrayList<>();
        for (TopicDetailBean t : circles.getData()) names.add(t.topicName);
        assertEquals(List.of("Ham radio", "Repeaters"), names);
        // Row 1 is Repeaters; its button reads join before the tap and exit once the server holds
        // the membership.
        assertEquals(app.getString(R.string.social_join1), joinButton(list[0], 1).getText().toString());
        joinButton(list[0], 1).performClick();
        until(() -> repeaters.members.contains(me.profile.getUserId()));
        assertEquals(app.getString(R.string.str_social_exit), joinButton(list[0], 1).getText().toString());

        // the new post's circle picker, as the edit screen opens it: the joined circles, narrowed by a search
        Intent pick = new Intent(app, SearchTopicActivity.class)
                .putExtra("flag", app.getString(R.string.social_str_type)).putExtra("type", "type_group");
        SearchTopicActivity picker = Robolectric.buildActivity(SearchTopicActivity.class, pick).setup().get();
        BindingAdapter rows = (BindingAdapter) picker.binding.rv.getAdapter();
        // One row only, Repeaters, because it is the one circle joined; Ham radio is left out.
        until(() -> rows.getModels() != null && rows.getModels().size() == 1);
        picker.binding.etSearch.setText("ham");
        // The filter runs on the IME search action and is read right after it with no wait. "ham"
        // matches no joined circle, while "REP" matches Repeaters regardless of case.
        picker.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, rows.getModels().size());
        picker.binding.etSearch.setText("REP");
        picker.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows.getModels().size());
        pause();
        row(picker.binding.rv, 0).findViewById(R.id.ll_topic).performClick();
        // Tapping the row ends the picker with RESULT_OK and a TopicDetailBean under "type", whose
        // id is Repeaters'.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(repeaters.id, ((TopicDetailBean) shadowOf(picker).getResultIntent().getSerializableExtra("type")).id);
    }

    @Test
    public void theCirclePageListsItsPostsJoinsItAndOffersToLeave() throws Exception {
        Accounts.Topic ham = accounts.addTopic(2, "Ham radio");
        // Another account posts into the circle through the API before the page opens, so the page
        // has one post to list.
        call(accounts.login(accounts.register("13800000097", "pw")), "inside/app/post/addPost",
                "{\"type\":1,\"topicId\":" + ham.id + ",\"content\":\"Net at nine\"}");
        Intent intent = new Intent(app, SocialCoterieActivity.class).putExtra("title", ham.name).putExtra("topicId", ham.id);
        SocialCoterieActivity page = Robolectric.buildActivity(SocialCoterieActivity.class, intent).setup().get();
        until(() -> ham.name.equals(page.binding.tvTitle.getText().toString()));
        // Before joining, the member line is formatted from 0 and 1.
        assertEquals(app.getString(R.string.str_social_member_content, 0, 1), page.binding.tvMemberContent.getText().toString());
        // The New list is the SocialNewCoterieFragment among the page's fragments; its rv holds
        // the posts.
        RecyclerView newest = (RecyclerView) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SocialNewCoterieFragment).findFirst().get().requireView().findViewById(R.id.rv);
        until(() -> newest.getAdapter() != null && ((SocialCommonAdapter) newest.getAdapter()).getData().size() == 1);
        // The adapter counts its header rows, so the first post sits at the position equal to that
        // count.
        int first = ((SocialCommonAdapter) newest.getAdapter()).getHeaderLayoutCount(); // under the list's head
        assertEquals("Net at nine", ((TextView) row(newest, first).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(app.getString(R.string.social_join1), page.binding.btnJoin.getText().toString());
        page.binding.btnJoin.performClick();
        until(() -> ham.members.contains(me.profile.getUserId()));
        assertEquals(app.getString(R.string.str_social_exit), page.binding.btnJoin.getText().toString());
        // Once joined, the page shows the fab for posting in the circle.
        assertEquals(View.VISIBLE, page.binding.fab.getVisibility()); // posting in the circle
    }

    @Test
    public void aJoinTheServerRefusesReloadsTheListAsTheServerHasIt() {
        // A third radio circle is added, then removed from the server after the list has loaded,
        // so the list offers a circle the server will refuse.
        Accounts.Topic closed = accounts.addTopic(2, "Closed");
        SocialAddGroupActivity[] list = new SocialAddGroupActivity[1];
        GroupAddListRecyclerAdapter circles = radioCircles(list, 3); // the catalogue's two and this one
        accounts.topics.remove(closed.id);
        // Row 2 is Closed.
        joinButton(list[0], 2).performClick();
        // After the refusal, the list reloads from the server and holds only the catalogue's two
        // circles.
        until(() -> circles.getData().size() == 2);
        assertEquals("Ham radio", circles.getData().get(0).topicName);
        assertFalse(circles.getData().get(0).isJoin);
        assertFalse(closed.members.contains(me.profile.getUserId()));
    }
}
