/*
 * Acts as a process-wide singleton that links point-to-point and group push-to-talk calls in
 * ConversationsHolder to UI listeners. init must run before the other calls: it stores the Context
 * that the talk, answer and call methods pass on, and it registers a broadcast receiver, an
 * EventBus subscription, a ConversationsHolder listener and a push handler for CallGroupUserRep.
 * Call-state changes from the broadcast, CallSignBean events and ConversationsHolder all end in
 * updateCall, which reposts to the main handler and notifies P2PCallStatcListeners. A group call
 * starts in makeGroupCall, and the server reply handled in handleMessage moves
 * ConversationsHolder.mGroupCallStatus and reports temp-group success or failure to
 * CreateTempGroupListeners.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.zalnetor.basic_core.eventbusbean.SpeakingStateUpdateEvent;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.CallSignBean;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.QuitGroupCallMsg;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.pttmanager.callback.CreateTempGroupListener;
import com.zalnetor.soldera.pttmanager.callback.P2PCallStatcListener;
import com.zalnetor.soldera.pttmanager.callback.P2PSpeakingStateUpdateListener;
import com.zalnetor.soldera.utils.audio.SoundPoolUtils;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理P2P对讲组讲的管理者
 */

public class ConversationsManager implements MHandler {
    private final String TAG = "ConversationsManager";
    /**
     * Built once in the constructor, registered by init and unregistered by deInit; it acts only
     * on the call-changed action and only while a current call exists.
     */
    public BroadcastReceiver callStateReceiver;
    /**
     * Null until init runs, and startTalk, stopTalk, answer, hangUp, makeCall and makeGroupCall
     * all pass it on, so init has to come first.
     */
    private Context mContext;

    /**
     * Each listener list is also its own lock: add, remove and the matching notify loop
     * synchronize on the same list object.
     */
    private List<P2PCallStatcListener> mCallListeners = new ArrayList<>();
    private List<CreateTempGroupListener> mCreateTempGroupListens = new ArrayList<>();
    private List<P2PSpeakingStateUpdateListener> p2PSpeakingStateUpdateListeners = new ArrayList<>();

    /**
     * Volatile so that a thread passing the unlocked check in getInstance never sees a half-built
     * instance.
     */
    private static volatile ConversationsManager instance = null;

    private ConversationsManager() {
        callStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Tracer.i(TAG, "callStateReceiver - action:" + action);
                if (action.equals("com.zenbeza.movnow.conference.CALL_CHANGED")) {
                    Conversation curCall = ConversationsHolder.getCurCall();
                    if (curCall == null) {
                        return;
                    }
                    Tracer.i(TAG, "callStateReceiver -- gCallInfo Uin:" + curCall.uin + ", isGroupCall:" + curCall.isInGroupCall() + ", Status:"
                            + curCall.getConversationStatus());
                    // Only point-to-point changes reach updateCall; group-call broadcasts are
                    // logged and dropped.
                    boolean isGroupCall = intent.getBooleanExtra("isGroupCall", false);
                    intent.getBooleanExtra("isAnswer", false);
                    if (!isGroupCall) {
                        updateCall();
                    }
                }
            }
        };
    }


    public static ConversationsManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer one from building two
        // instances.
        if (instance == null) {
            synchronized (ConversationsManager.class) {
                if (instance == null) {
                    instance = new ConversationsManager();
                }
            }
        }
        return instance;

    }

    public void init(Context context) {
        mContext = context;
        // Exported, so the call-changed broadcast can also come from other apps; deInit
        // unregisters it through the same stored Context.
        ContextCompat.registerReceiver(context, callStateReceiver, new IntentFilter("com.zenbeza.movnow.conference.CALL_CHANGED"), ContextCompat.RECEIVER_EXPORTED);
        // The inner callback has the same name, so ConversationsManager.this is needed to reach
        // the outer updateCall; a bare updateCall() would call itself forever.
        ConversationsHolder.addP2PCallStatcListener(new ConversationsHolder.P2PCallStatcListener() {
            @Override
            public void updateCall() {
                Tracer.i(TAG, "P2PCallStatcListener");
                ConversationsManager.this.updateCall();
            }
        });
        // Guarded like ConferencesManager: registering twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Routes CallGroupUserRep push messages to handleMessage, where group-call replies are
        // processed.
        NewMessageReceiver.addHandler(this, ProtoBufManager.CallGroupUserRep.class, 0);
    }

    public void deInit() {
        // Skipped when init never stored a Context, since no receiver was registered in that case.
        if (mContext != null && callStateReceiver != null) {
            mContext.unregisterReceiver(callStateReceiver);
        }
        EventBus.getDefault().unregister(this);
        NewMessageReceiver.removeHandler(this, ProtoBufManager.CallGroupUserRep.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallSignBean msg) {
        Tracer.i(TAG, "onEvent");
        // Handled the same way as the broadcast: group-call signals are ignored and only
        // point-to-point ones refresh listeners.
        if (!msg.isGroupCall) {
            updateCall();
        }
    }

    /**
     * 开始说话
     */
    public int startTalk() {
        // Result codes: 2 when there is no current call, any nonzero code from checkTalkCondition,
        // -100 when ConversationsHolder.startTalking fails, and 0 on success.
        Conversation curCall = ConversationsHolder.getCurCall();
        if (curCall == null) {
            return 2;
        }
        long uin = curCall.uin;
        // checkTalkCondition reads the current call again, so its -2 mismatch case only arises if
        // the current call changes between the two reads.
        int ret = checkTalkCondition(mContext, uin);
        if (ret != 0) {
            return ret;
        }
        boolean isOk = ConversationsHolder.startTalking(mContext, uin);
        return isOk ? 0 : -100;
    }

    /**
     * 停止说话
     */
    public void stopTalk() {
        // The floor is released only while the media session reports local speaking; otherwise the
        // call only logs.
        if (SoldeRaMediaSession.INSTANCE.isMySpeaking()) {
            long uin = ConversationsHolder.getCurCall().uin;
            boolean isOK = ConversationsHolder.stopTalking(mContext, uin);
            if (!isOK) {
                Tracer.i(TAG, "释放说话失败!! ");
            } else {
                // The sound plays only after a successful release, not when stopTalking fails.
                SoundPoolUtils.getInstance(mContext).play(6, 0);
            }
        } else {
            KLog.e("已经停止说话了");
        }
    }

    public Conversation getCurCall() {
        return ConversationsHolder.getCurCall();
    }

    public boolean answer() {
        // answer and hangUp both return false without calling ConversationsHolder when there is no
        // current call.
        boolean isok = false;
        Conversation curCall = ConversationsHolder.getCurCall();
        if (curCall != null) {
            isok = ConversationsHolder.answer(mContext, curCall.uin, 1);
        }
        return isok;
    }


    public boolean hangUp() {
        boolean isok = false;
        Conversation curCall = ConversationsHolder.getCurCall();
        if (curCall != null) {
            isok = ConversationsHolder.hangUp(mContext, curCall.uin, false);
        }
        return isok;
    }

    /**
     * 是否正在对讲
     */
    public boolean isOnConversation() {
        return ConversationsHolder.isOnConversation();
    }


    /**
     * 发起单呼
     *
     * @param uin 呼叫目标的uin值
     */
    public boolean makeCall(long uin) {
        // Returns false without trying the call when the transport point for the current transport
        // type is disabled.
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            return false;
        }
        return ConversationsHolder.makeCallSingle(mContext, uin);
    }

    /**
     * Checks only that the network is up; checkedUins is passed to the request unchanged.
     */
    public boolean makeGroupCall(String checkedUins) {
        if (!StringUtil.isNetworkAvailable(mContext)) {
            return false;
        }
        int seqId = RequestOrderProvider.requestCallGroupUserReq(mContext, checkedUins);
        // Runs before the seqId check, so the local uin is stored as temp caller even when the
        // request is not issued.
        GroupsHodler.getInstance().persistTempCaller(SipLoginAccountInfo.getUinNum());
        // A positive seqId counts as sent; setting GroupCalling here is what handleMessage later
        // needs in order to accept the reply.
        if (seqId > 0) {
            ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCalling;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始说话检测
     *
     * @param context Context
     * @param tagetId 被叫目标的id
     */
    private static int checkTalkCondition(Context context, long tagetId) {
        // The first failing check decides the code: 1 transport disabled, 2 no current call, -2 a
        // different call, 3 not connected or a system phone call in progress, 0 ready. With the
        // transport disabled and no call, the result is 1.
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            return 1;
        }

        Conversation curCall = ConversationsHolder.getCurCall();
        if (curCall == null) {
            return 2;// 被叫不存在 退出
        } else if (curCall.uin != tagetId) {
            return -2;
        }
        if (!curCall.isConnected()) {
            return 3;// 被叫 未接起
        }
        if (GlobalDefine.isOnTelCallState(context)) {
            return 3; // 系统通话
        }
        return 0;
    }


    /**
     * Duplicates are kept, so a listener added twice is notified twice, and one remove drops only
     * one copy.
     */
    public void addP2PCallStatcListener(P2PCallStatcListener listener) {
        synchronized (mCallListeners) {
            mCallListeners.add(listener);
        }
    }

    public void removeP2PCallStatcListener(P2PCallStatcListener listener) {
        synchronized (mCallListeners) {
            mCallListeners.remove(listener);
        }
    }

    public void addCreateTempGroupListener(CreateTempGroupListener listener) {
        synchronized (mCreateTempGroupListens) {
            mCreateTempGroupListens.add(listener);
        }
    }

    public void removeCreateTempGroupListener(CreateTempGroupListener listener) {
        synchronized (mCreateTempGroupListens) {
            mCreateTempGroupListens.remove(listener);
        }
    }

    public void addSpeakListener(P2PSpeakingStateUpdateListener p2PSpeakingStateUpdateListener) {
        synchronized (p2PSpeakingStateUpdateListeners) {
            this.p2PSpeakingStateUpdateListeners.add(p2PSpeakingStateUpdateListener);
        }
    }

    public void removeSpeakListener(P2PSpeakingStateUpdateListener p2PSpeakingStateUpdateListener) {
        synchronized (p2PSpeakingStateUpdateListeners) {
            this.p2PSpeakingStateUpdateListeners.remove(p2PSpeakingStateUpdateListener);
        }
    }

    public void updateCall() {
        // Posting moves every notification to the main thread, whichever thread the broadcast,
        // EventBus or ConversationsHolder callback arrived on.
        PTTClient.getInstance().getMainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mCallListeners) {
                            // The loop walks a copy, so a listener may call
                            // removeP2PCallStatcListener from inside onUpdate.
                            for (P2PCallStatcListener listener : new ArrayList<>(mCallListeners)) {
                                // The current call is read when the Runnable runs, not when
                                // updateCall was invoked, so listeners get the latest state.
                                listener.onUpdate(ConversationsHolder.getCurCall());
                            }
                        }
                    }
                });
    }

    public void createTempGroupSuccess(final ChatGroup chatGroup) {
        PTTClient.getInstance().getMainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mCreateTempGroupListens) {
                            // This loop walks the list itself rather than a copy, so onSuccess and
                            // onFailure must not add or remove CreateTempGroupListeners.
                            for (CreateTempGroupListener listener : mCreateTempGroupListens) {
                                listener.onSuccess(chatGroup);
                            }
                        }
                    }
                });
    }

    public void createTempGroupFailure() {
        PTTClient.getInstance().getMainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mCreateTempGroupListens) {
                            for (CreateTempGroupListener listener : mCreateTempGroupListens) {
                                listener.onFailure();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationsHolder.ConversationsOpMsg msg) {
        // Only action 0 is handled; result 0 carries a ChatGroup in obj, results 1 and 2 both
        // report failure, and any other result is ignored.
        if (msg.action == 0) {
            if (msg.result == 0) {
                createTempGroupSuccess((ChatGroup) msg.obj);
            } else if (msg.result == 2) {
                createTempGroupFailure();
            } else if (msg.result == 1) {
                createTempGroupFailure();
            }
        }
    }

    // 创建临时组成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(GeneralMessage msg) {
        // Only the GroupsHodler module's "groups.temp.enter" type counts as success; every other
        // module or type is ignored.
        if (msg.module.equals(GroupsHodler.OP_Module_Class_Name)) {
            if (msg.type.equals("groups.temp.enter")) {
                createTempGroupSuccess((ChatGroup) msg.obj);
            }
        }
    }

    /**
     * p2p 对讲中对讲中状态变更通知
     *
     * @param msg SpeakingStateUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakingStateUpdateEvent msg) {
        // Only events with receive type 0 reach the speaking listeners; other types are dropped.
        if (msg.getRecvType() == 0) {
            KLog.e("这里收到了几次");
            p2PSpeakStatusUpdate(msg.getState(), msg.getSpeakerId());
        }
    }

    public void p2PSpeakStatusUpdate(final int state, final Long speakerId) {
        // Posted like updateCall, so speaking-state listeners always run on the main thread.
        PTTClient.getInstance().getMainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (p2PSpeakingStateUpdateListeners) {
                            for (P2PSpeakingStateUpdateListener listener : p2PSpeakingStateUpdateListeners) {
                                listener.onSpeakingState(state, speakerId);
                            }
                        }
                    }
                });

    }

    @Override
    public int handleMessage(MEndPoint endPoint, Object message) {
        if (message instanceof ProtoBufManager.CallGroupUserRep) {
            //Get temporary group ID
            ProtoBufManager.CallGroupUserRep callRep = (ProtoBufManager.CallGroupUserRep) message;
            int ret = callRep.getBaseResponse().getRet();
            if (ret < 0) {
                // Only a pending GroupCalling status becomes closed; a reply arriving in any other
                // state leaves the status as it is.
                if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupCalling) {
                    ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCallClosed;
                }
                createTempGroupFailure();
                return -1;
            }

            // A reply that lacks any one of these four fields cannot set up the temp group, so it
            // is treated as a failure.
            if (callRep.getUins().getString().length() == 0 || callRep.getGid() == 0 || callRep.getMediaip() == 0 || callRep.getMediaport() == 0) {
                //CreateTemptGroup GroupFailed
                if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupCalling) {
                    ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCallClosed;
                }
                Tracer.w("GroupCall", "create tempory group failed!");
                createTempGroupFailure();
                return -1;
            } else {
                if (callRep.getGid() == 0) {
                    //Create GroupFailed
                    if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupCalling) {
                        ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCallClosed;
                    }
                    Tracer.w("GroupCall", "create tempory group failed, response no one invited");
                    createTempGroupFailure();
                    return -1;
                }

                // The reply is accepted only while a group call is pending; if the status is
                // already GroupCallClosed, failure is reported and the status is not changed.
                if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupCalling) {
                    ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCallConnected;
                } else {
                    createTempGroupFailure();
                    return -1;
                }
                GroupsHodler.getInstance().persistCurrTempGid(callRep.getGid());

                GroupsHodler.addGroupCallTrigger(callRep);
                // 将被邀请人与gid对应起来
                ConversationsHolder.mGroupCallUins.put(callRep.getGid(), callRep.getUins().getString());
                Tracer.i("wode", "callRep:" + callRep.getUins().getString());
            }
        }
        // Returns -1 on every path, success and messages of other types included.
        return -1;
    }

    /**
     * @param msg QuitGroupCallMsg
     *            退出群通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuitGroupCallMsg msg) {

    }
}
