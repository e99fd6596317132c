package com.zalnetor.social.module.socialnew.message;

import static com.zalnetor.social.SocialSession.logIn;
import static com.zalnetor.social.SocialSession.pause;
import static com.zalnetor.social.SocialSession.row;
import static com.zalnetor.social.SocialSession.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drake.brv.BindingAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentNotificationMessageBinding;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.message.fragment.MessageLikeFragment;
import com.zalnetor.social.module.socialnew.message.fragment.MessageSystemFragment;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/** The social message centre: each tab shows its unread count, and reading one or all of a tab clears them. */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts accounts;
    private Accounts.Account me;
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
        return tabs.getMsgView(tab).getVisibility() == View.VISIBLE ? tabs.getMsgView(tab).getText().toString() : "";
    }

    /** The tab's list, once its first page has arrived. */
    private FragmentNotificationMessageBinding list(Class<? extends Fragment> tab, int rows) {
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
    public void aLikeReadDropsItsCountAndReadAllClearsTheTab() {
        Accounts.Account bob = accounts.register("13800000099", "pw");
        for (String title : new String[] {"first post", "second post"}) { // my posts 1 and 2, which bob likes
            Injection.provideSocialRepository().addPost("{\"topicId\":1,\"title\":\"" + title + "\"}").blockingFirst();
        }
        accounts.notify(me, 1, bob, 1, "first post");
        accounts.notify(me, 1, bob, 2, "second post");
        accounts.notify(me, 2, bob, 0, null);
        SlidingTabLayout tabs = open();
        until(() -> badge(tabs, 0).equals("2"));
        assertEquals("1", badge(tabs, 1));
        assertEquals("", badge(tabs, 2));
        assertEquals("", badge(tabs, 3));

        FragmentNotificationMessageBinding likes = list(MessageLikeFragment.class, 2);
        View newest = row(likes.rv, 0);
        assertEquals("second post", ((TextView) newest.findViewById(R.id.tv_photo)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.image).getVisibility());
        newest.findViewById(R.id.layout).performClick();
        until(() -> accounts.notices.get(1).status == 1 && badge(tabs, 0).equals("1"));
        assertEquals(0, accounts.notices.get(0).status);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SocialNewMsgDtlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        pause();
        screen.binding.toolbar.getRightTv().performClick(); // read all, on the likes tab
        until(() -> badge(tabs, 0).isEmpty());
        assertEquals(1, accounts.notices.get(0).status);
        assertEquals(View.INVISIBLE, row(likes.rv, 1).findViewById(R.id.image).getVisibility());
        assertEquals("1", badge(tabs, 1));
    }

    @Test
    public void readAllOnTheSystemTabClearsItsMarks() {
        accounts.notify(me, 4, me, 0, "Welcome to the club");
        SlidingTabLayout tabs = open();
        until(() -> badge(tabs, 3).equals("1"));
        FragmentNotificationMessageBinding system = list(MessageSystemFragment.class, 1);
        assertEquals("Welcome to the club", ((TextView) row(system.rv, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(system.rv, 0).findViewById(R.id.image).getVisibility());

        screen.binding.viewpager.setCurrentItem(3);
        screen.binding.toolbar.getRightTv().performClick();
        until(() -> badge(tabs, 3).isEmpty());
        assertEquals(1, accounts.notices.get(0).status);
        assertEquals(View.INVISIBLE, row(system.rv, 0).findViewById(R.id.image).getVisibility());
    }
}
