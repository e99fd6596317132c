/*
 * Manages one-to-one and temporary group calls and the server traffic behind them. User actions
 * such as calling, answering, hanging up and talking build requests through RequestOrderProvider
 * and cache them by message id. handleMessage receives server notifications and replies, matches
 * each reply to its cached request and moves the Conversation objects through their states.
 * Requests that never get a reply come back as RequestAckMessage events and are handled as
 * timeouts. Timers and status broadcasts run on one HandlerThread. initial must succeed before
 * anything else works, and release stops the thread and clears gCallInfo, the conversation map and
 * mGroupCallStatus.
 */
package com.zalnetor.soldera.controller.conference

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.util.SparseArray
import androidx.collection.LongSparseArray
import androidx.core.app.NotificationCompat
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.bus.RxBus
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.soldera.R
import com.zalnetor.soldera.bean.ConnectStatusMessage
import com.zalnetor.soldera.bean.QuitGroupCallMsg
import com.zalnetor.soldera.bean.RequestAckMessage
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.data.GroupsManager
import com.zalnetor.soldera.controller.data.RequestOrderProvider
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.controller.service.NotificationsMgr
import com.zalnetor.soldera.database.op.ChatHistoryOp
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager
import com.zalnetor.soldera.protobuf.bean.ReceivedMessageBean
import com.zalnetor.soldera.protobuf.pushclient.MHandler
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver
import com.zalnetor.soldera.protobuf.transport.MMessage
import com.zalnetor.soldera.protobuf.transport.MMessageUtil
import com.zalnetor.soldera.protobuf.transport.MProxy
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.soldera.utils.audio.SoundPoolUtils
import com.zenbeza.string.StringUtil
import com.zenbeza.tracer.Tracer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单呼/群呼会话管理：发送请求并缓存，处理服务器的回复与通知，请求未收到回复时按超时处理
 */
object ConversationsHolder : MHandler {
    //传递给ui的事件 比如是否成功
    class ConversationsOpMsg(@JvmField var result: Int, @JvmField var action: Int) {

        /**
         * Used when the event carries a payload, for example the group resolved after a group call
         * is accepted; with the primary constructor obj stays null.
         */
        constructor(result: Int, action: Int, obj: Any?) : this(result, action) {
            this.obj = obj
        }

        @JvmField
        var obj: Any? = null
        @JvmField
        var errMsg: String? = null

        /**
         * Result codes placed in result; action is 0 for group accept and refuse outcomes and
         * ACTION_STOP_TALK for the speak-timer branch of ConversationHandler.
         */
        companion object {
            const val RESULT_SUCCESS: Int = 0
            const val RESULT_TIMEOUT: Int = 1
            const val RESULT_ERROR: Int = 2
            const val ACTION_STOP_TALK: Int = 5
        }
    }

    /**
     * Log tag for every Tracer call in this object.
     */
    private const val THIS_FILE = "ConversationsHolder"

    const val ACTION_JOIN_TEMP_GROUP_RET_SUCCESS = 0
    private const val STR_CONVERSATION_THREAD_NAME = "conversation_handlethread"
    /**
     * Values of Message.what for ConversationHandler. HANDLE_MSG_CONNECTION_ERROR (8) is declared
     * further down and shares this range, so a new code must not reuse 8.
     */
    private const val HANDLE_MSG_MEDIA_CALLBACK = 1
    private const val HANDLE_MSG_MEDIA_POST_EVENT = 2
    private const val HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER = 3
    private const val HANDLE_MSG_MEDIA_OUTGOING_TIMEOUIT_TIMER = 4
    private const val HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_CHECK = 5
    private const val HANDLE_MSG_MEDIA_SPEAK_TIMER = 6
    /**
     * Ring window for an incoming call in milliseconds (30000 = 30 s). It is also the base for the
     * remaining-time check done in HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_CHECK.
     */
    private const val TIMEOUT_INCOMING = 30000
    /**
     * Outgoing ring window in milliseconds (48000 = 48 s). It is armed only after a CallUserRep
     * reports result 0 or 1.
     */
    private const val TIMEOUT_OUTGOING = 48000
    /**
     * Every public entry point rejects uin 0. Only a NotifyUserStatusReq with uin 0 is mapped to
     * the current call instead.
     */
    private const val INVALID_UIN = 0L
    /**
     * Application context set by start. While it is non-null, initial does not start again; stop
     * sets it back to null.
     */
    private var mContext: Context? = null

    /**
     * Handler bound to conversationHandlerThread's looper. getParseHandler rebuilds both when the
     * thread is missing or dead.
     */
    private var mHandler: ConversationHandler? = null

    private var conversationHandlerThread: HandlerThread? = null

    //当前对话
    private var gCallInfo: Conversation? = null

    /**
     * Conversations keyed by uin, guarded by the map's own monitor. activeConversationList is
     * rebuilt from the map's values after every insert or replacement, and getCalls hands out that
     * list itself.
     */
    private val activeConversationMap = HashMap<Long, Conversation>()
    private val activeConversationList = ArrayList<Conversation>()

    /**
     * Set to true when an incoming one-to-one notification has calltype 1, and to false for any
     * other calltype.
     */
    private var needPause = false

    @JvmStatic
    fun setNeedPause(needPause: Boolean) {
        this.needPause = needPause
    }

    /**
     * Maps gid to the caller uin followed by the ';'-separated member uins. It is filled when a
     * group call comes in and read when the accept succeeds and no local group exists yet. stop
     * clears it.
     */
    @JvmField
    var mGroupCallUins: LongSparseArray<String> = LongSparseArray<String>()

    /**
     * Held while placing an outgoing call and while registering an incoming one-to-one or group
     * call, so the two never interleave.
     */
    private val mCallLock = Any()

    /**
     * GroupCallClosed is the idle value. Any other value blocks outgoing one-to-one calls in
     * checkCallBefore and makes the one-to-one replies and status notifications be skipped.
     */
    enum class GroupCallStatus {
        GroupCalling,//发起群呼
        GroupInComing,//被呼叫
        GroupInComingAccepting,// 点击了接受
        GroupCallConnected,
        GroupCallClosed
    }

    /**
     * Set to true once answer gets past its checks and to false by every hangUp. It is sent as the
     * "isAnswer" extra of the status broadcast.
     */
    @JvmField
    var isAnswer = false

    /**
     * Volatile because it is written on the caller's thread, on the EventBus main thread and on
     * the message-receiver thread.
     */
    @JvmField
    @Volatile
    var mGroupCallStatus = GroupCallStatus.GroupCallClosed


    /**
     * Group status saved when a new group call rings. Refusal or a failed reply restores it; a
     * successful accept resets it to GroupCallClosed.
     */
    @JvmField
    @Volatile
    var mPreGroupCallStatus = GroupCallStatus.GroupCallClosed
    /**
     * Gid of an earlier group call. On a successful accept of a different gid, that earlier call
     * is quit through GroupsManager; clearAll resets it to 0.
     */
    @JvmField
    var mPreGroupCallGid = 0

    /**
     * Seq values of group notifications already seen, so a repeated notification is dropped. It is
     * cleared on connection reset or reload and in stop.
     */
    private val mGroupIncomingSeqCache = ArrayList<Int>()

    /**
     * Set by stop and quit and cleared by start. While it is true, ConversationHandler drops every
     * message.
     */
    @Volatile
    private var gIsQuitting = false

    @JvmStatic
    fun isGroupCallActiving(): Boolean {
        return mGroupCallStatus != GroupCallStatus.GroupCallClosed
    }

    @JvmStatic
    fun isCannotGetOtherGroupCall(): Boolean {
        // Unlike isGroupCallActiving, a connected group call does not count here; only the three
        // ringing or accepting states do.
        return mGroupCallStatus == GroupCallStatus.GroupCalling
                || mGroupCallStatus == GroupCallStatus.GroupInComing ||
                mGroupCallStatus == GroupCallStatus.GroupInComingAccepting
    }

    /**
     * 获取或新建会话
     */
    private fun getConversation(uin: Long, create: Boolean): Conversation? {
        // The user's own uin never gets a map entry; it resolves to the current call, which may be
        // null.
        if (SipLoginAccountInfo.getUinNum().toLong() == uin) {
            return getCurCall()
        }
        var ret: Conversation? = null
        // For uin 0, null is returned without touching the map.
        if (INVALID_UIN != uin) {
            //防止map竟态
            synchronized(activeConversationMap) {
                ret = activeConversationMap[uin]
                if (ret == null && create) {
                    ret = Conversation(uin)
                    activeConversationMap[uin] = ret!!

                    // The snapshot list is rebuilt only when a new entry is inserted, so getCalls
                    // stays in step with the map.
                    activeConversationList.clear()
                    activeConversationList.addAll(activeConversationMap.values)
                }
            }
        }

        return ret
    }

    /**
     * Creates the entry whenever it is missing. For the own uin, the current call is returned only
     * if its group flag equals isGroupCall; otherwise the map is used like for any other uin.
     */
    private fun getConversation(uin: Long, create: Boolean, isGroupCall: Boolean): Conversation? {
        if (gCallInfo != null) {
            if (SipLoginAccountInfo.getUinNum().toLong() == uin && isGroupCall == gCallInfo!!.isInGroupCall) {
                Tracer.e(THIS_FILE, "------------------------------------")
                return getCurCall()
            }
        }
        var ret: Conversation? = null
        if (INVALID_UIN != uin) {
            synchronized(activeConversationMap) {
                ret = activeConversationMap[uin]
                if (ret == null) {
                    ret = if (isGroupCall) {
                        Conversation(uin, true)
                    } else {
                        Conversation(uin)
                    }
                    activeConversationMap[uin] = ret!!

                    activeConversationList.clear()
                    activeConversationList.addAll(activeConversationMap.values)
                } else if (!ret!!.isInGroupCall && isGroupCall) {
                    ret = Conversation(uin, true)
                    activeConversationMap[uin] = ret!!
                    activeConversationList.clear()
                    activeConversationList.addAll(activeConversationMap.values)
                }
            }
        }

        return ret
    }

    @JvmStatic
    fun getConversation(uin: Long): Conversation? {
        return getConversation(uin, false)
    }

    //已发出请求的缓存，收到回复或发送超时时取出
    private var gReqCache: SparseArray<MMessage>? = null
    /**
     * Monitor for every read and write of gReqCache.
     */
    private val gSynObjCache = Any()

    /**
     * Creates the cache if it is missing, so caching after clearAll still works.
     */
    private fun cacheMsg(id: Int, msg: MMessage) {
        synchronized(gSynObjCache) {
            if (null == gReqCache) {
                gReqCache = SparseArray<MMessage>()
            }

            gReqCache?.put(id, msg)
        }
    }

    /**
     * Takes the entry and removes it in one locked step. Whichever of a reply in handleMessage or
     * a RequestAckMessage timeout arrives first gets the request; the other finds null and
     * discards.
     */
    private fun cacheMsgOut(id: Int): MMessage? {
        var ret: MMessage? = null
        synchronized(gSynObjCache) {
            if (null == gReqCache) {
                gReqCache = SparseArray<MMessage>()
            }

            ret = gReqCache?.get(id)
            gReqCache?.remove(id)
        }

        return ret
    }

    /**
     * Empties the cache under the lock. clearAll then sets the reference to null.
     */
    private fun cacheClaer() {
        synchronized(gSynObjCache) {
            /* only sign out, clear cache*/
            gReqCache?.run {
                gReqCache?.clear()
                return
            }
        }
    }


    @JvmStatic
    @Synchronized
    fun initial(context: Context) {
        // Without a valid login nothing starts, and later calls stay inert until initial succeeds.
        if (!SipLoginAccountInfo.isValid()) {
            return
        }

        // Only the first call after startup or release creates a fresh cache and starts the
        // handler thread and message handlers.
        if (null == mContext) {
            gReqCache = SparseArray<MMessage>()
            start(context)
        }
    }

    @JvmStatic
    @Synchronized
    fun release(context: Context?) {
        // stop runs first so no handler or EventBus callback can reach the conversations while
        // clearAll releases them.
        stop()

        clearAll()
    }

    /**
     * Releases each conversation under the map lock, drops the current call and the request cache,
     * and returns every group status to closed.
     */
    private fun clearAll() {
        synchronized(activeConversationMap) {
            for (conver in activeConversationList) {
                conver.release()
            }

            activeConversationList.clear()
            activeConversationMap.clear()
        }

        gCallInfo = null

        cacheClaer()

        gReqCache = null

        mPreGroupCallGid = 0
        mGroupCallStatus = GroupCallStatus.GroupCallClosed
        mPreGroupCallStatus = GroupCallStatus.GroupCallClosed

        Tracer.d(THIS_FILE, "clearAll -- done!")
    }

    @JvmStatic
    @Synchronized
    fun logout(context: Context?) {
        // Only hangs up the active call. gIsQuitting stays true afterwards, so queued handler work
        // is dropped, but the message handlers stay registered until release.
        quit()
    }

    @JvmStatic
    fun getCurCall(): Conversation? {
        // The conversation the UI treats as current. It is set on outgoing calls, answers and
        // incoming rings, and cleared by clearAll or a failed group reply.
        return gCallInfo
    }

    /** Media server address (as an int) and port of the current group call. */
    private var mCurIp = 0
    private var mCurPort = 0

    @JvmStatic
    fun getCurIp(): Int = mCurIp

    @JvmStatic
    fun getCurPort(): Int = mCurPort

    /**
     * Media of a one-to-one call arrived that nobody listens to: true when it belongs to the
     * current connected call (whose session plays it).
     */
    @JvmStatic
    fun startListenMedia(context: Context, send: Int, ssrc: Int): Boolean {
        // The ssrc is only logged; the result depends only on whether send equals the uin of a
        // valid current call.
        val call = getCurCall()
        val ours = call != null && call.isValid && call.uin == send.toLong()
        Tracer.i(THIS_FILE, "startListenMedia - send:$send, ssrc:$ssrc, current call:$ours")
        return ours
    }

    @JvmStatic
    fun getCalls(): List<Conversation> {
        // The caller gets the live snapshot list, which is cleared and refilled whenever a
        // conversation is added.
        return activeConversationList
    }

    //是否有在通话的UIN
    @JvmStatic
    fun isOnConversation(): Boolean {
        val curCall = getCurCall()
        return null != curCall && curCall.isValid
    }

    //外呼
    @JvmStatic
    @Synchronized
    fun makeCallSingle(context: Context, uin: Long): Boolean {
        // Held inside the object lock taken by @Synchronized. The incoming notification paths take
        // the same mCallLock.
        synchronized(mCallLock) {
            // checkCallBefore returns null to go on; any other value is returned unchanged.
            var ret = checkCallBefore(context, uin)
            ret?.apply {
                return this
            }
            // Creates the conversation entry if the uin has none, before any request is sent.
            var conversation: Conversation = getConversation(uin, true) ?: return false
            //启动通话
            if (conversation.startCall()) {
                // 发送请求，向服务器请求与对方通话
                val msg = RequestOrderProvider.requestCallUserReq(context, uin)

                if (null != msg) {
                    // The reply is matched through this id. gCallInfo becomes the new conversation
                    // only after the request exists.
                    cacheMsg(StringUtil.parseIntNotEmpty(msg.msgId, 0), msg)
                    //记录当前对话
                    gCallInfo = conversation
                    Tracer.e("cyTest", "==============333")
                    return true
                } else {
                    // Failure codes as passed here: 1003 when no request could be built, 1002 when
                    // startCall refused to start.
                    conversation.onCallFailed(1003)
                }
            } else {
                conversation.onCallFailed(1002)
            }
            return false
        }
    }

    /**
     * Returns false to reject, true after showing the status-error toast, and null when the call
     * may go ahead. Checks run in this order: group status, context, member status 1, own or zero
     * uin, existing valid call, phone idle.
     */
    private fun checkCallBefore(context: Context?, uin: Long): Boolean? {

        if (mGroupCallStatus != GroupCallStatus.GroupCallClosed) {
            return false
        }
        mGroupCallStatus = GroupCallStatus.GroupCallClosed
        Tracer.i(THIS_FILE, "makeCall -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }

        // The callee must be a known member with status 1; otherwise a toast is shown and true is
        // returned.
        val companyMember = GroupsHodler.getCompanyMember(uin)
        if (null == companyMember || 1 != companyMember.status) {
            StringUtil.showToastForeground(context, R.string.tip_call_call_failed_status_error, 0)
            return true
        }


        if ((INVALID_UIN == uin) || uin.toInt() == SipLoginAccountInfo.getUinNum()) {
            return false
        }

        // A valid current call blocks a new one. Its errCode is set to 10010 before false is
        // returned.
        if (null != gCallInfo) {
            if (gCallInfo!!.isValid) {
                Tracer.i(THIS_FILE, "already had a calling, no more call! show calling activity.")
                //有呼叫，那就只显示当前呼叫的

                gCallInfo!!.errCode = 10010
                return false
            }
        }

        //系统电话非空闲时不发起呼叫
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return if (TelephonyManager.CALL_STATE_IDLE != tm.callState) {
            false
        } else null

    }

    //挂断
    @JvmStatic
    @Synchronized
    fun hangUp(context: Context?, uin: Long, isTimeOut: Boolean): Boolean {
        // The reset broadcast goes out before any check, so it is sent even when the uin is 0 or
        // has no conversation.
        if (context != null) {
            context.sendBroadcast(Intent("com.zenbeza.movnow.conference.CALL_RESET"))
        }
        Tracer.i(THIS_FILE, "hangUp -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }

        if (INVALID_UIN == uin) {
            return false
        }

        val instance = ConversationsHolder
        // Lookup without creating, so hanging up an unknown uin only returns false.
        val conversation = getConversation(uin) ?: return false
        var retErr: Int = 1002
        var msg: MMessage? = null
        // Every hang-up that passes the checks clears isAnswer and tells ConferencesHolder to stop
        // a pending group join.
        ConversationsHolder.isAnswer = false
        ConferencesHolder.hangUpStartJoinGroup()

        // A ringing conversation is refused. For one-to-one calls the action sent is 3 on ring
        // timeout and 2 when the user refuses. While a group call rings, the group action 2 is
        // sent for the new temporary gid.
        if (conversation.isRinging) {
            //挂断来电
            if (isTimeOut) {
                if (conversation.startRefuse(true)) {
                    retErr = 0

                    // On timeout, only the closed and GroupInComing statuses build a request. Any
                    // other status leaves msg null, so the conversation is closed locally.
                    if (mGroupCallStatus == GroupCallStatus.GroupCallClosed) {
                        msg = RequestOrderProvider.requestCalledUserActionReq(
                            context, uin, 3
                        )


                    } else if (mGroupCallStatus == GroupCallStatus.GroupInComing) {
                        msg = RequestOrderProvider.requestGroupCalledUserActionReq(
                            context, uin,
                            GroupsHodler.getInstance().loadNewTempGid().toInt(),
                            2
                        )
                    }
                }
            } else {
                if (conversation.startRefuse(false)) {
                    retErr = 0
                    msg = if (mGroupCallStatus == GroupCallStatus.GroupInComing) {
                        RequestOrderProvider.requestGroupCalledUserActionReq(
                            context, uin,
                            GroupsHodler.getInstance().loadNewTempGid().toInt(),
                            2
                        )
                    } else {
                        RequestOrderProvider.requestCalledUserActionReq(
                            context, uin, 2
                        )
                    }
                }
            }
        } else {
            //挂断当前通话
            if (conversation.startClose()) {
                // The close request is sent only when no group call is active. Otherwise msg stays
                // null and onClosed(1003) closes the conversation locally.
                if (mGroupCallStatus == GroupCallStatus.GroupCallClosed) {
                    msg = RequestOrderProvider.requestUserCloseCallReq(context, uin)
                }
                retErr = 0
            }
        }
        //一般request都是成功的，真正的错误会在rep给出来
        return if (null != msg) {
            // The reply or its ack timeout finishes the close. The status broadcast is posted at
            // once with no delay.
            cacheMsg(StringUtil.parseIntNotEmpty(msg.msgId, 0), msg)
            instance.onCallStatuChanged()
            true
        } else {
            // Example: if startRefuse or startClose returns false, retErr stays 1002 and
            // onClosed(1002) runs; if it returns true but no request was built, onClosed(1003)
            // runs.
            conversation.onClosed(if (retErr == 0) 1003 else retErr)
            instance.onCallStatuChanged()
            false
        }
    }

    //接听来电
    @JvmStatic
    @Synchronized
    fun answer(context: Context?, uin: Long, callType: Int): Boolean {
        Tracer.i(THIS_FILE, "answer -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }

        if (INVALID_UIN == uin) {
            return false
        }

        val conversation: Conversation?
        if (callType == 2) {
            // callType 2 selects the group path. The status is forced to GroupInComing, and the
            // group conversation is created if needed and becomes current even before the null
            // check.
            mGroupCallStatus = GroupCallStatus.GroupInComing
            conversation = getConversation(uin, true, true)
            gCallInfo = conversation
            if (null == conversation) {
                return false
            }
        } else {
            conversation = getConversation(uin)
            if (null == conversation || !conversation.isValid) {
                return false
            }
        }

        // Answering an already connected call only rebroadcasts the status and returns true.
        if (conversation.isConnected) {
            onCallStatuChanged()
            return true
        }

        ConversationsHolder.isAnswer = true

        if (mGroupCallStatus === GroupCallStatus.GroupInComing) {
            // On the group path, conversation.startClose() is the gate. Group action 1 is sent
            // with the new temporary gid, and the status stays GroupInComingAccepting until
            // CalledGroupUserActionRep or the ack timeout settles it.
            if (conversation.startClose()) {
                val msg = RequestOrderProvider.requestGroupCalledUserActionReq(context,
                    uin,
                    GroupsHodler.getInstance().loadNewTempGid().toInt(),
                    1
                )
                if (null != msg) {
                    mGroupCallStatus = GroupCallStatus.GroupInComingAccepting
                    cacheMsg(StringUtil.parseIntNotEmpty(msg.msgId, 0), msg)
                    //停止来电超时检测
                    conversation.stopTimeOutInComing(getParseHandler(), HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER)
                    onCallStatuChanged()
                    return true
                } else {
                    // If no request could be built, the status goes back to closed and the accept
                    // fails with 1003.
                    mGroupCallStatus = GroupCallStatus.GroupCallClosed
                    conversation.onAcceptFailed(false, 1003)
                    onCallStatuChanged()
                }
            }
        } else {
            if (mGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                // A leftover group status is only logged; the one-to-one accept continues anyway.
                Tracer.w(THIS_FILE, "GroupCallStatus is error -- mGroupCallStatus:" + mGroupCallStatus.ordinal)
            }
            if (conversation.startAccept()) {
                val msg = RequestOrderProvider.requestCalledUserActionReq(
                    context, uin, 1
                )
                if (null != msg) {
                    cacheMsg(StringUtil.parseIntNotEmpty(msg.msgId, 0), msg)

                    //停止来电超时检测
                    conversation.stopTimeOutInComing(getParseHandler(), HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER)
                    onCallStatuChanged()
                    return true
                } else {
                    conversation.onAcceptFailed(false, 1003)
                }
            } else {
                conversation.onAcceptFailed(false, 1002)
            }
        }

        return false
    }

    @JvmStatic
    @Synchronized
    fun mediaTimeoutReConnet(context: Context?, uin: Long): Boolean {
        Tracer.i(THIS_FILE, "mediaTimeoutReConnet -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }

        if (INVALID_UIN == uin) {
            return false
        }

        // Only runs when the current transport type is enabled in MProxy.
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            return false
        }
        // The uin's group conversation, created or replaced as needed, becomes the current call.
        gCallInfo = getConversation(uin, true, true)

        if (null == gCallInfo) {
            return false
        }
        mGroupCallStatus = GroupCallStatus.GroupInComing
        // Copies the current temporary gid into the new one so that the gid check in the
        // CalledGroupUserActionRep branch matches the reply to this rejoin.
        GroupsHodler.getInstance().persistNewTempGid(GroupsHodler.getInstance().loadCurrTempGid())
        RequestOrderProvider.requestGroupCalledUserActionReq(
            context, uin, GroupsHodler.getInstance().loadCurrTempGid().toInt(), 1
        )

        // false is returned on every path. The rejoin request is not cached, so its outcome comes
        // only through the CalledGroupUserActionRep handling.
        return false
    }

    @JvmStatic
    @Synchronized
    fun startTalking(context: Context?, uin: Long): Boolean {
        Tracer.i(THIS_FILE, "startTalkingMeida -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }
        // Talking is allowed only on the current call, and only for the uin of that call.
        if (null != gCallInfo && null != gCallInfo) {
            if (gCallInfo!!.uin != uin) {
                return false
            }
        } else {
            return false
        }
        if (INVALID_UIN == uin) {
            return false
        }

        // If the media session already plays, true is returned without the cue sound or a new
        // status update.
        if (SoldeRaMediaSession.isPlay()) {
            return true
        }
        //播放打开麦克风声音
        val streamid = SoundPoolUtils.getInstance(context).play(4, 0)
        if (SoldeRaMediaSession.startTalking(uin)) {
            KLog.e("讲话成功")
            KLog.e("这里收到了几次")
            // Tells the PTT client that the user's own uin started speaking (1); stopTalking sends
            // 0.
            PTTClient.getInstance().conversationsManager().p2PSpeakStatusUpdate(
                1,
                SipLoginAccountInfo.getUinNum().toLong()
            )
            onCallStatuChangedDelayed()
            return true
        } else {
            if (streamid > 0) {
                //讲话失败了，还是终结这次讲话好了
                SoundPoolUtils.getInstance(context).stop(streamid)
            }
            Tracer.w(THIS_FILE, "onTalking - failed!")
            return false
        }
    }

    /**
     * Stops only when the media session reports that the user is speaking. The speak status is
     * sent before the session stops.
     */
    @JvmStatic
    @Synchronized
    fun stopTalking(context: Context?, uin: Long): Boolean {
        Tracer.i(THIS_FILE, "stopTalkingMeida -- context:" + context + ", uin:" + uin)
        if (null == context) {
            return false
        }
        if (null != gCallInfo && null != gCallInfo) {
            if (gCallInfo!!.uin != uin) {
                return false
            }
        } else {
            return false
        }
        if (INVALID_UIN == uin) {
            return false
        }

        // Looked up without creating, so a current call missing from the map also returns false.
        val conversation = getConversation(uin)
        if (null == conversation) {
            return false
        }
        if (!SoldeRaMediaSession.isMySpeaking()) {
            Tracer.i(THIS_FILE, "stopTalkingMeida -- not start yet! ")
            return false
        }
        KLog.e("这里收到了几次")
        PTTClient.getInstance().conversationsManager().p2PSpeakStatusUpdate(
            0,
            SipLoginAccountInfo.getUinNum().toLong()
        )
        SoldeRaMediaSession.stopTalking()

        return true
    }


    private fun start(context: Context) {
        // 避免重复初始化哦~
        synchronized(this) {
            if (null == mContext) {
                mContext = context.applicationContext
                gIsQuitting = false

                conversationHandlerThread = HandlerThread(STR_CONVERSATION_THREAD_NAME)
                conversationHandlerThread!!.start()
                mHandler = ConversationHandler(conversationHandlerThread!!.looper)
            }
        }
        // The registration check lets start run again after stop without registering twice on
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Registers for wrapped messages and for the two group protobuf classes that arrive
        // unwrapped; stop removes the same three.
        NewMessageReceiver.addHandler(this, ReceivedMessageBean::class.java, 0)
        NewMessageReceiver.addHandler(this, ProtoBufManager.UserCalledGroupNotifyReq::class.java, 0)
        NewMessageReceiver.addHandler(this, ProtoBufManager.CalledGroupUserActionRep::class.java, 0)
    }

    private fun stop() {
        // Set before anything is torn down, so messages already queued on the handler are dropped.
        gIsQuitting = true

        mGroupCallUins.clear()
        mGroupIncomingSeqCache.clear()

        NewMessageReceiver.removeHandler(this, ReceivedMessageBean::class.java)
        NewMessageReceiver.removeHandler(this, ProtoBufManager.UserCalledGroupNotifyReq::class.java)
        NewMessageReceiver.removeHandler(this, ProtoBufManager.CalledGroupUserActionRep::class.java)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        synchronized(ConversationsHolder) {
            if (null != mContext) {
                // The thread is interrupted and its looper quit. mHandler is cleared with it, so
                // getParseHandler builds a new pair if it is called later.
                conversationHandlerThread?.let {
                    it.interrupt()
                    it?.quit()
                    conversationHandlerThread = null
                }
                mHandler = null
                mContext = null
            }
        }
    }

    private fun quit() {
        // gIsQuitting is set before the hang-up, so timers and broadcasts queued for it are
        // dropped, but the close request itself is still sent.
        gIsQuitting = true

        //先挂断通话
        if (null != gCallInfo && gCallInfo!!.isValid) {
            hangUp(mContext, gCallInfo!!.uin, false)
        }
    }

    private fun getParseHandler(): ConversationHandler {
        // Reuses the live thread. Otherwise it starts a new one, so any timer or broadcast after
        // stop creates a thread whose messages are dropped while gIsQuitting is true.
        if (null != conversationHandlerThread && conversationHandlerThread!!.isAlive) {
            return mHandler!!
        }

        synchronized(ConversationsHolder) {
            conversationHandlerThread = HandlerThread(STR_CONVERSATION_THREAD_NAME)
            conversationHandlerThread!!.start()
            mHandler = ConversationHandler(conversationHandlerThread!!.looper)
        }

        return mHandler!!
    }

    private fun processMediaCallback(error: Int, msg: String?) {
        // Error and text are not used; every media callback turns into a status broadcast.
        notifyCallStatuChanged(mContext)
    }


    /**
     * Returns 0 when the message was consumed and -1 otherwise. Notifications and replies arrive
     * wrapped in ReceivedMessageBean, while group notifications and group action replies arrive as
     * raw protobuf objects.
     */
    override fun handleMessage(endPoint: MEndPoint, message: Any): Int {
        var handled = false
        var callChanged = false
        if (message is ReceivedMessageBean) {
            val msgId = message.msgId
            val msgObj = message.obj
            Tracer.i(
                THIS_FILE, "handle Msg - endPoint:" + endPoint.target +
                        ", msgId:" + msgId + ", msgObj:" + msgObj.javaClass
            )

            if (msgObj is ProtoBufManager.NotifyUserStatusReq) { //通话状态通知
                val uin = msgObj.uin
                val status = msgObj.status
                val seq = msgObj.seq
                val ssrc = msgObj.ssrc

                var conver:Conversation? = null
                // A status with uin 0 applies to the current call instead of a map entry.
                if(0L==uin) {
                    conver= getCurCall()
                }else{
                    conver = getConversation(uin)
                }

                Tracer.i(
                    THIS_FILE,
                    "NotifyUserStatusReq - uin:" + uin + ", status:" + status +
                            ", seq:" + seq + ", ssrc:" + ssrc + ", conversation:" + conver
                )

                callChanged = true
                if (null != conver) {
                    // Every status notice stops the outgoing timer, even one then skipped with -1
                    // because a group call is active.
                    conver.stopTimeOutOutGoing(getParseHandler(), HANDLE_MSG_MEDIA_OUTGOING_TIMEOUIT_TIMER)
                    if (mGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                        return -1
                    }
                    // Maps server status to close codes. For example, status 4 closes with 10004
                    // when it names the user's own uin and with 10003 for the peer. Unknown
                    // statuses still count as handled but trigger no broadcast.
                    when (status) {
                        1 -> conver.onClosedPassive(10006)
                        2 -> conver.onConnected()
                        3 -> conver.onClosedPassive(10005)
                        4 -> conver.onClosedPassive(
                            if (SipLoginAccountInfo.getUinNum().toLong() == uin) 10004 else 10003
                        )
                        5 -> conver.onClosedPassive(
                            if (SipLoginAccountInfo.getUinNum().toLong() == uin) 10001 else 10002
                        )
                        7 -> {
                            conver.onClosedPassive(10014)
                            Tracer.i(THIS_FILE, "Timeout. server stop session !! - uin$uin")
                        }
                        10 -> {
                            if (SipLoginAccountInfo.getUinNum().toLong() != uin) {
                                Tracer.w(THIS_FILE, "error in OWN_BAD_NET!! uin:$uin")
                            }
                            conver.onClosedPassive(10001)
                        }
                        else -> {
                            callChanged = false
                        }
                    }
                }
                handled = true


            } else if (msgObj is ProtoBufManager.UserCalledNotifyReq) { //被呼叫通知
                //有正在进行的群呼
                if (isGroupCallActiving()) {
                    // A one-to-one call arriving during a group call is refused with action 2 and
                    // not recorded locally.
                    RequestOrderProvider.requestCalledUserActionReq(
                        mContext,
                        msgObj.uin,
                        2
                    )
                    return -1
                }

                // Both the phone-state and the record-audio permission are needed. Without them
                // the call is refused after a toast.
                if (!XXPermissions.isGranted(mContext!!, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.showShort(R.string.str_tips_call_record)
                    RequestOrderProvider.requestCalledUserActionReq(
                            mContext,
                            msgObj.uin,
                            2
                    )
                    return -1
                }

                // Locks the class object and then mCallLock, so placing and receiving calls do not
                // overlap.
                synchronized(ConversationsHolder::class.java) {
                synchronized(mCallLock) {
                    val uin = msgObj.uin

                    val ip = msgObj.mediaip
                    val port = msgObj.mediaport
                    val sampleRate = msgObj.getSampleRate()
                    val codec = msgObj.getCodec()
                    val calltype = msgObj.calltype
                    setNeedPause(calltype==1)
                    Tools.logD("needPause=$needPause")

                    val conver: Conversation? = getConversation(uin, true)
                    Tracer.i(THIS_FILE,
                            "UserCalledNotifyReq - uin:" + uin +
                                    ", ip:" + SoldeRaMediaSession.longToIP(ip) + ", port:" + port +
                                    ", sampleRate:" + sampleRate + ", codec:" + codec + ", conversation:" + conver + ",calltype:" + calltype
                    )

                    if (null != conver) {
                        //是否自动答复
                        conver.isAutoAnswer = calltype == 6

                        // With a valid current call, a repeated ring from the same uin is
                        // processed again. A different call gets the new uin hung up, and 0 is
                        // returned.
                        if (null != gCallInfo) {
                            if (gCallInfo!!.isValid) {
                                if (gCallInfo!!.uin == conver.uin && gCallInfo!!.isRinging) {
                                    Tracer.w(THIS_FILE, "there is a same incoming call! uin:" + gCallInfo!!.uin)
                                } else {
                                    //有呼叫，那么，后面的会拒绝，忙线
                                    Tracer.w(
                                            THIS_FILE,
                                            "too many call, hangup this! local call - uin:" + gCallInfo!!.uin +
                                                    "status:" + gCallInfo!!.convStatus
                                    )
                                    hangUp(mContext, uin, false)
                                    return 0
                                }
                            }
                        }

                        // If the conversation rejects the media parameters, it is hung up
                        // immediately.
                        if (!conver.onIncoming(mContext, ip, port, sampleRate, codec)) {
                            Tracer.w(THIS_FILE, "something wrong in process incoming! hangup!")
                            hangUp(mContext, uin, false)
                            return 0
                        }

                        //开启来电超时
                        conver.setTimeOutInComing(
                                getParseHandler(),
                                HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER,
                                TIMEOUT_INCOMING
                        )

                        //记录当前对话
                        gCallInfo = conver
                        //通知来电
                        RxBus.getDefault().post(ConversationsHolder::class.java.canonicalName)
                        // Set so the status broadcast below is scheduled once, after the 200 ms
                        // delay.
                        callChanged = true
                    }
                    handled = true
                }
                }
            }


            // Notifications never touch the request cache; only messages not handled above are
            // tried as replies.
            if (handled) {

                if (callChanged) {
                    onCallStatuChangedDelayed()
                }

                return 0
            }

            run {
                /*在cache中查找对应的请求
                      * */
                val msgReq = cacheMsgOut(msgId)
                if (null == msgReq) {
                    Tracer.i(THIS_FILE, "req not found, Message discard !!")
                    return -1
                }
                handled = true

                // Skipped (0) during a group call. Results 0 and 1 start the outgoing timer; 2 to
                // 5 fail with 10010 to 10013, for example 3 gives 10011. Other results give -1.
                if (msgObj is ProtoBufManager.CallUserRep) { //呼叫返回
                    if (mGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                        return 0
                    }
                    val callReq = msgReq.messageObject as ProtoBufManager.CallUserReq
                    val callResult = msgObj as ProtoBufManager.CallUserRep

                    val result = callResult.baseResponse.ret
                    val ip = callResult.mediaip
                    val port = callResult.mediaport
                    val calltype = callResult.calltype
                    val conver = getConversation(callReq.uin)

                    Tracer.i(THIS_FILE, "CallUserRep - ret:" + result + ", ip:" +
                            SoldeRaMediaSession.longToIP(ip) + ", port:" + port+",calltype="+calltype)
                    if (null != conver) {
                        if (result == 0 || result == 1) {
                            //成功、进行中
                            if (conver.onCalling(mContext, ip, port)) {
                                //开启呼出超时
                                conver.setTimeOutOutGoing(
                                        getParseHandler(),
                                        HANDLE_MSG_MEDIA_OUTGOING_TIMEOUIT_TIMER,
                                        TIMEOUT_OUTGOING
                                )
                            } else {
                                // If the conversation cannot start the outgoing media, the call is
                                // hung up at once.
                                hangUp(mContext, conver.uin, false)
                            }
                        } else if (result == 2) {
                            conver.onCallFailed(10010)
                        } else if (result == 3) {
                            conver.onCallFailed(10011)
                        } else if (result == 4) {
                            conver.onCallFailed(10012)
                        } else if (result == 5) {
                            conver.onCallFailed(10013)
                        } else {
                            handled = false
                        }
                    }
                } else if (msgObj is ProtoBufManager.UserCloseCallRep) { //终止呼叫返回
                    // Applies to the current call, not to the uin in the request. Results 0 and 1
                    // both close successfully.
                    val callRep = msgObj as ProtoBufManager.UserCloseCallRep

                    val result = callRep.baseResponse.ret
                    val conver = gCallInfo

                    Tracer.i(THIS_FILE, "CallUserRep - ret:$result")
                    if (null != conver) {
                        if (result == 0) {
                            //挂断成功
                            conver.onClosedOk()
                        } else if (result == 1) {
                            //在进行中
                            conver.onClosedOk()
                        } else {
                            handled = false
                        }
                    }
                } else if (msgObj is ProtoBufManager.CalledUserActionRep) { //呼叫操作回复
                    // The action comes from the cached request. Action 1 is an accept (0 connects,
                    // -1 fails); any other action is a refusal (0 confirmed, -1 not).
                    if (mGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                        return -1
                    }
                    val actReq = msgReq.messageObject as ProtoBufManager.CalledUserActionReq

                    //回复
                    val callResult = msgObj as ProtoBufManager.CalledUserActionRep

                    val action = actReq.action
                    val result = callResult.baseResponse.ret
                    val conver = gCallInfo

                    Tracer.i(THIS_FILE, "CalledUserActionRep - action:$action, ret:$result")
                    if (null != conver) {
                        if (1 == action) {
                            if (result == -1) {
                                conver.onAcceptFailed(true, result)
                            } else if (result == 0) {
                                conver.onConnected()
                            } else {
                                handled = false
                            }
                        } else {
                            if (result == -1) {
                                conver.onRefused(false)
                            } else if (result == 0) {
                                conver.onRefused(true)
                            } else {
                                handled = false
                            }
                        }
                    }
                }

                //状态有改变，通知一下，好的，不好的都改
                if (handled) {
                    // Any settled reply schedules one delayed status broadcast, whether the result
                    // was good or bad.
                    onCallStatuChangedDelayed()

                    return 0
                }

            }
        } else {
            if (message is ProtoBufManager.UserCalledGroupNotifyReq) {  // 群组通话消息通知
                synchronized(ConversationsHolder::class.java) {
                synchronized(mCallLock) {
                    val seq = message.getSeq()
                    if (mGroupIncomingSeqCache.contains(seq)) {
                        Tracer.i(THIS_FILE, "seq重复")
                    } else {
                        // The seq is recorded before any check, so a refused notification is also
                        // never handled again.
                        mGroupIncomingSeqCache.add(seq)

                        val loadCurrTempGid =
                            GroupsHodler.getInstance().loadCurrTempGid()
                        Tracer.i(THIS_FILE, "群呼来电--GroupCallStatus:" + mGroupCallStatus + ",loadCurrTempGid:" + loadCurrTempGid + ",gid:" + message.getGid())


                        // Missing permissions refuse the group call with group action 2 and stop
                        // processing.
                        if (!XXPermissions.isGranted(mContext!!, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)) {
                            ToastUtils.showShort(R.string.str_tips_call_record)
                            RequestOrderProvider.requestGroupCalledUserActionReq(
                                    mContext,
                                    message.getCaller(),
                                    message.getGid(),
                                    2
                            )

                            return -1
                        }

                        // Any non-closed group status refuses the new group call.
                        if (isGroupCallActiving()) {
                            ToastUtils.showShort("当前存在一个临时群呼")
                            RequestOrderProvider.requestGroupCalledUserActionReq(
                                mContext,
                                message.getCaller(),
                                message.getGid(),
                                2
                            )
                            return -1
                        }

                        if (isCannotGetOtherGroupCall()) {
                            Tracer.i(THIS_FILE, "不能接受其他群呼")
                            if (message.getGid().toLong() != GroupsHodler.getInstance().loadCurrTempGid()) {
                                RequestOrderProvider.requestGroupCalledUserActionReq(
                                    mContext,
                                    message.getCaller(),
                                    message.getGid(),
                                    2
                                )
                            }
                            return -1
                        }
                        val type = message.getType()

                        val uin: Long = message.getCaller()
                        // Creates or upgrades the caller's entry to a group conversation. Types 6
                        // and 1 mark it for auto-answer.
                        val conver = getConversation(uin, true, true)
                        Tracer.i(
                            THIS_FILE,
                            "tpye：$type"
                        )
                        if (null != conver) {
                            conver.setGroupVedioCallType(type)

                            conver.isAutoAnswer = (
                                    type == 6
                                    || type == 1
                                    )
                        }
                        Tracer.i(
                            THIS_FILE, "UserCalledGroupNotifyReq - uin:" + uin +
                                    ", sampleRate:0" + ", codec:0"
                        )
                        if (null != conver) {
                            // With a valid current call, a repeated ring from the same uin goes
                            // on. A current group call gets the new uin hung up, and a current
                            // one-to-one call keeps priority: the group call is logged, refused
                            // and shown as missed.
                            if (null != gCallInfo) {
                                if (gCallInfo!!.isValid) {
                                    if (gCallInfo!!.uin == conver.uin && gCallInfo!!.isRinging) {
                                        Tracer.w(
                                            THIS_FILE,
                                            "there is a same incoming call! uin:" + gCallInfo!!.uin
                                        )
                                    } else {
                                        Tracer.i(
                                            THIS_FILE,
                                            "gCallInfo.getUin:" + gCallInfo!!.uin + ", conversation.getUin:" + conver.uin +
                                                    ", gCallInfo.isRinging:" + gCallInfo!!.isRinging +
                                                    ", gCallInfo.isInGroupCall:" + gCallInfo!!.isInGroupCall
                                        )
                                        if (gCallInfo!!.isInGroupCall) {
                                            Tracer.w(
                                                THIS_FILE,
                                                "too many call, hangup this! local call - uin:" + gCallInfo!!.uin +
                                                        "status:" + gCallInfo!!.convStatus
                                            )
                                            hangUp(mContext, uin, false)
                                            return 0
                                        } else {
                                            // The member count is the number of ';'-separated
                                            // parts; for example "12;34;56" gives 3.
                                            val groupUsers: Array<String> = (message.getUins().toString() + "").split(";".toRegex())
                                                .toTypedArray()
                                            ChatHistoryOp.getInstance(mContext)
                                                    .logTempGroupCall(message.getGid().toLong(), message.getCaller(), groupUsers.size)

                                            RequestOrderProvider.requestGroupCalledUserActionReq(
                                                    mContext,
                                                    message.getCaller(),
                                                    message.getGid(),
                                                    2
                                            )

                                            NotificationsMgr(mContext)
                                                    .showNotificationForMissedGroupCall(null)
                                            return 0
                                        }
                                    }
                                }
                            }
                            // The status is saved so that refusal or failure can restore it.
                            mPreGroupCallStatus = mGroupCallStatus
                            mGroupCallStatus = GroupCallStatus.GroupInComing
                            //通知来电

                            if (!conver.onGroupCallIncoming(mContext, 0, 0)) {
                                Tracer.w(THIS_FILE, "something wrong in process incoming! hangup!")
                                hangUp(mContext, uin, false)
                                return 0
                            }
                            //开启来电超时
                            conver.setTimeOutInComing(
                                getParseHandler(), HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER,
                                TIMEOUT_INCOMING
                            )
                            gCallInfo = conver

                            // Caller first, then the members; for example caller 7 with "8;9"
                            // gives "7;8;9".
                            val caller_group = uin.toString() + ";" + message.getUins().string
                            mGroupCallUins.put(message.getGid().toLong(), caller_group)

                            // The gid the reply must carry: the CalledGroupUserActionRep branch
                            // drops replies whose gid differs from this value.
                            GroupsHodler.getInstance().persistNewTempGid(message.getGid().toLong())
                            // Rings, posts the full-screen notification and opens the group call
                            // screen by class name.
                            showCall("com.zalnetor.social.module.tempgroup.TempGroupMultipleActivity")

                            //写插入数据库操作
                            GroupsHodler.getInstance().persistTempCaller(uin.toInt())
                            val groupUsers = (message.getUins().toString() + "").split(";".toRegex())
                                .toTypedArray()
                            ChatHistoryOp.getInstance(mContext)
                                .logTempGroupCall(message.getGid().toLong(), message.getCaller(), groupUsers.size)


                            Tracer.i(THIS_FILE, "群呼来电--one")
                        }
                        // A processed notification returns 0 after scheduling the delayed
                        // broadcast.
                        onCallStatuChangedDelayed()
                        return 0
                    }
                }
                }
                // Reached only for a repeated seq.
                return -1
            }


            if (message is ProtoBufManager.CalledGroupUserActionRep) {
                Tracer.i(
                    THIS_FILE,
                    "处理群呼来电请求的回应--GroupCallStatus:" + mGroupCallStatus
                )
                val result = message
                val gid = result.getGid()
                val loadNewTempGid =
                    GroupsHodler.getInstance().loadNewTempGid()
                Tracer.i(
                    THIS_FILE,
                    "处理群呼来电请求的回应--GroupCallStatus:" + mGroupCallStatus + ",loadNewTempGid:" + loadNewTempGid + ",gid:" + gid
                )
                // A valid one-to-one current call takes priority; group replies are then skipped.
                if (gCallInfo != null && gCallInfo!!.isValid && !gCallInfo!!.isInGroupCall) {
                    return -1
                }

                // Only the reply for the group call that last rang counts.
                if (gid.toLong() != GroupsHodler.getInstance().loadNewTempGid()) {
                    return -1
                }

                val errorRet = result.baseResponse.ret
                // An error hides the incoming UI. The status goes back to the saved one, which
                // also clears the current call, or to closed. The user is then told the group was
                // dissolved.
                if (errorRet != 0) {
                    postEvent(ConversationsOpMsg(ConversationsOpMsg.RESULT_ERROR, 0)) //发出来电通知，隐藏界面
                    if (mPreGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                        mGroupCallStatus = mPreGroupCallStatus
                        gCallInfo = null
                    } else {
                        mGroupCallStatus = GroupCallStatus.GroupCallClosed
                    }

                    Tracer.e("Group", "群组不存在")
                    ToastUtil.showToast(R.string.str_group_has_been_dissolved)
                    EventBus.getDefault().post(QuitGroupCallMsg())
                    return -1
                } else {
                    Tracer.e("Group", "被叫操作后服务器反馈：成功")
                }

                val action = result.getAction()
                // ret equals errorRet, which is 0 at this point, so the 0 branches below are the
                // ones taken.
                val ret = result.baseResponse.ret
                val conver = gCallInfo

                Tracer.i(
                    THIS_FILE,
                    "CalledUserActionRep - action:$action, ret:$ret"
                )

                if (null != conver) {
                    if (1 == action) {
                        when (ret) {
                            -1 -> {
                                mGroupCallStatus = GroupCallStatus.GroupCallClosed
                                conver.onAcceptFailed(true, ret)
                            }
                            0 -> {
                                // On accept, the new gid becomes the current one, the earlier
                                // group call is quit if its gid differs, and the media address is
                                // stored for getCurIp and getCurPort before entering the group.
                                mGroupCallStatus = GroupCallStatus.GroupCallConnected
                                mPreGroupCallStatus = GroupCallStatus.GroupCallClosed
                                // 持久化存储群组
                                GroupsHodler.getInstance().persistCurrTempGid(loadNewTempGid)
                                GroupsHodler.updateTempGroupMembersStatusCache()

                                if (conver.isInGroupCall && mPreGroupCallGid != 0 && mPreGroupCallGid != gid) {
                                    // 同时退出上一个群呼
                                    GroupsManager.memberQuitGroupCall(mPreGroupCallGid)
                                }

                                //通知开启mm流
                                val ip = result.getMediaip()
                                val port = result.getMediaport()
                                mCurIp = ip
                                mCurPort = port
                                ConferencesHolder.enterGroup(ret, loadNewTempGid , ip, port, true)
                                var group = GroupsHodler.getGroup(loadNewTempGid)
                                if (null == group) {
                                    // A missing group is created from the member string saved when
                                    // the call rang, or with an empty list.
                                    if (mGroupCallUins[loadNewTempGid] != null) {
                                        group = GroupsHodler.externalAddTempGroup(
                                            loadNewTempGid,
                                            mGroupCallUins[loadNewTempGid]
                                        )
                                    } else {
                                        group = GroupsHodler.externalAddTempGroup(
                                            loadNewTempGid,
                                            ""
                                        )
                                    }
                                }
                                postEvent(ConversationsOpMsg(ConversationsOpMsg.RESULT_SUCCESS, 0, group)) //发出来电通知，隐藏界面
                                //持久化存储群组数据
                                ChatHistoryOp.getInstance(mContext).logTempGroupCall(
                                        loadNewTempGid,
                                        1L,
                                        -1
                                )
                            }
                        }
                    } else {
                        when (ret) {
                            -1 -> {
                                conver.onRefused(false)
                            }
                            0 -> {
                                // On refusal, the status saved when the call rang is restored and
                                // the UI is told to hide.
                                if (mPreGroupCallStatus != GroupCallStatus.GroupCallClosed) {
                                    mGroupCallStatus = mPreGroupCallStatus
                                } else {
                                    mGroupCallStatus = GroupCallStatus.GroupCallClosed
                                }

                                postEvent(ConversationsOpMsg(ConversationsOpMsg.RESULT_ERROR, 0)) //发出来电通知，隐藏界面
                                conver.onRefused(true)
                            }
                        }
                    }
                }
            }
        }
        // Reached for any message type not listed and for replies handled with unknown results.
        return -1
    }

    private fun onCallStatuChanged() {
        // Immediate variant: it replaces any pending delayed broadcast with one posted right away.
        onCallStatuChangedDelayed(0)
    }

    private fun onCallStatuChangedDelayed(delay: Int = 200) {
        Tools.logD("onCallStatuChangedDelayed delay=$delay")
        // Removes pending messages with what 2, the value of HANDLE_MSG_MEDIA_POST_EVENT. For
        // example, three calls within 200 ms lead to one broadcast 200 ms after the last call.
        getParseHandler().removeMessages(2)

        if (delay > 0) {
            getParseHandler().sendEmptyMessageDelayed(HANDLE_MSG_MEDIA_POST_EVENT, delay.toLong())
        } else {
            getParseHandler().sendEmptyMessage(HANDLE_MSG_MEDIA_POST_EVENT)
        }
    }

    @JvmStatic
    fun notifyCallStatuChanged(context: Context?) {
        // send broadcast
        Tools.logD("notifyCallStatuChanged11111")
        val intentCallChanged = Intent("com.zenbeza.movnow.conference.CALL_CHANGED")
        // Receivers must hold the permission given to sendBroadcast, and get the group flag and
        // isAnswer as extras.
        intentCallChanged.putExtra("isGroupCall", isGroupCallActiving())
        intentCallChanged.putExtra("isAnswer", isAnswer)
        intentCallChanged.addFlags(0x01000000)

        context?.sendBroadcast(intentCallChanged, "android.permission.CONFIGURE_MOVNOW_CONFERENCE")

        // The one-to-one listener is called only when no group call is active.
        if (p2PCallStatcListener != null && !isGroupCallActiving()) {
            p2PCallStatcListener?.updateCall()
        }
    }

    //请求没有收到回复时，按发送超时处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: RequestAckMessage) {
        val mmsg = msg.mmsg
        val req = mmsg.messageObject
        val msgId = StringUtil.parseIntNotEmpty(msg.msgId, 0)

        if (null == cacheMsgOut(msgId)) {
            Tracer.d(
                THIS_FILE, "RequestAckMessage - no req, Msg discard !! msgId:$msgId," +
                        " class:" + req.javaClass
            )
            return
        }
        Tracer.i(
            THIS_FILE,
            "RequestAckMessage - send timeout!!! msgId:$msgId, class:" + req.javaClass
        )

        val conversation = gCallInfo
        if (null == conversation) {
            return
        }
        // Starts from the current call's validity; requests for other uins or of other types set
        // it to false.
        var bHandled = conversation.isValid
        val uin = conversation.uin

        // Each request type is checked against the current call's uin, so a timeout for another
        // uin changes no state.
        if (req is ProtoBufManager.CallUserReq) {// 没有收到应答，请求超时
            if (req.uin == uin) {
                //呼叫的超时、异常
                conversation.onCallFailed(1000)
            } else {
                bHandled = false
                Tracer.i(THIS_FILE, "RequestAckMessage - CallUserReq no deal !! uin:$uin")
            }
        } else if (req is ProtoBufManager.UserCloseCallReq) {
            if (req.uin == uin) {
                //释放呼叫的超时，异常
                conversation.onClosedTimeout(1000)
            } else {
                bHandled = false
                Tracer.i(
                    THIS_FILE, "RequestAckMessage - CallUserReq no deal !! uin:" + uin
                )
            }
        } else if (req is ProtoBufManager.CalledUserActionReq) {
            if (req.uin == uin) {
                // Accept timeout fails with 10101, a ring timeout (action 3) closes with 1000 and
                // a refusal timeout closes with 10102. The ring-time check then runs again on the
                // handler.
                when (req.action) {
                    1 ->                        //接受超时
                        conversation.onAcceptFailed(true, 10101)
                    3 ->                        //对方超时
                        conversation.onClosedTimeout(1000)
                    2 ->                        //拒绝超时
                        conversation.onClosedTimeout(10102)
                }
                getParseHandler().obtainMessage(HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_CHECK, conversation).sendToTarget()
            } else {
                bHandled = false
                Tracer.i(THIS_FILE, "RequestAckMessage - CallUserReq no deal !! uin:$uin")
            }
        } else if (req is ProtoBufManager.CalledGroupUserActionReq) {
            // The group status becomes closed for any timed-out group action, even when its uin is
            // not the current call.
            mGroupCallStatus = GroupCallStatus.GroupCallClosed
            if (req.uin == uin) {
                when (req.action) {
                    1 ->                        //接受超时
                    {
                        mGroupCallStatus = GroupCallStatus.GroupCallClosed
                        conversation.onAcceptFailed(true, 10101)


                    }
                    3 -> {
                        //对方超时
                        GroupsManager.memberQuitGroupCall(req.gid)
                        conversation.onClosedTimeout(1000)
                    }
                    2 ->
                        conversation.onClosedTimeout(10102)
                }
                // Tells the UI that the group action timed out, then rechecks the remaining ring
                // time.
                postEvent(ConversationsOpMsg(ConversationsOpMsg.RESULT_TIMEOUT, 0))
                getParseHandler().obtainMessage(HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_CHECK, conversation).sendToTarget()
            } else {
                bHandled = false
                Tracer.i(THIS_FILE, "RequestAckMessage - CalledGroupUserActionReq no deal !! uin:$uin")
            }
        } else {
            //其他
            bHandled = false
            Tracer.w(
                THIS_FILE,
                "RequestAckMessage - req timeout no deal !! class:" + req.javaClass
            )
        }

        if (bHandled) {
            onCallStatuChangedDelayed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(statusMessage: ConnectStatusMessage) {
        Tracer.i(
            THIS_FILE,
            "onEvent ConnectStatusMessage. -- status:" + statusMessage.status
        )

        // After a reset or reload the seq cache is cleared, so notifications the server sends
        // again are not taken as duplicates.
        if (statusMessage.isInstruConnected) {
            if (statusMessage.isConnectionReset || statusMessage.isConnectionReload) {
                mGroupIncomingSeqCache.clear()
            }
        } else if (statusMessage.isInstruTimeOut) {
        } else if (statusMessage.isInstruDisconnected) {
        }

        //处理掉连接断开
        getParseHandler().sendEmptyMessage(HANDLE_MSG_CONNECTION_ERROR)
    }

    /*如果list没有处理掉，则在conversation中处理
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(conver: Conversation?) {
        // Any Conversation posted on EventBus becomes a media callback with no error or text,
        // which leads to a status broadcast.
        getParseHandler().obtainMessage(HANDLE_MSG_MEDIA_CALLBACK).sendToTarget()
    }

    @JvmStatic
    fun postEvent(msg: Any?) {
        // Posts on the default EventBus; ConversationsOpMsg instances reach the UI this way.
        EventBus.getDefault().post(msg)
    }

    /**
     * Belongs to the ConversationHandler what codes declared above.
     */
    private const val HANDLE_MSG_CONNECTION_ERROR = 8

    //在会话处理线程中处理
    private class ConversationHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs on conversationHandlerThread. Timer hang-ups called from here take the same object
         * lock as the public methods.
         */
        override fun handleMessage(msg: Message) {
            // Every message is dropped after stop or quit.
            if (gIsQuitting) {
                Tracer.w(THIS_FILE, "quitting... no handle msg:" + msg.what)
                return
            }

            Tracer.i(THIS_FILE, "Handle msg - type:" + msg.what)

            //handle msg
            val what = msg.what
            var handled = false
            when (what) {
                HANDLE_MSG_MEDIA_CALLBACK -> {
                    var error = msg.arg1
                    val msgObj = msg.obj
                    var desc: String? = null
                    if (msgObj is String) {
                        desc = msgObj
                    }

                    processMediaCallback(error, desc)
                }
                HANDLE_MSG_MEDIA_POST_EVENT -> {
                    Tools.logD("notifyCallStatuChanged22222")
                    notifyCallStatuChanged(mContext)
                }
                // isInComingTimeOut decides whether this message is the conversation's live timer,
                // so a stale timer does not hang up a later call.
                HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER -> {
                    val conver = msg.obj as? Conversation
                    if (conver != null && conver.isInComingTimeOut(msg)) {
                        //超时了，关闭来电
                        hangUp(mContext, conver.uin, true)
                        handled = true
                    }
                    Tracer.i(
                        THIS_FILE, "incomming timer - timeOut:" + handled
                    )
                }
                HANDLE_MSG_MEDIA_OUTGOING_TIMEOUIT_TIMER -> {
                    val conver = msg.obj as? Conversation
                    if (conver != null && conver.isOutGoingTimeOut(msg)) {
                        //超时了，挂断去电
                        hangUp(mContext, conver.uin, true)
                        handled = true
                    }
                    Tracer.i(
                        THIS_FILE, "outgoing timer - timeOut:" + handled
                    )
                }
                // The remaining time is 30000 minus the time since callStart. For example, after
                // 12000 ms the timer is re-armed for 18000; after 29500 only 500 remain, which is
                // at most 1000, so the call is hung up.
                HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_CHECK -> {
                    val conver = msg.obj as? Conversation
                    if (conver != null) {
                        val diff: Long = TIMEOUT_INCOMING - (System.currentTimeMillis() - conver.callStart)
                        val isRestart = diff > 1000
                        if (isRestart) {
                            conver.setTimeOutInComing(
                                getParseHandler(),
                                HANDLE_MSG_MEDIA_INCOMING_TIMEOUIT_TIMER,
                                diff.toInt()
                            )
                            handled = false
                        } else {
                            //超时了，关闭来电
                            hangUp(mContext, conver.uin, true)
                            handled = true
                        }

                        Tracer.i(
                            THIS_FILE, "check incomming timeout:" + handled
                                    + ", remain:" + diff
                        )
                    }
                }
                // Stops the talk of the given conversation. A refused stop still schedules a
                // broadcast, and the UI always gets an ACTION_STOP_TALK error.
                HANDLE_MSG_MEDIA_SPEAK_TIMER -> {
                    val conver = msg.obj as? Conversation
                    if (conver != null) {
                        val ret = stopTalking(mContext!!, conver.uin)
                        if (!ret) {

                            onCallStatuChangedDelayed()
                        }
                        postEvent(ConversationsOpMsg(ConversationsOpMsg.RESULT_ERROR, ConversationsOpMsg.ACTION_STOP_TALK))

                        Tracer.w(THIS_FILE, "speak timeout - gid:" + conver.uin + ", ret:" + ret)
                    }
                }
                HANDLE_MSG_CONNECTION_ERROR -> {
                    val iTransType = MMessageUtil.getTransType()
                    // A call is ended only when the current transport type is disabled in MProxy.
                    if (!MProxy.isTransPointEnable(iTransType)
                        && gCallInfo != null && gCallInfo!!.isValid
                    ) {
                        hangUp(mContext, gCallInfo!!.uin, false)
                    }
                }
            }
        }
    }


    private fun showCall(className: String) {
       try {


           // The ring starts before the class is looked up, so it sounds even when the lookup
           // throws and the screen never opens.
           mContext?.let {
               Utils.ring(it)
               val cls = Class.forName(className)
               showNotification(it, cls)
               val intent =
                   Intent()
                   .setClass(it, cls)
                   .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
               it.startActivity(intent)
           }

       }catch (e:Exception){
           e.printStackTrace()
           KLog.e("失败了${Unit}")
       }
    }


    //来电全屏通知
    private fun showNotification(mContext: Context, cls: Class<*>) {
        // The notification targets the channel "CHANNEL_ID_CALL". It always uses id 1, so a new
        // incoming call replaces the previous notification.
        val intentCall = Intent(mContext, cls)
        val fullScreenPendingIntent: PendingIntent = PendingIntent.getActivity(
            mContext, 0, intentCall,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(mContext, "CHANNEL_ID_CALL")
                .setSmallIcon(R.drawable.bg_logo)
                .setContentTitle("你有一个来电提醒")
                .setContentText("点击接听")
                .setPriority(
                    NotificationCompat.PRIORITY_HIGH
                )
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(fullScreenPendingIntent, true)
                .setAutoCancel(true)
        val notificationManager: NotificationManager? =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            notificationManager.notify(1, builder.build())
        }

    }

    /**
     * A single listener slot; each registration replaces the previous one.
     */
    private var p2PCallStatcListener: P2PCallStatcListener? = null

    interface P2PCallStatcListener {
        fun updateCall()
    }

    @JvmStatic
    fun addP2PCallStatcListener(p2PCallStatcListener: P2PCallStatcListener?) {
        // Passing null removes the listener.
        ConversationsHolder.p2PCallStatcListener = p2PCallStatcListener
    }


}
