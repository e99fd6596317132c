/*
 * Stores chat messages through the ChatManager singleton and reads them back by group and by
 * single peer, checking paging, the newest message, unread flags and deletion by contact. Each
 * test first logs in as ME. The message helper builds an entity whose unread flag follows its
 * direction, and whose text carries its time.
 */
package com.zalnetor.soldera.chatnew.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Group and single chat messages kept by ChatManager in Robolectric's SQLite. */
@RunWith(AppTestRunner.class)
public class ChatDatabaseTest {
    private static final int ME = 1001;
    private static final int OTHER = 1002;
    private static final int GID = 77;

    @Before
    public void login() {
        // The login sets the account that ChatManager works for. The user id is passed as a
        // string.
        AccountHolder.updateLoginAccount(RuntimeEnvironment.getApplication(), "" + ME, "me",
                null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * sendOrReceiver 1 is used for sent messages and 2 for received ones, and only received
     * messages start unread. The msgTime also goes into the content, so the assertions identify
     * rows by their time.
     */
    private static ChatMessage message(int src, int tag, int gid, boolean group, int sendOrReceiver, long time) {
        ChatMessage m = new ChatMessage();
        m.setSrcUin(src);
        m.setTagUin(tag);
        m.setGroupId(gid);
        m.setIsGroupMsgType(group);
        m.setSendOrReceiver(sendOrReceiver);
        m.setMsgTime(time);
        m.setContent("{\"msgType\":1,\"text\":\"t" + time + "\"}");
        m.setIsUnread(sendOrReceiver == 2);
        return m;
    }

    @Test
    public void groupHistoryPagesOldestFirst() {
        ChatManager chat = ChatManager.getInstance();
        for (int i = 1; i <= 12; i++) {
            // every third one received, the others sent
            chat.update(i % 3 == 0 ? message(OTHER, ME, GID, true, 2, i) : message(ME, GID, GID, true, 1, i));
        }
        // A message of group 88, which must not appear in GID's history.
        chat.update(message(ME, 88, 88, true, 1, 99));

        // Passing 0 loads the newest page: ten of the twelve rows, ordered oldest first, so times
        // 3 to 12.
        List<ChatMessage> newest = chat.loadGroupHistory(0, GID);
        assertEquals(10, newest.size());
        assertEquals(3L, (long) newest.get(0).getMsgTime());
        assertEquals(12L, (long) newest.get(9).getMsgTime());
        // Passing the id of the oldest row loaded fetches the rows before it, which are times 1
        // and 2.
        List<ChatMessage> older = chat.loadGroupHistory(newest.get(0).getId(), GID);
        assertEquals(2, older.size());
        assertEquals(1L, (long) older.get(0).getMsgTime());
    }

    @Test
    public void singleChatAndUnread() {
        ChatManager chat = ChatManager.getInstance();
        chat.update(message(ME, OTHER, 0, false, 1, 10));
        chat.update(message(OTHER, ME, 0, false, 2, 20));
        chat.update(message(1003, ME, 0, false, 2, 30));

        // The history with OTHER holds both directions (times 10 and 20) but not the message from
        // 1003. Its newest message is time 20.
        List<ChatMessage> withOther = chat.loadSingleHistory(0, OTHER);
        assertEquals(2, withOther.size());
        assertEquals(20L, (long) chat.loadSingleNewHistory(OTHER).getMsgTime());

        // Two received single-chat messages are unread. After clearUnreadMsg(false, 0) none are,
        // and the stored row itself no longer carries the flag.
        assertEquals(2, chat.loadHasUnreadMsg(false, 0).size());
        chat.clearUnreadMsg(false, 0);
        assertTrue(chat.loadHasUnreadMsg(false, 0).isEmpty());
        assertFalse(chat.getChatMessageDao().load(withOther.get(1).getId()).getIsUnread());

        // Deleting OTHER's messages leaves the chat with 1003 untouched.
        chat.deleteContactsChatMessage(OTHER);
        assertTrue(chat.loadSingleHistory(0, OTHER).isEmpty());
        assertEquals(1, chat.loadSingleHistory(0, 1003).size());
    }
}
