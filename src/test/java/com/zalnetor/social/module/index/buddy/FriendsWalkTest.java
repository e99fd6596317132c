package com.zalnetor.social.module.index.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.social.OtherPhone;
import com.zalnetor.social.R;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.module.tempgroup.TempGroupMultipleActivity;
import com.zalnetor.social.module.call.CallActivity;
import com.zalnetor.social.module.newchat.ChatNewActivity;
import com.zalnetor.soldera.chatnew.bean.ContentText;
import com.zalnetor.soldera.chatnew.content.bean.RTContent;
import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/** Friends from the Talk tab: a request from another phone accepted in New friends; a one-to-one chat with him (from the friend
 * list and from his profile), a call, a temporary group call, blocking and deleting him. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class FriendsWalkTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /**
     * Wraps a plain string in the protocol's string type, used here for verify messages, the
     * callee list of a group call and chat message buffers.
     */
    private static ProtoBufManager.SKBuiltinString_t text(String s) {
        return ProtoBufManager.SKBuiltinString_t.newBuilder().setString(s).build();
    }

    /** Makes bob ann's friend (his request, her answer through the app) and shows the Talk tab's Friends page. */
    private static AppDriver friendsPage(HomeScreen home, OtherPhone bob) throws Exception {
        // The Talk tab may open with a dialog first; it is dismissed only when a Cancel text is
        // present, so the same path works with or without it.
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        app.click("id/ll_friend");
        SignedIn.await(() -> app.texts().contains("New friends"));
        bob.ask(ProtoBufManager.UserAddBuddyReq.newBuilder().setBaseRequest(bob.base()).setUin(home.user.uin)
                .setVerifymsg(text("hi")).build());
        // Ann's answer is sent only after her app has fetched exactly one pending request into its
        // verify list, so responseAddFriend acts on bob's request and not on an empty list.
        SignedIn.await(() -> PTTClient.getInstance().friendsManager().getAllVerifyFriends().size() == 1);
        PTTClient.getInstance().friendsManager().responseAddFriend(bob.uin, 1);
        // The wait is on the literal number 13800138202, so every caller must create bob with that
        // account.
        SignedIn.await(() -> app.texts().contains("13800138202"));
        return app;
    }

    @Test
    public void aUserFoundBySearchIsAskedAndOnceHeAgreesIsListed() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        // A third account is registered so the search has something to exclude: 138202 is part of
        // 13800138202 but not of 13800138203, and the wait below checks that only bob's number is
        // listed.
        SignedIn.register("13800138203");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        app.click("id/ll_friend");
        SignedIn.await(() -> app.texts().contains("Add friends"));
        app.click("Add friends").type("Name or account", "138202").enter();
        SignedIn.await(() -> app.texts().contains("13800138202") && !app.texts().contains("13800138203"));
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof SocialUserInfoActivity && app.texts().contains("Add contacts"));
        app.click("Add contacts").type("id/et_content", "Ann from the hill").click("OK");
        // bob's phone hears of it and pulls the change: ann asks, with her words
        bob.pushed(ProtoBufManager.PushUserStatusReq.class);
        // The list is read from version 0 and only entry 0 is parsed, so this relies on ann's
        // request being the only change bob has so far.
        ProtoBufManager.GetUserChangeListRep changes = bob.ask(ProtoBufManager.GetUserChangeListReq.newBuilder()
                .setBaseRequest(bob.base()).setVer(0).build());
        ProtoBufManager.UserChangeReq asked = ProtoBufManager.UserChangeReq.parseFrom(changes.getUserChangeList().getList(0).getCmdBuf().getBuffer());
        assertEquals(home.user.uin, asked.getUin());
        assertEquals(3, asked.getAction());
        assertEquals("Ann from the hill", asked.getVerifymsg().getString());
        // Bob answers through the server directly; no app runs on his side, so the request builder
        // stands in for his screen.
        bob.ask(ProtoBufManager.UserBuddyActionReq.newBuilder().setBaseRequest(bob.base()).setUin(home.user.uin).setAction(1).build());
        app.back();
        SocialSession.pause();
        app.back();
        SignedIn.await(() -> app.texts().contains("13800138202"));
        bob.close();
        home.close();
    }

    @Test
    public void aTextGoesToTheFriendAndHisAnswerShowsInTheChat() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = friendsPage(home, bob);
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof ChatNewActivity);
        app.type("Type a message", "Meet at the hut?").click("Send");
        // The chat message is checked as bob's phone gets it: its buffer is first decoded from the
        // transmittable form, then parsed from JSON as ContentText, and the sender uin must be
        // ann's.
        ProtoBufManager.MsgItem got = bob.take(ProtoBufManager.OnlineUserMsgReq.class).getUsermsg();
        assertEquals(home.user.uin, got.getSrcuin());
        assertEquals("Meet at the hut?", new Gson().fromJson(RTContent.decodeFromTransmittable(got.getMsgBuf().getString()), ContentText.class).text);
        ContentText answer = new ContentText();
        answer.text = "Yes, at noon";
        // The answer takes the reverse path: ContentText to JSON, encoded to the transmittable
        // form, wrapped with text(), and sent as bob to ann's uin.
        bob.ask(ProtoBufManager.SendUserMsgReq.newBuilder().setBaseRequest(bob.base()).setTaruin(home.user.uin)
                .setMsgtime(System.currentTimeMillis()).setUsermsg(text(RTContent.encodeToTransmittable(new Gson().toJson(answer)))).build());
        SignedIn.await(() -> app.texts().contains("Yes, at noon"));
        assertTrue(app.texts().contains("Meet at the hut?"));

        // his profile, found by his talk id, opens the chat with him too: a text from there reaches him
        app.back();
        SocialSession.pause();
        // The search here uses bob's uin as a string rather than his phone number, yet his number
        // still appears in the result.
        app.click("Add friends").type("Name or account", String.valueOf(bob.uin)).enter();
        SignedIn.await(() -> app.texts().contains("13800138202"));
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof SocialUserInfoActivity && app.texts().contains("Send message"));
        app.click("Send message");
        SignedIn.await(() -> app.top() instanceof ChatNewActivity);
        app.type("Type a message", "Sent from your profile").click("Send");
        got = bob.take(ProtoBufManager.OnlineUserMsgReq.class).getUsermsg();
        assertEquals("Sent from your profile", new Gson().fromJson(RTContent.decodeFromTransmittable(got.getMsgBuf().getString()), ContentText.class).text);
        bob.close();
        home.close();
    }

    @Test
    public void aCallFromTheChatRingsTheFriendAndGoesOnWhenHeAnswers() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = friendsPage(home, bob);
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof ChatNewActivity);
        app.click("id/btn_add").click("Call");
        // The permission dialog appears only on some runs; it is told apart from the call
        // confirmation, which also has OK, by the absence of the Call 13800138202? text.
        if (app.texts().contains("OK") && !app.texts().contains("Call 13800138202?")) app.click("OK"); // the call permissions
        SignedIn.await(() -> app.texts().contains("Call 13800138202?"));
        app.click("OK");
        ProtoBufManager.UserCalledNotifyReq rung = bob.pushed(ProtoBufManager.UserCalledNotifyReq.class);
        assertEquals(home.user.uin, rung.getUin());
        // The media port is expected one above the port of the host URL, so with a host URL on
        // port 8080 the ring must carry 8081.
        assertEquals(URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort() + 1, rung.getMediaport());
        SignedIn.await(() -> app.top() instanceof CallActivity && app.texts().contains("Calling 13800138202") && app.texts().contains("Hang up"));
        bob.ask(ProtoBufManager.CalledUserActionReq.newBuilder().setBaseRequest(bob.base()).setUin(home.user.uin).setAction(1).build());
        // connected: the screen turns to the talk view, with its own hang-up button
        SignedIn.await(() -> app.top().findViewById(R.id.calling_hangup_btn).isShown() && !app.texts().contains("Hang up"));
        bob.close();
        home.close();
    }

    @Test
    public void aTemporaryGroupCallRingsAndIsAnswered() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = friendsPage(home, bob); // a friend calls
        // the person has allowed calls (the phone and microphone permissions) before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        ProtoBufManager.CallGroupUserRep call = bob.ask(ProtoBufManager.CallGroupUserReq.newBuilder().setBaseRequest(bob.base())
                .setCalleds(text(String.valueOf(home.user.uin))).build());
        // The reply lists the caller's uin, then the callee's, joined by a semicolon; with bob as
        // 5 and ann as 7 it reads 5;7.
        assertEquals(bob.uin + ";" + home.user.uin, call.getUins().getString());
        // the app opens the ringing screen itself
        SignedIn.await(() -> app.settle().top() instanceof TempGroupMultipleActivity && app.texts().contains("Answer"));
        app.click("Answer");
        SignedIn.await(() -> app.texts().contains("Hold to talk"));
        bob.close();
        home.close();
    }

    @Test
    public void aFriendBlockedFromHisProfileIsOnTheBlacklistUntilUnblockedAndDeletedIsListedNoMore() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = friendsPage(home, bob);
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof ChatNewActivity);
        ContentText hello = new ContentText();
        hello.text = "Hello there";
        bob.ask(ProtoBufManager.SendUserMsgReq.newBuilder().setBaseRequest(bob.base()).setTaruin(home.user.uin)
                .setMsgtime(System.currentTimeMillis()).setUsermsg(text(RTContent.encodeToTransmittable(new Gson().toJson(hello)))).build());
        SignedIn.await(() -> app.texts().contains("Hello there"));
        app.click("id/iv_head"); // his picture beside his text opens his profile
        SignedIn.await(() -> app.top() instanceof SocialUserInfoActivity && app.texts().contains("More"));
        app.click("More").click("Block");
        // Blocking is not confirmed by a text but by the profile closing and the chat becoming the
        // top screen again.
        SignedIn.await(() -> app.settle().top() instanceof ChatNewActivity); // the profile closes when the answer comes
        app.back();
        SocialSession.pause();
        app.click("Me");
        SocialSession.pause();
        app.click("Settings").click("Blacklist");
        SignedIn.await(() -> app.texts().contains("13800138202"));
        // Unblocking is confirmed by his number leaving the blacklist, after the row's switch is
        // tapped and the dialog is accepted.
        app.click("id/btn_ssw").click("OK");
        SignedIn.await(() -> !app.texts().contains("13800138202"));

        // deleted from his profile: the friend list, his only friend gone, is empty
        app.back();
        SocialSession.pause();
        app.back();
        SocialSession.pause();
        // The friend list is opened afresh from the Talk tab, so his presence there shows that
        // unblocking left the friendship in place.
        app.click("Talk").click("id/ll_friend");
        SignedIn.await(() -> app.texts().contains("13800138202"));
        app.click("13800138202");
        SignedIn.await(() -> app.top() instanceof ChatNewActivity);
        app.click("id/iv_head");
        SignedIn.await(() -> app.top() instanceof SocialUserInfoActivity && app.texts().contains("Delete friend"));
        app.click("Delete friend").click("OK");
        // Both conditions are needed: the profile must have closed and the list it returns to must
        // no longer show his number.
        SignedIn.await(() -> !(app.settle().top() instanceof SocialUserInfoActivity) && !app.texts().contains("13800138202"));
        bob.close();
        home.close();
    }

    @Test
    public void aRequestFromAnotherPhoneIsAcceptedAndHeIsListed() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        app.click("id/ll_friend");
        SignedIn.await(() -> app.texts().contains("New friends"));
        ProtoBufManager.UserAddBuddyRep asked = bob.ask(ProtoBufManager.UserAddBuddyReq.newBuilder().setBaseRequest(bob.base())
                .setUin(home.user.uin).setVerifymsg(text("Bob from the hill")).build());
        // A return code of 0 is checked before waiting on ann's screen, so a refused request fails
        // here rather than as a timeout.
        assertEquals(0, asked.getBaseResponse().getRet());
        SignedIn.await(() -> app.texts().contains("1")); // the new request
        // the app has fetched who asked (the list below reads what it holds when it opens)
        SignedIn.await(() -> PTTClient.getInstance().friendsManager().getAllVerifyFriends().size() == 1);
        app.click("New friends");
        SignedIn.await(() -> app.texts().contains("Bob from the hill"));
        app.click("Accept");
        SignedIn.await(() -> app.texts().contains("Added"));
        // bob hears of it: his change list says ann agreed (the row reads Added as the accept is sent)
        SignedIn.await(() -> lastChange(bob).getAction() == 4);
        assertEquals(home.user.uin, lastChange(bob).getUin());
        app.back();
        SignedIn.await(() -> app.texts().contains("13800138202"));
        bob.close();
        home.close();
    }

    @Test
    public void theRecommendedContactTickedOnTheHomeScreenIsAsked() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        // The group is created before ann signs in, so the home screen's dialog can offer it
        // alongside bob on its first showing.
        ServerStandIn.accounts().createGroup("Hill Walkers", bob.uin); // a public group: the dialog offers it with bob
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = home.app;
        // Both the group name and bob's number must be on the dialog before any box is touched, or
        // the clicks could land on a half-built dialog.
        SignedIn.await(() -> app.settle().texts().contains("Hill Walkers") && app.texts().contains("13800138202"));
        app.click("id/btn_group"); // only the contact stays ticked
        assertTrue(((CheckBox) app.find("id/btn")).isChecked());
        app.click("id/fl_dialog_yes");
        // bob hears of it: his change list says ann asked
        bob.pushed(ProtoBufManager.PushUserStatusReq.class);
        assertEquals(home.user.uin, lastChange(bob).getUin());
        assertEquals(3, lastChange(bob).getAction());
        bob.close();
        home.close();
    }

    /**
     * Reads bob's whole change list from version 0 and parses its last entry, the most recent
     * change. With an empty list the index is -1 and the lookup fails; that failure, like any
     * parse error, is rethrown as IllegalStateException so callers need no checked exception.
     */
    private static ProtoBufManager.UserChangeReq lastChange(OtherPhone bob) {
        try {
            ProtoBufManager.GetUserChangeListRep changes = bob.ask(ProtoBufManager.GetUserChangeListReq.newBuilder()
                    .setBaseRequest(bob.base()).setVer(0).build());
            return ProtoBufManager.UserChangeReq.parseFrom(
                    changes.getUserChangeList().getList(changes.getUserChangeList().getListCount() - 1).getCmdBuf().getBuffer());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
