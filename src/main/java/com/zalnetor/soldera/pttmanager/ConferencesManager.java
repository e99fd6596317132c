/*
 * Keeps one process-wide conference manager that turns EventBus events and ConferencesHolder
 * results into callbacks for registered UI listeners. getInstance() and then init(context) must
 * run before enterGroup, the talk methods or history queries, because they all pass the stored
 * context on. Events arrive on the main thread through the subscribers, are mapped by action or
 * type code, and are re-posted on PTTClient's main handler to one of four listener lists. Each
 * list is locked on itself when listeners are added or removed. startTalk checks local
 * preconditions before asking ConferencesHolder to take the floor, and stopTalk only releases the
 * floor while this user is speaking.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.Context;

import com.zalnetor.basic_core.eventbusbean.SpeakingStateUpdateEvent;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.callback.GroupSpeakingStateUpdateListener;
import com.zalnetor.soldera.pttmanager.callback.GroupsInfoUpdateListener;
import com.zalnetor.soldera.pttmanager.callback.PTTCallBack;
import com.zalnetor.soldera.pttmanager.callback.TempGroupSpeakingStateUpdateListener;
import com.zalnetor.soldera.utils.audio.SoundPoolUtils;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组会议管理
 */
public class ConferencesManager {

    private static final String TAG = "ConferencesManager";
    /**
     * Set only by init and null until then; it is passed to ConferencesHolder, GroupDBOperate and
     * SoundPoolUtils.
     */
    private Context mContext;

    /**
     * Backed by ArrayList, so adding the same listener twice makes it fire twice, and each remove
     * drops one occurrence.
     */
    private List<GroupsInfoUpdateListener> mUpdateListeners = new ArrayList<>();
    private List<PTTCallBack> pttCallBackList = new ArrayList<>();

    private List<GroupSpeakingStateUpdateListener> groupSpeakingStateUpdateListeners = new ArrayList<>();
    private List<TempGroupSpeakingStateUpdateListener> tempGroupSpeakingStateUpdateListeners = new ArrayList<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ConferencesManager instance;
    private ConferencesManager() {
    }

    /**
     * The class lock is taken only on the first calls while instance is still null; later calls
     * return the field without locking.
     */
    public static ConferencesManager getInstance() {
        if (instance == null) {
            synchronized (ConferencesManager.class) {
                if (instance == null) {
                    instance = new ConferencesManager();
                }
            }
        }
        return instance;
    }
    /**
     * Safe to call again: the isRegistered check prevents a second EventBus registration, and a
     * repeat call only replaces the context.
     */
    public void init(Context context) {
        Tracer.i(TAG, "init");
        mContext = context;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Only stops event delivery; listeners and the context stay, so a later init resumes dispatch
     * to the same listeners.
     */
    public void deInit() {
        Tracer.i(TAG, "deInit");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    public long getActivedConferenceID() {
        return ConferencesHolder.INSTANCE.getActivedConferenceID();
    }

    public ChatGroup getCurChatGroup() {
        return ConferencesHolder.INSTANCE.getCurChatGroup();
    }

    /**
     * A false return from enterConference is reported at once as error 2; otherwise success or
     * failure arrives later as a ConferencesOpMsg with action 3.
     */
    public void enterGroup(long groupId) {
        if (!ConferencesHolder.INSTANCE.enterConference(mContext, groupId)) {
            enterGroupCallBackError(2);
        }
    }

    public void quitGroup(long groupId) {
        // Leaves the conference, the same as leaveGroup.
        ConferencesHolder.INSTANCE.leaveConference(mContext, groupId);
    }

    /**
     * The limit and preMessageId arguments go to GroupDBOperate unchanged, so paging follows that
     * class's rules.
     */
    public List<ConfHistoryDetail>  getChatHistoryDetail(long conferenceId, int limit, long preMessageId) {
        return GroupDBOperate.getInstance(mContext).getChatHistoryDetail(conferenceId, limit, preMessageId);
    }

    public void leaveGroup(long groupId) {
        ConferencesHolder.INSTANCE.leaveConference(mContext, groupId);
    }

    /**
     * Callbacks registered here receive onSuccess or onError for every enter attempt, including
     * attempts started by other callers.
     */
    public  void addEnterGroupCallBack(PTTCallBack callBack){
        synchronized (pttCallBackList) {
            pttCallBackList.add(callBack);
        }
    }

    public  void removeEnterGroupCallBack(PTTCallBack callBack){
        synchronized (pttCallBackList) {
            pttCallBackList.remove(callBack);
        }
    }

    /**
     * Listeners receive only events whose recvType is 1; temporary-group events (recvType 2) go to
     * the list handled below.
     */
    public void addGroupSpeakListener(GroupSpeakingStateUpdateListener groupSpeakingStateUpdateListener) {
        synchronized (groupSpeakingStateUpdateListeners) {
            groupSpeakingStateUpdateListeners.add(groupSpeakingStateUpdateListener);
        }
    }

    public void removeGroupSpeakListener(GroupSpeakingStateUpdateListener groupSpeakingStateUpdateListener) {
        synchronized (groupSpeakingStateUpdateListeners) {
            groupSpeakingStateUpdateListeners.remove(groupSpeakingStateUpdateListener);
        }
    }

    public void addTempGroupSpeakListener(TempGroupSpeakingStateUpdateListener tempGroupSpeakingStateUpdateListener) {
        synchronized (tempGroupSpeakingStateUpdateListeners) {
            tempGroupSpeakingStateUpdateListeners.add(tempGroupSpeakingStateUpdateListener);
        }
    }

    public void removeTempGroupSpeakListener(TempGroupSpeakingStateUpdateListener tempGroupSpeakingStateUpdateListener) {
        synchronized (tempGroupSpeakingStateUpdateListeners) {
            tempGroupSpeakingStateUpdateListeners.remove(tempGroupSpeakingStateUpdateListener);
        }
    }


    public void addGroupsInfoUpdateListener(GroupsInfoUpdateListener groupsListListener) {
        synchronized (mUpdateListeners) {
            mUpdateListeners.add(groupsListListener);
        }
    }

    public void removeGroupsInfoUpdateListener(GroupsInfoUpdateListener groupsListListener) {
        synchronized (mUpdateListeners) {
            mUpdateListeners.remove(groupsListListener);
        }
    }

    /**
     * Returns 0 on success, the nonzero code from checkTalkCondition, or -1 if ConferencesHolder
     * refuses. For example, with no-disturb on it returns 3 and never contacts the holder.
     */
    public int startTalk() {
        int ret = checkTalkCondition(mContext);
        KLog.e("难道返回了其他的"+ret);
        if (ret != 0) {
            return ret;
        }

        if (!ConferencesHolder.INSTANCE.startTalking(mContext)) {
            return -1;
        }

        return 0;
    }
    /**
     * This does nothing unless SoldeRaMediaSession reports that this user is speaking, so a
     * repeated stop is a no-op.
     */
    public  void  stopTalk(){
        // 只有当前正在说话才能调用关闭通话

        if (SoldeRaMediaSession.INSTANCE.isMySpeaking()) {
            KLog.e("当前正在说话才能调用关闭通话");
        } else {
            KLog.e("已经停止说话了");
            return;
        }
        if (!ConferencesHolder.INSTANCE.stopTalking(mContext)) {
            Tracer.i(TAG, "释放说话失败!! ");
        } else {
            // The sound plays only after ConferencesHolder confirms the release, not when the
            // release fails.
            SoundPoolUtils.getInstance(mContext).play(
                    2, 0);
            Tracer.i(TAG, "释放说话成功!! ");
        }
    }
    /**
     * 检查是否可以开始说话
     */
    private int checkTalkCondition(Context context) {
        // 非传输态
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
           return 1;
        }

        // 打开了免打扰
        if (AccountHolder.isNoDisturb()) {
          return 3;
        }

        // 通话正在进行
        if ( ConversationsHolder.isOnConversation() ||
                        GlobalDefine.isOnTelCallState(context) ) {
            return 4;
        }

        return 0;
    }

    /**
     * Only action 3 (the enter result) is handled; every other action is logged and ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferencesHolder.ConferencesOpMsg value) {
        KLog.i(TAG, "onEvent==ConferencesOpMsg" + value.getAction());
        switch (value.getAction()) {
            // 进入会议结果
            case 3:
                // Result 0 means success and 1 maps to error 1. Any other value, including 2, maps
                // to error 2.
                if (value.getResult() == 0) {
                    Tracer.i(TAG, "进入成功");
                    enterGroupCallBackSuccess();
                } else if(value.getResult() == 1){
                    enterGroupCallBackError(1);
                }else if(value.getResult() == 2){
                    enterGroupCallBackError(2);
                }else{
                    enterGroupCallBackError(2);
                }
                // The group listeners are refreshed after every enter result, whether it succeeded
                // or failed.
                groupsInfoUpdate();

                break;
        }
    }
    /**
     * Messages are filtered by module first. Each of the four listed types triggers the same full
     * refresh, and unknown types are dropped.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralMessage genMessage) {
        Tracer.i(TAG, "onEvent==GeneralMessage" + genMessage.type);
        // 群组列表变化-增量事件通知
        if(genMessage.module.equals(GroupsHodler.OP_Module_Class_Name)){
            if (genMessage.type.equals("groups.list.update")) {
                groupsInfoUpdate();
            }else if (genMessage.type.equals("groups.info.update")) {
                groupsInfoUpdate();
            } else if (genMessage.type.equals("groups.member.list.update")) {
                groupsInfoUpdate();
            }else  if (genMessage.type.equals("enter.new.group")) {
                groupsInfoUpdate();
            }

        }
    }

    /**
     * Connection status is only logged here and reaches no listener.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusMessage msg) {
        KLog.i(TAG, "onEvent==ConnectStatusMessage" + msg.toString());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakingStateUpdateEvent msg) {
        KLog.e("没接收到吗"+msg);

        // Any recvType other than 1 or 2 is dropped without notifying anyone.
        if (msg.getRecvType() == 2) {
            tempGroupSpeakStatusUpdate(msg.getState(), msg.getSpeakerId());
        }else if(msg.getRecvType() == 1){
            groupSpeakStatusUpdate(msg.getState(), msg.getSpeakerId());
        }
    }

    /**
     * 在主线程通知进入群组失败
     */
    private void enterGroupCallBackError(final int errorID) {
            // Posted to the main handler, so onError runs on that handler's thread even when
            // enterGroup calls this from another thread.
            PTTClient.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    for(PTTCallBack pttCallBack:pttCallBackList){
                        pttCallBack.onError(errorID);
                    }
                }
            });
    }
    private void enterGroupCallBackSuccess() {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for(PTTCallBack pttCallBack:pttCallBackList){
                    pttCallBack.onSuccess();
                }
            }
        });
    }

    /**
     * 群组信息变化
     */
    private void groupsInfoUpdate() {
        // The list stays locked while listeners run, so add or remove calls from other threads
        // wait until the whole pass ends.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mUpdateListeners) {
                    for(GroupsInfoUpdateListener listener : mUpdateListeners) {
                        listener.onUpdate();
                    }
                }
            }
        });
    }

    /**
     * Public, so callers may push a state directly; status and speakId reach listeners unchanged,
     * in the order the posts run.
     */
    public void groupSpeakStatusUpdate(final int status,final Long speakId) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (groupSpeakingStateUpdateListeners) {
                    for(GroupSpeakingStateUpdateListener listener : groupSpeakingStateUpdateListeners) {
                        listener.onSpeakingState(status,speakId);
                    }
                }
            }
        });
    }

    /**
     * Same dispatch as groupSpeakStatusUpdate, but it goes to the temporary-group list under that
     * list's own lock.
     */
    public void tempGroupSpeakStatusUpdate(final int status,final Long speakId) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (tempGroupSpeakingStateUpdateListeners) {
                    for(TempGroupSpeakingStateUpdateListener listener : tempGroupSpeakingStateUpdateListeners) {
                        listener.onSpeakingState(status,speakId);
                    }
                }
            }
        });
    }

}
