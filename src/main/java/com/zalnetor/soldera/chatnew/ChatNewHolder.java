/*
 * On init, registers with NewMessageReceiver as the handler for ReceivedChatManagerMsg, then
 * routes each pushed object by its protobuf type. An outgoing message is first stored with a
 * pending state and then requested through RequestOrderProvider. The returned request id keys
 * mSending until a matching SendGroupMsgRep or SendUserMsgRep arrives, and onSent then records the
 * result. Incoming messages are stored as unread, and group ones also raise mGroupUnreadMsgCounts.
 * Listener lists are copied under their locks and called later through the main Handler.
 */
package com.zalnetor.soldera.chatnew;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.LongSparseArray;

import com.google.gson.Gson;
import com.zalnetor.soldera.chatnew.bean.ContentBase;
import com.zalnetor.soldera.chatnew.bean.ContentTextConfirm;
import com.zalnetor.soldera.chatnew.content.bean.RTContent;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.chatnew.database.ChatMessageListener;
import com.zalnetor.soldera.chatnew.database.SingleChatMessageListener;
import com.zalnetor.soldera.chatnew.database.UnreadMessageListener;
import com.zalnetor.soldera.chatnew.database.dao.ChatMessageDao;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedChatManagerMsg;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat messages of groups and of single chats: sends them (SendGroupMsgReq / SendUserMsgReq, the
 * answer marks the message sent or failed), receives the ones the server pushes (OnlineGroupMsgReq /
 * OnlineUserMsgReq), keeps them in ChatManager's database, counts the unread group ones per group
 * and tells the listeners, on the main thread.
 */
public class ChatNewHolder implements MHandler {
    private static final String TAG = "ChatNewHolder";
    private static ChatNewHolder mInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    /**
     * Each listener list is locked on itself, and notification works on copies, so a listener may
     * register or unregister while it is being called.
     */
    private final List<ChatMessageListener> mGroupListeners = new ArrayList<>();
    private final List<UnreadMessageListener> mUnreadListeners = new ArrayList<>();
    private final List<SingleChatMessageListener> mSingleListeners = new ArrayList<>();
    /** Unread count per group id. */
    private final LongSparseArray<Integer> mGroupUnreadMsgCounts = new LongSparseArray<>();
    /** Messages waiting for the server's answer, by request id. */
    private final Map<Integer, ChatMessage> mSending = new HashMap<>();
    /**
     * Read and written only inside the synchronized init and deInit, which makes both of them safe
     * to call twice.
     */
    private boolean mInited = false;

    public static synchronized ChatNewHolder getInstance() {
        if (mInstance == null) {
            mInstance = new ChatNewHolder();
        }
        return mInstance;
    }

    public synchronized void init() {
        if (mInited) {
            return;
        }
        mInited = true;
        NewMessageReceiver.addHandler(this, ReceivedChatManagerMsg.class, 0);
        // Counts are rebuilt from the database so that unread messages stored earlier are counted.
        loadUnreadCounts();
    }

    public synchronized void deInit() {
        if (!mInited) {
            return;
        }
        mInited = false;
        NewMessageReceiver.removeHandler(this, ReceivedChatManagerMsg.class);
        // Pending messages are forgotten without a result and stay stored with send success null.
        synchronized (mSending) {
            mSending.clear();
        }
        synchronized (mGroupUnreadMsgCounts) {
            mGroupUnreadMsgCounts.clear();
        }
    }

    public void addGroupMessageListener(ChatMessageListener listener) {
        synchronized (mGroupListeners) {
            if (listener != null && !mGroupListeners.contains(listener)) {
                mGroupListeners.add(listener);
            }
        }
    }

    public void removeGroupMessageListener(ChatMessageListener listener) {
        synchronized (mGroupListeners) {
            mGroupListeners.remove(listener);
        }
    }

    public void addSingleMessageListener(SingleChatMessageListener listener) {
        synchronized (mSingleListeners) {
            if (listener != null && !mSingleListeners.contains(listener)) {
                mSingleListeners.add(listener);
            }
        }
    }

    public void removeSingleMessageListener(SingleChatMessageListener listener) {
        synchronized (mSingleListeners) {
            mSingleListeners.remove(listener);
        }
    }

    public void addUnreadMessageListener(UnreadMessageListener listener) {
        synchronized (mUnreadListeners) {
            if (listener != null && !mUnreadListeners.contains(listener)) {
                mUnreadListeners.add(listener);
            }
        }
    }

    public void removeUnreadMessageListener(UnreadMessageListener listener) {
        synchronized (mUnreadListeners) {
            mUnreadListeners.remove(listener);
        }
    }

    /** Unread messages per group id (no entry: none). */
    public LongSparseArray<Integer> getGroupUnreadMsgCounts() {
        synchronized (mGroupUnreadMsgCounts) {
            // A clone is returned so callers can read it without the lock and cannot change the
            // counts.
            return mGroupUnreadMsgCounts.clone();
        }
    }

    /** Marks every message of the group (isGroup) or of the single chat with id as read. */
    public void clearUnreadCache(boolean isGroup, int id) {
        ChatMessageDao dao = ChatManager.getInstance().getChatMessageDao();
        // Runs the query and the update on the calling thread. For a single chat the filter is
        // SrcUin, meaning messages sent by id.
        List<ChatMessage> unread = dao.queryBuilder().where(
                ChatMessageDao.Properties.IsGroupMsgType.eq(isGroup),
                isGroup ? ChatMessageDao.Properties.GroupId.eq(id) : ChatMessageDao.Properties.SrcUin.eq(id),
                ChatMessageDao.Properties.IsUnread.eq(true)).list();
        for (ChatMessage m : unread) {
            m.setIsUnread(false);
        }
        // updateInTx writes every change in one transaction; it is skipped when nothing was
        // unread.
        if (!unread.isEmpty()) {
            dao.updateInTx(unread);
        }
        // Only group counts live in memory, so a single chat only clears database flags. Unread
        // listeners are told in both cases, even when nothing changed.
        if (isGroup) {
            synchronized (mGroupUnreadMsgCounts) {
                mGroupUnreadMsgCounts.remove(id);
            }
        }
        notifyUnread(isGroup, id);
    }

    /**
     * Stores the message (a new one gets its id) and sends it to its group; the listeners hear
     * sendMessageResponse when the server answers or the send fails.
     */
    public void sendGroupMsg(ChatMessage message) {
        if (message == null) {
            return;
        }
        // null means pending until onSent sets true or false.
        message.setIsSendSuccess(null);
        if (message.getMsgTime() == null) {
            message.setMsgTime(System.currentTimeMillis());
        }
        message.setIsGroupMsgType(true);
        // Outgoing messages get SendOrReceiver 1 here; onReceived gives received ones 2.
        message.setSendOrReceiver(1);
        // Stored before the request, so the message exists even if sending fails and onSent
        // updates the same row.
        ChatManager.getInstance().update(message);
        int type = 0;
        try {
            // Only msgType is read from the content; content that is not JSON sends with type 0.
            ContentBase base = mGson.fromJson(message.getContent(), ContentBase.class);
            if (base != null) {
                type = base.msgType;
            }
        } catch (Exception e) {
            Tracer.w(TAG, "content is no json: " + message.getContent());
        }
        int reqId = RequestOrderProvider.requestSendGroupMsg(SdkApp.getContext(), message.getGroupId(),
                RTContent.encodeToTransmittable(message.getContent()), message.getMsgTime(), type);
        // A request id of 0 or less means nothing was queued, so failure is reported at once with
        // no server id.
        if (reqId > 0) {
            synchronized (mSending) {
                // handleMessage removes this entry when an answer with the same msgId arrives.
                mSending.put(reqId, message);
            }
        } else {
            Tracer.e(TAG, "send group msg failed: " + reqId);
            onSent(message, false, 0);
        }
    }

    /**
     * Stores the message and sends it to its target user (tagUin); the single chat listeners hear
     * sendMessageResponse when the server answers or the send fails.
     */
    public void sendSingleMsg(ChatMessage message) {
        if (message == null) {
            return;
        }
        message.setIsSendSuccess(null);
        if (message.getMsgTime() == null) {
            message.setMsgTime(System.currentTimeMillis());
        }
        message.setIsGroupMsgType(false);
        message.setSendOrReceiver(1);
        ChatManager.getInstance().update(message);
        int reqId = RequestOrderProvider.requestSendUserMsg(SdkApp.getContext(), message.getTagUin(),
                RTContent.encodeToTransmittable(message.getContent()), message.getMsgTime());
        if (reqId > 0) {
            synchronized (mSending) {
                mSending.put(reqId, message);
            }
        } else {
            Tracer.e(TAG, "send user msg failed: " + reqId);
            onSent(message, false, 0);
        }
    }

    /** Confirms a message that asks for confirmation (ContentTextConfirm) and marks it confirmed. */
    public void sendConfirmMsgReq(ChatMessage message) {
        if (message == null) {
            return;
        }
        // Sends the message id and the current time in seconds, both narrowed to int. The local
        // content changes only when it parses as ContentTextConfirm.
        RequestOrderProvider.requestMsgConfirmRequest(SdkApp.getContext(), (int) message.getMsgId(),
                (int) (System.currentTimeMillis() / 1000L));
        try {
            ContentTextConfirm confirm = mGson.fromJson(message.getContent(), ContentTextConfirm.class);
            confirm.confirmStatus = ContentTextConfirm.CONFIRM_OK;
            message.setContent(mGson.toJson(confirm));
            ChatManager.getInstance().update(message);
        } catch (Exception e) {
            Tracer.w(TAG, "confirm of no confirm message: " + message.getContent());
        }
        // Listeners hear sendMessageResponse even when the content could not be changed.
        notifySent(message);
    }

    @Override
    public int handleMessage(MEndPoint endPoint, Object obj) {
        // Every object gets 0, whether it was handled or not.
        if (!(obj instanceof ReceivedChatManagerMsg)) {
            return 0;
        }
        ReceivedChatManagerMsg msg = (ReceivedChatManagerMsg) obj;
        if (msg.obj instanceof ProtoBufManager.SendGroupMsgRep) {
            ProtoBufManager.SendGroupMsgRep rep = (ProtoBufManager.SendGroupMsgRep) msg.obj;
            ChatMessage message;
            synchronized (mSending) {
                // remove both fetches and forgets the entry, so a repeated answer finds nothing
                // and has no effect.
                message = mSending.remove(msg.msgId);
            }
            if (message != null) {
                // A ret of 0 counts as success. The group answer also carries the server message
                // id, which onSent stores.
                onSent(message, rep.getBaseResponse().getRet() == 0, rep.getMsgid());
            }
        } else if (msg.obj instanceof ProtoBufManager.SendUserMsgRep) {
            ProtoBufManager.SendUserMsgRep rep = (ProtoBufManager.SendUserMsgRep) msg.obj;
            ChatMessage message;
            synchronized (mSending) {
                message = mSending.remove(msg.msgId);
            }
            if (message != null) {
                // Passing 0 here leaves the message's MsgId as it was.
                onSent(message, rep.getBaseResponse().getRet() == 0, 0);
            }
        } else if (msg.obj instanceof ProtoBufManager.OnlineUserMsgReq) {
            onReceivedSingle(((ProtoBufManager.OnlineUserMsgReq) msg.obj).getUsermsg());
        } else if (msg.obj instanceof ProtoBufManager.OnlineGroupMsgReq) {
            ProtoBufManager.OnlineGroupMsgReq req = (ProtoBufManager.OnlineGroupMsgReq) msg.obj;
            // a group message's target is the group
            onReceived(req.getUsermsg().getTaruin(), req.getUsermsg());
        }
        return 0;
    }

    private void onSent(ChatMessage message, boolean success, long msgId) {
        message.setIsSendSuccess(success);
        // A server id of 0, as after a failure or a single-chat answer, keeps the stored MsgId.
        if (success && msgId != 0) {
            message.setMsgId(msgId);
        }
        ChatManager.getInstance().update(message);
        notifySent(message);
    }

    private void onReceived(long gid, ProtoBufManager.MsgItem item) {
        int me = SipLoginAccountInfo.getUinNum();
        // This user's own group messages, when pushed back by the server, are skipped.
        if (item.getSrcuin() == me) {
            return;
        }
        long msgId = item.getMsgId();
        // A nonzero id for which checkMsgId returns true is skipped as already stored. An id of 0
        // is never checked.
        if (msgId != 0 && ChatManager.getInstance().checkMsgId((int) msgId, me, me)) {
            return;
        }
        final ChatMessage message = new ChatMessage();
        message.setMsgId(msgId);
        // Uins and the group id are narrowed from long to int for the entity.
        message.setSrcUin((int) item.getSrcuin());
        message.setTagUin(me);
        message.setGroupId((int) gid);
        message.setMsgTime(item.getMsgtime());
        message.setSendOrReceiver(2);
        message.setIsGroupMsgType(true);
        message.setIsUnread(true);
        message.setIsSendSuccess(true);
        message.setContent(RTContent.decodeFromTransmittable(item.getMsgBuf().getString()));
        ChatManager.getInstance().update(message);
        // For example, a third unread message in group 7 turns count 2 into 3; a group without an
        // entry starts at 1.
        synchronized (mGroupUnreadMsgCounts) {
            Integer count = mGroupUnreadMsgCounts.get(gid);
            mGroupUnreadMsgCounts.put(gid, count == null ? 1 : count + 1);
        }
        // groupListeners runs inside the posted runnable, so the group list is copied at delivery
        // time on the main thread, unlike the single chat list, which is copied before posting.
        mMain.post(() -> {
            for (ChatMessageListener l : groupListeners()) {
                l.newMessageReceiver(message);
            }
        });
        // Posted after the message runnable on the same looper, so group listeners hear the
        // message before unread listeners do.
        notifyUnread(true, (int) gid);
    }

    /**
     * Single chat unread state is kept only in the database; no count is held in memory.
     */
    private void onReceivedSingle(ProtoBufManager.MsgItem item) {
        int me = SipLoginAccountInfo.getUinNum();
        long msgId = item.getMsgId();
        if (msgId != 0 && ChatManager.getInstance().checkMsgId((int) msgId, me, me)) {
            return;
        }
        final ChatMessage message = new ChatMessage();
        message.setMsgId(msgId);
        message.setSrcUin(item.getSrcuin());
        message.setTagUin(me);
        message.setMsgTime(item.getMsgtime());
        message.setSendOrReceiver(2);
        message.setIsGroupMsgType(false);
        message.setIsUnread(true);
        message.setIsSendSuccess(true);
        message.setContent(RTContent.decodeFromTransmittable(item.getMsgBuf().getString()));
        ChatManager.getInstance().update(message);
        final List<SingleChatMessageListener> listeners;
        synchronized (mSingleListeners) {
            listeners = new ArrayList<>(mSingleListeners);
        }
        mMain.post(() -> {
            for (SingleChatMessageListener l : listeners) {
                l.newMessageReceiver(message);
            }
        });
        // Unread listeners receive the sender's uin as the chat id.
        notifyUnread(false, item.getSrcuin());
    }

    private void loadUnreadCounts() {
        try {
            List<ChatMessage> unread = ChatManager.getInstance().getChatMessageDao().queryBuilder().where(
                    ChatMessageDao.Properties.IsGroupMsgType.eq(true),
                    ChatMessageDao.Properties.IsUnread.eq(true)).list();
            synchronized (mGroupUnreadMsgCounts) {
                // Clearing and refilling happen under the lock, so getGroupUnreadMsgCounts never
                // sees a half-built map. For example, three unread rows for group 4 leave it at 3.
                mGroupUnreadMsgCounts.clear();
                for (ChatMessage m : unread) {
                    Integer count = mGroupUnreadMsgCounts.get(m.getGroupId());
                    mGroupUnreadMsgCounts.put(m.getGroupId(), count == null ? 1 : count + 1);
                }
            }
        } catch (Exception e) {
            // A failed query leaves the counts as they were and is only logged.
            Tracer.e(TAG, "load unread counts: " + e);
        }
    }

    private List<ChatMessageListener> groupListeners() {
        synchronized (mGroupListeners) {
            return new ArrayList<>(mGroupListeners);
        }
    }

    private void notifySent(final ChatMessage message) {
        final List<SingleChatMessageListener> singles;
        // The message's group flag picks the listener list. Single listeners are copied now; group
        // listeners are copied when the runnable runs.
        synchronized (mSingleListeners) {
            singles = new ArrayList<>(mSingleListeners);
        }
        mMain.post(() -> {
            if (message.getIsGroupMsgType()) {
                for (ChatMessageListener l : groupListeners()) {
                    l.sendMessageResponse(message);
                }
            } else {
                for (SingleChatMessageListener l : singles) {
                    l.sendMessageResponse(message);
                }
            }
        });
    }

    private void notifyUnread(final boolean isGroup, final int id) {
        final List<UnreadMessageListener> listeners;
        synchronized (mUnreadListeners) {
            listeners = new ArrayList<>(mUnreadListeners);
        }
        // Each call posts its own runnable, so listeners hear one notification per event, in
        // posting order.
        mMain.post(() -> {
            for (UnreadMessageListener l : listeners) {
                l.notifyUnreadMessage(isGroup, id);
            }
        });
    }
}
