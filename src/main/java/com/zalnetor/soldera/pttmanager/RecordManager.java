/*
 * Singleton that serves chat and conference record history from GroupDBOperate and ChatHistoryOp,
 * and tells RecordUpdateListeners when chat history changes. init stores the context used by every
 * query and registers for ChatHistoryOp.ChatHistoryUpdatedMsg on EventBus. Each such event calls
 * updateNewRecord on all listeners on the main thread. After deInit unregisters, listeners get no
 * more updates.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.Context;

import com.zalnetor.soldera.database.entity.ChatHistory;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.op.ChatHistoryOp;
import com.zalnetor.soldera.database.op.GroupDBOperate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordManager {

    private static RecordManager instance;
    private Context mContext;

    /**
     * onEvent iterates this list directly, not a copy, so listeners should not add or remove
     * listeners from inside updateNewRecord.
     */
    List<RecordUpdateListener> recordUpdateListeners = new ArrayList<>();

    private RecordManager() {
    }

    public void addUserStatusListener(RecordUpdateListener l) {
        if (recordUpdateListeners != null) {
            recordUpdateListeners.add(l);
        }
    }

    public void removeUserStatusListener(RecordUpdateListener l) {
        if (l != null) {
            if (recordUpdateListeners.contains(l)) {
                recordUpdateListeners.remove(l);
            }
        }
    }

    /**
     * Double-checked locking: the inner null check stops two threads that pass the outer one
     * together from each creating an instance.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class){
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // Guarded like ConferencesManager: a second init (the app created again in the same
        // process) would otherwise make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void deInit() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryOp.ChatHistoryUpdatedMsg msg) {
        // Runs on the main thread; updateNewRecord carries no data, so each listener re-reads
        // history through the getters below.
        for (RecordUpdateListener listener : recordUpdateListeners) {
            listener.updateNewRecord();
        }
    }

    public List<ChatHistory> getChatHistory() {
        return GroupDBOperate.getInstance(mContext).getChatHistory();
    }

    public List<ChatHistory> getChatHistory(int chatType) {
        return GroupDBOperate.getInstance(mContext).getChatHistory(chatType);
    }

    public List<ConfHistoryDetail> getNewRecordHistoryList(long chatHistoryId, long date) {
        // Fetches the newest details with a fixed page size of 15; getRecordHistoryList lets the
        // caller choose the page size.
        return GroupDBOperate.getInstance(mContext).getNewChatHistoryDetail(chatHistoryId, 15, date);
    }

    public List<ConfHistoryDetail> getRecordHistoryList(long chatHistoryId, int pageCount, long date) {
        return GroupDBOperate.getInstance(mContext).getChatHistoryDetail(chatHistoryId, pageCount, date);
    }

    public void deleteGroupRecordHistory(long groupID) {
        GroupDBOperate.getInstance(mContext).deleteChatHistoryDetailsByGid(groupID);
    }

    public void updateRecord(ConfHistoryDetail confHistoryDetail) {
        GroupDBOperate.getInstance(mContext).updateChatHistoryMutil(confHistoryDetail);
    }

    public void logTempGroupCall(long confId, long confStartTime, int type) {
        ChatHistoryOp.getInstance(mContext).logTempGroupCall(confId, confStartTime, type);
    }

    /** Stops the voice record that is playing, if any. */
    public void stopRecord() {
        com.zalnetor.soldera.controller.media.MediaOp.stopPlayMediaFile(0);
        com.zalnetor.soldera.controller.mediarecorder.MyPlayer.getInstance().stop();
    }

    public interface RecordUpdateListener {
        void updateNewRecord();
    }

}
