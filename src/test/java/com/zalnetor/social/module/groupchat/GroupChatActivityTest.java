/*
 * Drives the group chat screen under Robolectric against a ServerStandIn that is started before
 * each test and stopped after it. One test goes all the way through the app's Talk tab, using a
 * second phone, bob, as the other member. The other tests call signIn, then open GroupChatActivity
 * with the group in its intent, and inspect its binding, its laid-out RecyclerView rows and the
 * history stored in ChatManager. signIn must run before open, last() and push, because it sets gid
 * and me. Chat history lives in a database that stays open across tests, so each test clears it
 * before sending anything.
 */
package com.zalnetor.social.module.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.social.R;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.soldera.chatnew.ChatNewHolder;
import com.zalnetor.soldera.chatnew.content.bean.RTContent;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedChatManagerMsg;
import com.zalnetor.social.OtherPhone;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.ServerStandIn;

/** Group text chat: a signed-in member sends texts to the group and reads the others' in the chat screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class GroupChatActivityTest {
    /**
     * Session opened by signIn; it stays null in a test that never signs in this way, which is why
     * signOut checks it before closing.
     */
    private SignedIn me;
    /**
     * Id the server gave the group that signIn creates, so tests read it instead of assuming a
     * value; push uses gid + 1 as a group that no open screen shows.
     */
    private int gid;

    @Before
    public void startServer() {
        // Paired with the stop in signOut, so each test starts against a newly started server.
        ServerStandIn.start();
    }

    /** A member of the group, signed in, before any chat. */
    private void signIn() throws Exception {
        // register returns the account's uin, which becomes the new group's owner and, for now,
        // its only member.
        int uin = SignedIn.register("13800138001");
        gid = ServerStandIn.accounts().createGroup("Mountain Hikers Club", uin).id;
        // The session starts only after the group exists, and the await below polls until
        // GroupsHodler holds the group with exactly one member and its name, because open reads
        // the group from there.
        me = new SignedIn("13800138001");
        // a fresh install: no chat history (the database stays open across tests in one process)
        ChatManager.getInstance().getChatMessageDao().deleteAll();
        SignedIn.await(() -> GroupsHodler.getGroup(gid) != null && GroupsHodler.getGroupMemberList(gid).size() == 1
                && "Mountain Hikers Club".equals(GroupsHodler.getGroup(gid).getGroupName()));
    }

    @After
    public void signOut() {
        // The first test signs in through HomeScreen instead, leaving me null.
        if (me != null) me.close();
        ServerStandIn.stop();
    }

    private GroupChatActivity open() {
        // The screen receives the group under the "chatGroup" extra; signIn's await has already
        // made sure getGroup returns it here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatGroup", GroupsHodler.getGroup(gid));
        // setup runs the activity through create, start and resume, so its binding and view model
        // are ready once it is returned.
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
    }

    private static void send(GroupChatActivity chat, String text) {
        // Sends through the real input field and the send button's click listener, as a user
        // would.
        chat.binding.etMessage.setText(text);
        chat.binding.btnSendMessage.performClick();
    }

    private ChatMessage last() {
        return last(gid);
    }

    /** The group's newest stored message. */
    private static ChatMessage last(int gid) {
        // History is loaded from offset 0 and the newest message is the last one; for example,
        // three stored messages give index 2. An empty history yields null, so await conditions
        // can poll before anything is stored.
        List<ChatMessage> history = ChatManager.getInstance().loadGroupHistory(0, gid);
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    private static View row(GroupChatActivity chat, int position) {
        RecyclerView rv = chat.binding.rv;
        // The list gets no layout pass on its own here, so it is measured and laid out at a fixed
        // 1080 by 4000 pixels on each call; findViewByPosition returns null while the adapter has
        // no row at that position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_text)).getText().toString();
    }

    /** Waits until the screen shows the text, the app moving on meanwhile. */
    private static void shows(AppDriver app, String text) throws InterruptedException {
        // settle lets the app run its pending work before the screen texts are read, so each poll
        // sees the current screen.
        SignedIn.await(() -> app.settle().texts().contains(text));
    }

    /** A text of the group chat as the app sends it. */
    private static ProtoBufManager.SKBuiltinString_t chatText(String text) {
        return ProtoBufManager.SKBuiltinString_t.newBuilder()
                .setString(RTContent.encodeToTransmittable("{\"msgType\":1,\"text\":\"" + text + "\"}")).build();
    }

    @Test
    public void aMembersTextReachesTheOtherMemberAndTheirAnswerShowsInTheChat() throws Exception {
        HomeScreen home = HomeScreen.of("13800138011");
        // Cleared after signing in and before anything is sent, so last(gid) can only find this
        // test's message.
        ChatManager.getInstance().getChatMessageDao().deleteAll(); // a fresh install: no chat history
        OtherPhone bob = new OtherPhone("13800138012");
        try {
            AppDriver app = home.app.click("Talk");
            // A dialog may be showing on entering Talk; Cancel is clicked only when it is there.
            if (app.texts().contains("Cancel")) app.click("Cancel");
            app.hold("id/iv_ptt", 1500).click("OK"); // talking in a group needs the talk permissions, asked at the first hold
            SocialSession.pause();
            app.click("+").click("Create group").click("Group name").type("id/et_content", "Hill Walkers").click("OK");
            SocialSession.pause();
            app.click("Create");
            // The group is created on the server after the app's request, so the test polls until
            // the user's group list is non-empty and then takes the first, and only, entry.
            SignedIn.await(() -> !ServerStandIn.accounts().groupsOf(home.user.uin).isEmpty());
            int gid = ServerStandIn.accounts().groupsOf(home.user.uin).get(0).id;
            // bob joins through a raw AddGroupReq, giving the group a second member to receive the
            // push.
            bob.ask(ProtoBufManager.AddGroupReq.newBuilder().setBaseRequest(bob.base()).setGid(gid).build());
            shows(app, "Hill Walkers");
            app.click("Hill Walkers").click("Enter group");
            // unless the group is the one talked in already, a dialog asks to enter it
            if (!(app.top() instanceof GroupChatActivity)) app.click("id/fl_dialog_yes");
            SignedIn.await(() -> app.settle().top() instanceof GroupChatActivity);
            app.type("id/et_message", "Meet at the trailhead").click("Send");
            // the other member's phone gets the text pushed
            ProtoBufManager.MsgItem got = bob.pushed(ProtoBufManager.OnlineGroupMsgReq.class).getUsermsg();
            assertEquals(home.user.uin, got.getSrcuin());
            assertEquals(gid, got.getTaruin());
            assertTrue(RTContent.decodeFromTransmittable(got.getMsgBuf().getString()).contains("Meet at the trailhead"));
            // The stored message is marked sent only when the server's answer arrives, so this is
            // polled, not asserted at once; the emptied input field then shows the send went
            // through the screen.
            SignedIn.await(() -> last(gid) != null && Boolean.TRUE.equals(last(gid).getIsSendSuccess()));
            assertEquals("", ((TextView) app.find("id/et_message")).getText().toString());

            // and the other member's answer shows in the chat
            ProtoBufManager.SendGroupMsgRep sent = bob.ask(ProtoBufManager.SendGroupMsgReq.newBuilder().setBaseRequest(bob.base())
                    .setGid(gid).setMsgtime(System.currentTimeMillis()).setGidmsg(chatText("Summit reached")).build());
            assertEquals(0, sent.getBaseResponse().getRet());
            shows(app, "Summit reached");
            // The user's own text stays in the list beside the answer.
            assertTrue(app.texts().contains("Meet at the trailhead"));
        } finally {
            bob.close();
            home.close();
        }
    }

    @Test
    public void aTextTheServerRefusesIsMarkedFailedAndItsTipSendsItAgain() throws Exception {
        signIn();
        GroupChatActivity chat = open();
        // the server no longer counts the user among the group's members
        ServerStandIn.accounts().groups.get(gid).members.clear();
        send(chat, "Anyone there?");
        // the list shows it once the answer's notice reached the main thread, after the message was stored
        SignedIn.await(() -> last() != null && Boolean.FALSE.equals(last().getIsSendSuccess()) && row(chat, 0) != null
                && row(chat, 0).findViewById(R.id.tv_send_message_failure_tip).getVisibility() == View.VISIBLE);
        View failure = row(chat, 0).findViewById(R.id.tv_send_message_failure_tip);

        // Putting me.uin back lets the resend succeed; clicking the failure tip triggers it.
        ServerStandIn.accounts().groups.get(gid).members.add(me.uin);
        SocialSession.pause();
        failure.performClick();
        SignedIn.await(() -> Boolean.TRUE.equals(last().getIsSendSuccess()));
        // the same message went again: one row, one stored message
        assertEquals(1, chat.binding.rv.getAdapter().getItemCount());
        assertEquals(1, ChatManager.getInstance().loadGroupHistory(0, gid).size());
    }

    @Test
    public void anotherMembersTextShowsOnlyInItsGroupsOpenChatWhichReadsIt() throws Exception {
        signIn();
        GroupChatActivity chat = open();
        // The two pushes carry msgIds 1 and 2; only the first targets the open chat's group.
        push(gid, 1, "Summit reached");
        push(gid + 1, 2, "Wrong group");
        // Runs the main looper's pending tasks before the checks, so any work the pushes left for
        // the main thread is done.
        ShadowLooper.idleMainLooper();

        assertEquals(1, chat.binding.rv.getAdapter().getItemCount());
        assertEquals("Summit reached", text(row(chat, 0)));
        // the open chat clears its group's unread count; the other group's message stays unread
        assertNull(ChatNewHolder.getInstance().getGroupUnreadMsgCounts().get(gid));
        assertEquals(1, (int) ChatNewHolder.getInstance().getGroupUnreadMsgCounts().get(gid + 1));
        // History index 0 is the one message stored for gid, the one pushed to it.
        assertEquals(2, (int) ChatManager.getInstance().loadGroupHistory(0, gid).get(0).getSendOrReceiver());
    }

    /** A text of member 20099 as the server pushes it to the group's members. */
    private static void push(int group, long msgId, String text) {
        // Sender 20099 is a member other than the signed-in user, and taruin carries the group id,
        // the same way the first test's push to bob sets it.
        ProtoBufManager.MsgItem item = ProtoBufManager.MsgItem.newBuilder().setSrcuin(20099).setTaruin(group)
                .setMsgId(msgId).setMsgtime(System.currentTimeMillis())
                .setMsgBuf(ProtoBufManager.SKBuiltinString_t.newBuilder()
                        .setString(RTContent.encodeToTransmittable("{\"msgType\":1,\"text\":\"" + text + "\"}")))
                .build();
        // Handed straight to ChatNewHolder as an OnlineGroupMsgReq with a null first argument,
        // without going through the network.
        ChatNewHolder.getInstance().handleMessage(null,
                new ReceivedChatManagerMsg(0, ProtoBufManager.OnlineGroupMsgReq.newBuilder().setUsermsg(item).build()));
    }
}
