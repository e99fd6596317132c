package com.zalnetor.social.module.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
import com.zalnetor.testing.AppTestRunner;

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
public class GroupChatActivityTest {
    private SignedIn me;
    private int gid;

    @Before
    public void signIn() throws Exception {
        ServerStandIn.start();
        int uin = SignedIn.register("13800138001");
        gid = ServerStandIn.accounts().createGroup("Mountain Hikers Club", uin).id;
        me = new SignedIn("13800138001");
        // a fresh install: no chat history (the database stays open across tests in one process)
        ChatManager.getInstance().getChatMessageDao().deleteAll();
        SignedIn.await(() -> GroupsHodler.getGroup(gid) != null && GroupsHodler.getGroupMemberList(gid).size() == 1
                && "Mountain Hikers Club".equals(GroupsHodler.getGroup(gid).getGroupName()));
    }

    @After
    public void signOut() {
        if (me != null) me.close();
        ServerStandIn.stop();
    }

    private GroupChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatGroup", GroupsHodler.getGroup(gid));
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
    }

    private static void send(GroupChatActivity chat, String text) {
        chat.binding.etMessage.setText(text);
        chat.binding.btnSendMessage.performClick();
    }

    /** The group's newest stored message. */
    private ChatMessage last() {
        List<ChatMessage> history = ChatManager.getInstance().loadGroupHistory(0, gid);
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    private static View row(GroupChatActivity chat, int position) {
        RecyclerView rv = chat.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void aTextSentToTheGroupShowsInTheListAndTheServerTakesIt() throws Exception {
        GroupChatActivity chat = open();
        // a name over 15 characters is cut; the count is the user and the talking members over all members
        assertEquals("Mountain Hikers...(1/1)", chat.binding.toolbar.getTitleTv().getText().toString());
        assertFalse(chat.binding.btnSendMessage.isEnabled());

        send(chat, "Meet at the trailhead");
        SignedIn.await(() -> last() != null && Boolean.TRUE.equals(last().getIsSendSuccess()));
        assertEquals("", chat.binding.etMessage.getText().toString());
        assertFalse(chat.binding.btnSendMessage.isEnabled());
        assertEquals(1, chat.binding.rv.getAdapter().getItemCount());
        View row = row(chat, 0);
        assertEquals("Meet at the trailhead", text(row));
        assertEquals(View.GONE, row.findViewById(R.id.tv_send_message_failure_tip).getVisibility());
    }

    @Test
    public void aTextTheServerRefusesIsMarkedFailedAndItsTipSendsItAgain() throws Exception {
        GroupChatActivity chat = open();
        // the server no longer counts the user among the group's members
        ServerStandIn.accounts().groups.get(gid).members.clear();
        send(chat, "Anyone there?");
        SignedIn.await(() -> last() != null && Boolean.FALSE.equals(last().getIsSendSuccess()));
        ShadowLooper.idleMainLooper();
        View failure = row(chat, 0).findViewById(R.id.tv_send_message_failure_tip);
        assertEquals(View.VISIBLE, failure.getVisibility());

        ServerStandIn.accounts().groups.get(gid).members.add(me.uin);
        SocialSession.pause();
        failure.performClick();
        SignedIn.await(() -> Boolean.TRUE.equals(last().getIsSendSuccess()));
        // the same message went again: one row, one stored message
        assertEquals(1, chat.binding.rv.getAdapter().getItemCount());
        assertEquals(1, ChatManager.getInstance().loadGroupHistory(0, gid).size());
    }

    @Test
    public void anotherMembersTextShowsOnlyInItsGroupsOpenChatWhichReadsIt() {
        GroupChatActivity chat = open();
        push(gid, 1, "Summit reached");
        push(gid + 1, 2, "Wrong group");
        ShadowLooper.idleMainLooper();

        assertEquals(1, chat.binding.rv.getAdapter().getItemCount());
        assertEquals("Summit reached", text(row(chat, 0)));
        // the open chat clears its group's unread count; the other group's message stays unread
        assertNull(ChatNewHolder.getInstance().getGroupUnreadMsgCounts().get(gid));
        assertEquals(1, (int) ChatNewHolder.getInstance().getGroupUnreadMsgCounts().get(gid + 1));
        assertEquals(2, (int) ChatManager.getInstance().loadGroupHistory(0, gid).get(0).getSendOrReceiver());
    }

    /** A text of member 20099 as the server pushes it to the group's members. */
    private static void push(int group, long msgId, String text) {
        ProtoBufManager.MsgItem item = ProtoBufManager.MsgItem.newBuilder().setSrcuin(20099).setTaruin(group)
                .setMsgId(msgId).setMsgtime(System.currentTimeMillis())
                .setMsgBuf(ProtoBufManager.SKBuiltinString_t.newBuilder()
                        .setString(RTContent.encodeToTransmittable("{\"msgType\":1,\"text\":\"" + text + "\"}")))
                .build();
        ChatNewHolder.getInstance().handleMessage(null,
                new ReceivedChatManagerMsg(0, ProtoBufManager.OnlineGroupMsgReq.newBuilder().setUsermsg(item).build()));
    }
}
