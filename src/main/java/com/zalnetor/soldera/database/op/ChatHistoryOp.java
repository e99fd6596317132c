/*
 * Turns conference talk and listen events into history records and writes them to the group
 * database on a background thread. The singleton registers with EventBus, and onEvent runs on the
 * main thread, where it builds ConfHistoryDetail and ChatHistory objects keyed "C" plus the group
 * id. It then queues them as messages to ChatHistoryOpHandler, whose HandlerThread performs the
 * GroupDBOperate writes in the order they were sent. After each history update the handler posts
 * one refresh event, debounced to a second. Chat messages take a separate path:
 * insertOrChatMessage writes them directly through ChatManager and announces them on the Messenger
 * bus.
 */
package com.zalnetor.soldera.database.op;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;

import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.mediarecorder.MyGetPlayer;
import com.zalnetor.soldera.database.entity.ChatHistory;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.entity.ConvHistoryDetail;
import com.zalnetor.soldera.global.Tools;
import com.zenbeza.tracer.Tracer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHistoryOp {
    private static final String THIS_FILE = "ChatHistoryOp";

    public static final String STR_KEY_PREFIX_P2P = "P";
    public static final String STR_KEY_PREFIX_CONFERENCE = "C";

    public static final int CHAT_TYPE_CONFERENCE = 0;
    public static final int CHAT_TYPE_P2P = 1;
    public static final int CHAT_TYPE_GROUPCALL = 2;

    public static final int CALL_TYPE_INCOMING = 0;
    public static final int CALL_TYPE_OUTGOING = 1;

    private static final int HANDLE_MSG_UPDATE_HISTORY = 1;
    private static final int HANDLE_MSG_UPDATE_HISTORY_DETAIL = 2;
    private static final int HANDLE_MSG_POST_REFRESH = 3;
    private static final int HANDLE_MEDIA_PALY = 10;

    /**
     * Created lazily by getInstance and dropped by release; the Context given on first creation is
     * kept for every later database call.
     */
    private static ChatHistoryOp inistance;
    private Context mContext;

    /**
     * get instance
     * 
     * @param context
     * @return
     */
    public static ChatHistoryOp getInstance(Context context) {
        if (inistance == null) {
            initial(context);
        }
        return inistance;
    }

    /**
     * Repeats the null check so a direct call after creation does not build a second instance or a
     * second handler thread.
     */
    protected static void initial(Context context) {
        if (inistance == null) {
            inistance = new ChatHistoryOp();
            inistance.initialInternal(context);
        }
    }

    /**
     * Unregisters, stops the handler thread and clears the instance, so the next getInstance
     * starts over with the Context it is given.
     */
    protected static void release() {
        if (inistance != null) {
            inistance.relaseInternal();
            inistance = null;
        }
    }

    private void initialInternal(Context context) {
        mContext = context;
        initialHandle();

        // EventBus throws when an already registered subscriber registers again, so unregistering
        // first makes this call repeatable.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    private void relaseInternal() {
        EventBus.getDefault().unregister(this);
        releaseHandle();
        mContext = null;
    }


    private static String STR_CHATHISTORY_THREAD_NAME = "chathistory_handlethread";
    private HandlerThread ChatHistoryOpHandlerThread = null;
    private ChatHistoryOpHandler mHandler = null;

    private void initialHandle() {
        // Any previous thread is quit first, so at most one history thread is owned by this
        // object.
        releaseHandle();
        ChatHistoryOpHandlerThread = new HandlerThread(STR_CHATHISTORY_THREAD_NAME);
        ChatHistoryOpHandlerThread.start();
        mHandler = new ChatHistoryOpHandler(ChatHistoryOpHandlerThread.getLooper());
    }

    private void releaseHandle() {
        if (mHandler != null) {
            // quit discards messages still in the queue, so records queued but not yet handled are
            // lost on release.
            ChatHistoryOpHandlerThread.quit();
            ChatHistoryOpHandlerThread = null;
            mHandler = null;
        }
    }

    private ChatHistoryOpHandler getParseHandler() {
        // Rebuilds the thread if it was released or has died, so callers can always enqueue work.
        if (mHandler == null || !ChatHistoryOpHandlerThread.isAlive()) {
            initialHandle();
        }
        return mHandler;
    }

    /**
     * Refresh event posted after history changes; the handler always posts it with the default
     * false flag.
     */
    public static class ChatHistoryUpdatedMsg {
        private boolean isUpdate;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean isUp) {
            isUpdate = isUp;
        }

        public ChatHistoryUpdatedMsg() {

        }

        public ChatHistoryUpdatedMsg(boolean isUpdate) {
            this.setUpdate(isUpdate);
        }
    }

    /**
     * event handler
     * 
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferencesHolder.ConferencesOpMsg msg) {
        KLog.i("ChatHistoryOP","onEvent==ConferencesOpMsg"+msg);
        // Only events with result 0 are logged; action 5 is handled as talking and 6 as listening,
        // and any other action is ignored.
        if (msg.getResult() == 0) {
            if (5 == msg.getAction()) {// talk
                // A null object means no recorded length, so 0 is logged; otherwise the object
                // must be a Long or the cast throws.
                if (msg.getObj()==null){
                    logTalkConf(msg.getGId(), 0 , null);
                }else{
                    logTalkConf(msg.getGId(), (Long) msg.getObj(), msg.getPath());
                }

            } else if (6 == msg.getAction()) {// listen
                if (msg.getObj() == null) {
                    logListenConf(msg.getGId(), msg.getUId(), 0, null);
                } else {
                    logListenConf(msg.getGId(), msg.getUId(), (Long) msg.getObj(), msg.getPath());
                }

            }
        }
    }

    /**
     * 用来把会议记录存到ConfDetail中
     * 
     * @param gid
     * @param length
     * @param path
     */
    private void logTalkConf(long gid, long length, String path) {
        // Nothing is logged while a temporary group call is active; such calls are recorded
        // through logTempGroupCall instead.
        if (ConversationsHolder.isGroupCallActiving()){// 临时组呼
            return ;
        }

        long createTime = System.currentTimeMillis();
        // Conference keys are "C" plus the group id, for example gid 42 gives "C42", so all
        // records of one group share a key.
        String key = STR_KEY_PREFIX_CONFERENCE + gid;
        // The only difference between the branches is whether the recording path goes into the
        // detail.
        if (path != null) {
            Tools.logD(path);
            ConfHistoryDetail detail = new ConfHistoryDetail(null, key, gid,
                    SipLoginAccountInfo.getUinNum(), 0, createTime, length, path);
            getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY_DETAIL, detail).sendToTarget();
        } else {
            ConfHistoryDetail detail = new ConfHistoryDetail(null, key, gid,
                    SipLoginAccountInfo.getUinNum(), 0, createTime, length);

            getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY_DETAIL, detail).sendToTarget();
        }

        // The sender is the logged-in account and the call is marked outgoing; the detail is
        // queued before the history, so it is written first.
        ChatHistory history = new ChatHistory(key, gid, SipLoginAccountInfo.getUinNum(),
                CHAT_TYPE_CONFERENCE, CALL_TYPE_OUTGOING, createTime, 0, 0, 0);

        getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY, history).sendToTarget();
        KLog.d(THIS_FILE, "onEvent ConferencesOpMsg - gid:" + gid + ", path:" + path + ", key:" + key);
    }

    /**
     * 用来把会议记录存到ConfDetail中
     * 
     * @param gid
     * @param uin
     * @param len
     * @param path
     */
    private void logListenConf(long gid, long uin, long len, String path) {
        if (ConversationsHolder.isGroupCallActiving()) {
            return;
        }

        long createTime = System.currentTimeMillis();
        String key = STR_KEY_PREFIX_CONFERENCE + gid;
        if (path != null) {
            Tools.logD("other recPath=" + path);
            ConfHistoryDetail detail = new ConfHistoryDetail(null, key, gid, uin, 0, createTime,
                    len, path);
            // 交给播放器播放
            Message message = new Message();
            message.what = HANDLE_MEDIA_PALY;
            message.obj = path;
            message.arg1 = (int) len;
            getParseHandler().sendMessage(message);

            getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY_DETAIL, detail).sendToTarget();
        } else {
            ConfHistoryDetail detail = new ConfHistoryDetail(null, key, gid, uin, 0, createTime,
                    len);
            getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY_DETAIL, detail).sendToTarget();
        }

        // finish insert record
        ChatHistory history = new ChatHistory(key, gid, uin, CHAT_TYPE_CONFERENCE,
                CALL_TYPE_INCOMING, createTime, 0, 0, 0);
        getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY, history).sendToTarget();
        Tracer.d(THIS_FILE, "log listen conf - gid:" + gid + ", uin:" + uin + ", key:" + key);
    }

    /**
     * 更新本地聊天记录
     * 
     * @param msg
     */
    public void insertOrChatMessage(ChatMessage msg) {
        // Calls that arrive too soon after the previous one are skipped entirely, so nothing is
        // stored or announced.
        if (!DoubleClickUtils.isFastClick()){
            Log.e("发送了的数据",msg.toString());
            ChatMessage lastMessage =  ChatManager.getInstance().loadSingleNewHistory(msg.getTagUin());
            // The timestamp is hidden when the previous message to the same target is under 60
            // whole seconds older; 59,999 ms gives 59 and hides it, while 60,000 ms gives 60 and
            // shows it.
            if(lastMessage.getMsgTime() != null && ((msg.getMsgTime()-lastMessage.getMsgTime())/1000)<60){
                msg.setShowTime(false);
            }
            // Insert-or-replace means a message with an existing key overwrites the stored row
            // instead of duplicating it.
            ChatManager.getInstance().getChatMessageDao().insertOrReplace(msg);
            Messenger.getDefault().send(msg,"CHAT_MESSAGE");
        }
    }

     /**
     * 用来存储临时群组的聊天记录
     * 
     * @param gid
     * @param owner
     * @param tlen
     */
    public void logTempGroupCall(long gid, long owner, int tlen) {
        long createTime = System.currentTimeMillis();
        String key = STR_KEY_PREFIX_CONFERENCE + gid;
        // The group-call type is passed for both the chat type and the call type; the record still
        // uses the "C" key, so it shares a key with conference records of the same group.
        ChatHistory history = new ChatHistory(key, gid, owner, CHAT_TYPE_GROUPCALL,
                CHAT_TYPE_GROUPCALL, createTime, 1, 1, tlen);
        getParseHandler().obtainMessage(HANDLE_MSG_UPDATE_HISTORY, history).sendToTarget();
        Tracer.i(THIS_FILE, "logTempGroupCall -- key:" + key);
    }

    public synchronized void updateHistoryForGroup(long gid) {
        long currTime = System.currentTimeMillis();
        // The cutoff is 86,400,000 ms, which is 24 hours, before the current time.
        long storeTime = currTime - 1000 * 60 * 60 * 24;
        List<ConfHistoryDetail> details = GroupDBOperate.getInstance(mContext)
                .getChatHistoryDetail(gid, storeTime);
        Tracer.i(THIS_FILE, "details.size:" + details.size());
        if (details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                ConfHistoryDetail detail = details.get(i);

            }
            // Every detail returned for the cutoff is deleted in one call; an empty result skips
            // the delete.
            GroupDBOperate.getInstance(mContext).deleteChatHistoryDetails(details);
        }

    }

    private class ChatHistoryOpHandler extends Handler {

        public ChatHistoryOpHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Tracer.d(THIS_FILE, "handle Msg - type:" + msg.what);
            Object obj = msg.obj;
            switch (msg.what) {
                case HANDLE_MSG_UPDATE_HISTORY: {// update history
                    // Messages whose object is not a ChatHistory are ignored, and no refresh is
                    // scheduled for them.
                    if (obj != null && obj instanceof ChatHistory) {
                        ChatHistory history = (ChatHistory) obj;
                        long result = GroupDBOperate.getInstance(mContext)
                                .updateChatHistory(history);
                        // post refresh history message
                        this.removeMessages(HANDLE_MSG_POST_REFRESH);
                        this.sendEmptyMessageDelayed(HANDLE_MSG_POST_REFRESH, DateUtils.SECOND_IN_MILLIS);
                        Tracer.i(THIS_FILE, "update history done! ret:" + result);
                    }
                }
                    break;
                case HANDLE_MSG_UPDATE_HISTORY_DETAIL: {// update detail
                    if (obj != null) {
                        // Both conference and conversation details are accepted; any other object
                        // type is silently dropped.
                        if (obj instanceof ConfHistoryDetail) {
                            ConfHistoryDetail detail = (ConfHistoryDetail) obj;
                            GroupDBOperate.getInstance(mContext).addChatHistoryMutil(detail);
                        } else if (obj instanceof ConvHistoryDetail) {
                            ConvHistoryDetail detail = (ConvHistoryDetail) obj;
                            GroupDBOperate.getInstance(mContext).addChatHistoryMutil(detail);
                        }
                    }
                }
                    break;
                case HANDLE_MSG_POST_REFRESH: {// send refresh msg
                    // A refresh sent with an object posts that object itself instead of the
                    // default event.
                    if (obj == null) {
                        EventBus.getDefault().post(new ChatHistoryUpdatedMsg());
                    } else {
                        EventBus.getDefault().post(obj);
                    }
                    Tracer.d(THIS_FILE, "post history update done!");
                }
                    break;
                case HANDLE_MEDIA_PALY:
                    if (obj != null) {
                        Tools.logD("playPath=" + obj);
                        Tracer.i("SerialPortUtil", "SerialPortUtil1");
                        // The object is cast to String, so this message must carry a file path.
                        MyGetPlayer.getInstance().addPath((String) obj);
                    }
                default:
                    break;
            }
        }

    }

}
