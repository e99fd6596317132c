/*
 * Has another account like, follow and comment through the server API, then checks the unread
 * counts on the message centre's tabs. The tabs are likes at 0, then 1, comments at 2 and system
 * at 3. Reading one notice, or all of a tab, marks the server's notices read and clears the
 * badges. One test walks from the Social tab and back; the other opens MessageManagementActivity
 * with open(). Either way the screen is stored in screen, which list() searches for a tab's
 * fragment.
 */
package com.zalnetor.social.module.socialnew.message;

import static com.zalnetor.social.SocialSession.call;
import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.pause;
import static com.zalnetor.social.SocialSession.row;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drake.brv.BindingAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentNotificationMessageBinding;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.message.fragment.MessageCommentFragment;
import com.zalnetor.social.module.socialnew.message.fragment.MessageLikeFragment;
import com.zalnetor.social.module.socialnew.message.fragment.MessageSystemFragment;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/**
 * Notifications: another user's likes, follow and comment are notices, counted on the Social tab's Messages entry and on the
 * message centre's tabs; reading one or all of a tab clears them.
 */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts accounts;
    private Accounts.Account me;
    /**
     * Set by open() or walk(); list() reads its fragments, so one of them must run first.
     */
    private MessageManagementActivity screen;

    @Before public void setUp() {
        ServerStandIn.start();
        accounts = ServerStandIn.accounts();
        me = logIn("13800000015");
    }

    @After public void tearDown() { ServerStandIn.stop(); }

    private SlidingTabLayout open() {
        screen = Robolectric.buildActivity(MessageManagementActivity.class).setup().get();
        return screen.binding.tl2;
    }

    private static String badge(SlidingTabLayout tabs, int tab) {
        // Returns "" when the tab's count view is hidden, otherwise the count text.
        return tabs.getMsgView(tab).getVisibility() == View.VISIBLE ? tabs.getMsgView(tab).getText().toString() : "";
    }

    /** The tab's list, once its first page has arrived. */
    private FragmentNotificationMessageBinding list(Class<? extends Fragment> tab, int rows) {
        // Finds the fragment of the given class and waits until its adapter models number exactly
        // rows. If no such fragment exists yet, an AssertionError follows.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!tab.isInstance(f)) continue;
            FragmentNotificationMessageBinding b = (FragmentNotificationMessageBinding) ((BaseFragment<?, ?>) f).binding;
            until(() -> {
                List<Object> models = ((BindingAdapter) b.rv.getAdapter()).getModels();
                return models != null && models.size() == rows;
            });
            return b;
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    @Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone: the post under its picture shows
    public void anotherUsersLikesAndFollowAreNoticesReadFromTheSocialTab() throws Exception {
        HomeScreen home = HomeScreen.of("13800000018");
        Accounts.Account mine = accounts.find("13800000018");
        // Two tokens: mine to post, the second account's to like, follow and comment.
        String myPhone = accounts.login(mine), bobsPhone = accounts.login(accounts.register("13800000099", "pw"));
        call(myPhone, "inside/app/post/addPost", "{\"type\":1,\"topicId\":1,\"content\":\"first post\"}");
        call(myPhone, "inside/app/post/addPost", "{\"type\":1,\"topicId\":1,\"content\":\"second post\"}");
        // The second account likes both posts, ids 1 and 2 in the order they were made, follows me
        // and comments on post 2, giving 2 likes, 1 on tab 1 and 1 comment.
        call(bobsPhone, "inside/app/post/addCollection", "{\"id\":1}");
        call(bobsPhone, "inside/app/post/addCollection", "{\"id\":2}");
        call(bobsPhone, "inside/app/user/addFollow", "{\"id\":" + mine.profile.getUserId() + "}");
        call(bobsPhone, "inside/app/post/addComment", "{\"postId\":2,\"content\":\"Great net\"}");

        try {
            walk(home.app);
        } finally {
            home.close();
        }
    }

    /**
     * Kept apart so the test can close the home screen in finally.
     */
    private void walk(AppDriver app) {
        app.click("Social");
        pause();
        app.click("Messages");
        pause();
        screen = (MessageManagementActivity) app.top();
        SlidingTabLayout tabs = screen.binding.tl2;
        // The likes badge is waited for first; the other two are read once it shows.
        until(() -> badge(tabs, 0).equals("2"));
        assertEquals("1", badge(tabs, 1));
        assertEquals("1", badge(tabs, 2));

        FragmentNotificationMessageBinding likes = list(MessageLikeFragment.class, 2);
        shows(app, () -> app.texts().containsAll(List.of("13800000099", "second post", "first post"))); // readable rows
        View newest = row(likes.rv, 0);
        assertEquals("second post", ((TextView) newest.findViewById(R.id.tv_photo)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.image).getVisibility());
        // Opening the newest like reads only its notice: notice 1 turns to status 1 and the likes
        // badge drops to "1", while notice 0 stays unread.
        newest.findViewById(R.id.layout).performClick();
        until(() -> accounts.notices.get(1).status == 1 && badge(tabs, 0).equals("1"));
        assertEquals(0, accounts.notices.get(0).status);
        shows(app, () -> app.top() instanceof SocialNewMsgDtlActivity);
        shows(app, () -> app.texts().contains("second post"));
        app.back();

        pause();
        // Read all acts on the tab shown, here likes; tab 1's count is left at "1".
        screen.binding.toolbar.getRightTv().performClick(); // read all, on the likes tab
        until(() -> badge(tabs, 0).isEmpty());
        assertEquals(1, accounts.notices.get(0).status);
        // The second row's unread dot is hidden but keeps its space.
        assertEquals(View.INVISIBLE, row(likes.rv, 1).findViewById(R.id.image).getVisibility());
        assertEquals("1", badge(tabs, 1));

        screen.binding.viewpager.setCurrentItem(2); // the comment, under the post it is on
        View comment = row(list(MessageCommentFragment.class, 1).rv, 0);
        assertEquals("Great net", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("second post", ((TextView) comment.findViewById(R.id.tv_photo)).getText().toString());

        // Back on the Social tab, the two notices still unread on tabs 1 and 2 are counted.
        app.back(); // the Social tab counts the follow and the comment still unread
        shows(app, () -> app.texts().contains("2"));
        // The count is the text right after "Messages".
        assertEquals("2", app.texts().get(app.texts().indexOf("Messages") + 1));
    }

    @Test
    public void readAllOnTheSystemTabClearsItsMarks() {
        // Puts one notice for me on the server; it shows on the system tab, index 3.
        accounts.notify(me, 4, me, 0, "Welcome to the club");
        SlidingTabLayout tabs = open();
        until(() -> badge(tabs, 3).equals("1"));
        FragmentNotificationMessageBinding system = list(MessageSystemFragment.class, 1);
        assertEquals("Welcome to the club", ((TextView) row(system.rv, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(system.rv, 0).findViewById(R.id.image).getVisibility());

        // Read all acts on the current tab, so the pager is moved to the system tab first.
        screen.binding.viewpager.setCurrentItem(3);
        screen.binding.toolbar.getRightTv().performClick();
        until(() -> badge(tabs, 3).isEmpty());
        assertEquals(1, accounts.notices.get(0).status);
        assertEquals(View.INVISIBLE, row(system.rv, 0).findViewById(R.id.image).getVisibility());
    }
}
