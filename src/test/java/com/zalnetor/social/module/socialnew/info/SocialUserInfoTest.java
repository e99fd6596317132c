/*
 * Opens another account's profile, SocialUserInfoActivity, by his talk id and checks its action
 * button. A non-friend is offered Add contacts, with a greeting hint naming the logged-in user; a
 * friend is offered Send message, which starts a chat; his post pictures are listed newest first.
 * setUp registers two accounts and logs the first in through both UserUtils and AccountHolder,
 * under the name "ann". It also runs RxJava io work on the trampoline, so requests complete in
 * line. tearDown undoes FriendHolder, the server and the Rx hook.
 */
package com.zalnetor.social.module.socialnew.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.friend.FriendHolder;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.database.entity.Friends;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.social.R;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.newchat.ChatNewActivity;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.Accounts;
import server.ServerStandIn;

/** Another user's profile: its button for a friend and a non-friend (blocking from its menu: FriendsWalkTest). */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class SocialUserInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.Account bob;

    @Before
    public void setUp() {
        Utils.init(app);
        // The trampoline runs io work on the calling thread, so idling the main looper is enough
        // for requests to answer.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ServerStandIn.start();
        Accounts accounts = ServerStandIn.accounts();
        Accounts.Account me = accounts.register("13800000001", "pw");
        bob = accounts.register("13800000002", "pw");
        LoginBean login = new LoginBean();
        login.setToken(accounts.login(me));
        login.setUserId(me.profile.getUserId());
        // UserUtils holds the server token and user id.
        UserUtils.getInstance().login(login);
        // AccountHolder holds the talk id and the name "ann" that the greeting hint uses.
        AccountHolder.updateLoginAccount(app, String.valueOf(me.pttUserId), "ann",
                null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @After
    public void tearDown() {
        // Undoes FriendHolder.init from the friend test before the next test.
        FriendHolder.deInit();
        ServerStandIn.stop();
        // Restores the real schedulers for other tests.
        RxJavaPlugins.reset();
    }

    /** Opens bob's profile as the app does (by his talk id) and lets its request answer. */
    private SocialUserInfoActivity open() {
        // The profile is keyed by bob's talk id as a string, not by his server user id.
        Intent intent = new Intent(app, SocialUserInfoActivity.class).putExtra("id", String.valueOf(bob.pttUserId));
        SocialUserInfoActivity activity = Robolectric.buildActivity(SocialUserInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNonFriendIsOfferedToBeAddedWithAGreeting() {
        SocialUserInfoActivity activity = open();
        TextView add = activity.binding.btnAdd;
        assertEquals(app.getString(com.zalnetor.basic_res.R.string.social_add_contacts), add.getText().toString());
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The greeting field is searched from the activity's whole window rather than from its
        // binding.
        EditText greeting = activity.getWindow().getDecorView().findViewById(R.id.et_content);
        // The hint is str_i_am followed by the logged-in name.
        assertEquals(app.getString(R.string.str_i_am) + "ann", greeting.getHint().toString());
    }

    @Test
    public void hisCardShowsThePicturesOfHisPostsNewestFirst() throws Exception {
        // Ridge is posted first and Summit second, so the newest-first order puts Summit on top.
        SocialSession.call(ServerStandIn.accounts().login(bob), "inside/app/post/addPost",
                "{\"type\":1,\"topicId\":1,\"content\":\"Ridge\",\"media\":[\"http://127.0.0.1/files/ridge.png\"]}");
        SocialSession.call(ServerStandIn.accounts().login(bob), "inside/app/post/addPost",
                "{\"type\":1,\"topicId\":1,\"content\":\"Summit\",\"media\":[\"http://127.0.0.1/files/summit.png\"]}");
        InfoAdapter posts = (InfoAdapter) open().binding.rv.getAdapter();
        assertEquals("http://127.0.0.1/files/summit.png", posts.getData().get(0).image);
        assertEquals("http://127.0.0.1/files/ridge.png", posts.getData().get(1).image);
    }

    @Test
    public void aFriendIsOfferedAChatWithHim() {
        ArrayList<Friends> friends = new ArrayList<>();
        // The friend row must be in the local database before FriendHolder.init, so that bob is
        // loaded as a friend.
        friends.add(new Friends(bob.pttUserId, FriendHolder.USER_BUDDY_REL_TYPE_IS_FRIEND, "", 0, FriendHolder.FRIEND_LOC_STATUS_NOT_DEL));
        GroupDBOperate.getInstance(app).addUserFriendList(null, friends);
        FriendHolder.init(app);
        SocialUserInfoActivity activity = open();
        TextView add = activity.binding.btnAdd;
        assertEquals(app.getString(com.zalnetor.basic_res.R.string.social_send_message), add.getText().toString());
        add.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with bob's server user id as uin, not his talk id.
        assertEquals(bob.profile.getUserId(), ((FriendsInfoBean) chat.getSerializableExtra("friendsInfoBean")).uin);
    }
}
