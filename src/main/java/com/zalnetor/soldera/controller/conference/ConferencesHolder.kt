/*
 * Keeps this device in one talk group at a time and follows the group that the user selected or
 * the account prefers. Entering and leaving a group are sent as group action requests through
 * RequestOrderProvider. Each request id goes into a bounded cache, so that a later
 * RequestAckMessage timeout can be matched to it. Replies reach handleMessage (or enterGroup),
 * which starts media listening, moves gActiveGId, records the new default group and leaves the
 * previous one. Background work runs as cancellable jobs on one single-thread coroutine scope, and
 * each new job replaces the pending job of its kind. initial must succeed with a valid account
 * before anything else, and release unhooks the handlers and saves the selection.
 */
package com.zalnetor.soldera.controller.conference

import android.content.Context
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.eventbusbean.RecordDoneEvent
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.bean.ConnectStatusMessage
import com.zalnetor.soldera.bean.GeneralMessage
import com.zalnetor.soldera.bean.RequestAckMessage
import com.zalnetor.soldera.controller.account.AccountHolder
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.data.RequestOrderProvider
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager
import com.zalnetor.soldera.protobuf.pushclient.MHandler
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver
import com.zalnetor.soldera.protobuf.transport.MMessageUtil
import com.zalnetor.soldera.protobuf.transport.MProxy
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint
import com.zenbeza.string.StringUtil
import com.zenbeza.tracer.Tracer
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//管理当前设备群组的变化

object ConferencesHolder : MHandler {
    /**
     * Group that was active before the latest successful enter. leaveOtherConference sends a leave
     * for it once it differs from the active group.
     */
    private var oldGid = INVALID_GID

    /**
     * A single worker thread, so the scheduled tasks run one after another and never in parallel
     * with each other.
     */
    private val singleThreadContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failing task from cancelling the others. release only cancels the
     * children, so the scope can still be used after a later initial.
     */
    private val scope = CoroutineScope(SupervisorJob() + singleThreadContext)

    /**
     * Null means not initialised. initial sets it only while it is null, release clears it, and
     * getInstance uses it to decide whether to call initial.
     */
    internal var mContext: Context? = null
    internal var gActiveGId = INVALID_GID//当前正在进行的群组
    /**
     * Set by logout and cleared by initial. While it is true, the parameterless updateDefaultGroup
     * schedules nothing, so no group is re-entered after logout.
     */
    private var isLogout = false
    private var loadConfJob: Job? = null

    /**
     * Guards the compare-and-set of gSelGId in loadPrefData and setCurSelGroup.
     */
    private val mSynObj = Any()
    /**
     * Group the user chose, or a group standing in for that choice. It is persisted under
     * KEY_SELGID, and isEntering compares it with gActiveGId.
     */
    private var gSelGId = INVALID_GID//当前选中的群组

    private var savePreferenceJob: Job? = null
    private var updateAccountJob: Job? = null
    private var synConferenceStateJob: Job? = null
    private var synDefaultConferenceJob: Job? = null
    private var synActiveConferenceJob: Job? = null
    private var syncDefaultGroupJob: Job? = null

    /**
     * Preference file name. initial appends the uin and the host info so that each account and
     * host pair keeps its own selection, and release resets it to this base.
     */
    private var PREF_FILE = "conf_"
    private const val KEY_SELGID = "selgid"
    /**
     * Counts enter timeouts. The counter resets when a reply for the selected group arrives or
     * when a sync runs, and past REQUST_RETRY_MAX (3) resending stops in favour of a sync.
     */
    private var gEnterRetry = 0
    private const val REQUST_RETRY_MAX = 3
    /**
     * Sync is postponed 20 s while an enter is still pending. It is retried 30 s after the retries
     * are used up, and every 30 min while the connection is down.
     */
    private const val DELAY_SYNC_CONFERENCE_STATUS = 20 * 1000L
    private const val RETRY_SYNC_CONFERENCE_STATUS = 30 * 1000L
    private const val INTERVAL_SYNC_CONFERENCE_STATUS = 30 * 60 * 1000L
    const val INVALID_GID = 0L
    private var gIsQuitting = false
    private var mSynObjCache : Any = Any()
    /**
     * Ids of requests sent and not yet timed out, guarded by mSynObjCache. It holds at most
     * MAX_ITEM_IN_CACHE (20) ids: adding the 21st drops the oldest, whose timeout is then ignored.
     */
    private var reqCache = ArrayList<Int>()

    private const val MAX_ITEM_IN_CACHE = 20
    /**
     * A key here marks a group that should be left, and its value counts leave timeouts. A leave
     * reply removes the key, and synAllConferenceState resends leaves for every key other than the
     * active and selected groups.
     */
    private var gLeaveRetry: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()
    /**
     * Passed with every group action request.
     */
    private var sampleRate = 0
    private var codec = 0
    /**
     * Ids of known groups. A selection, default or fallback group is only used when its id is in
     * this list.
     */
    private val gidList = arrayListOf<Long>()
    /**
     * Mirror of the GroupsHodler list. loadConferencesList also uses it as a lock.
     */
    private val chatGroupList = arrayListOf<ChatGroup>()

    private const val THIS_FILE = "ConferencesHolder"
    /**
     * These action codes are sent as the request cmd and reused as ConferencesOpMsg.action in
     * posted events.
     */
    const val ACTION_TYPE_JOIN = 1   //create new group 进入临时组
    const val ACTION_TYPE_QUIT = 2   //delete

    const val ACTION_TYPE_ENTER = 3   //enter group
    const val ACTION_TYPE_LEAVE = 4   //leave group
    /**
     * Posted for finished recordings: STOP_TALK when this user spoke, STOP_LISTEN_MEDIA otherwise.
     */
    const val ACTION_TYPE_STOP_TALK = 5
    const val ACTION_TYPE_STOP_LISTEN_MEDIA = 6
    const val ACTION_TYPE_SET_DEFAULT_GROUP = 11

    private val globalLock = Any()
    /**
     * Does nothing without a valid account. The first successful call fixes the context and
     * preference file, loads the stored selection and starts handlers. Later calls only clear
     * isLogout.
     */
    fun initial(context: Context) {
        synchronized(globalLock) {
            if (!SipLoginAccountInfo.isValid()) {
                KLog.i("initial -- error! invalid account")
                return
            }
            isLogout = false
            if (mContext == null) {
                mContext = context.applicationContext
                PREF_FILE = "conf_${SipLoginAccountInfo.getUin()}${
                    HostProperties.getInstance(
                        context
                    ).loadHostInfo()
                }"
                loadPrefData(context)
                start()
            }
        }
    }

    /**
     * Cancels every pending task first, then, if initialised, unhooks the handlers, saves the
     * selection (only when a context is given) and forgets the active and selected groups. The
     * next initial starts from scratch.
     */
    @Synchronized
    fun release(context: Context?) {
        scope.coroutineContext.cancelChildren()
        if (mContext != null) {
            stop()
            context?.let {
                savePrefData(it)
            }
            PREF_FILE = "conf_"
            clearAll()
            mContext = null
        }
    }

    /**
     * Counters are reset under globalLock before the handlers are registered, so replies and
     * timeouts that arrive afterwards start from zero.
     */
    private fun start() {
        synchronized(globalLock) {
            reqCache.clear()
            gEnterRetry = 0
            gLeaveRetry.clear()
            gIsQuitting = false
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        NewMessageReceiver.addHandler(
            this,
            ProtoBufManager.GroupUserActionRep::class.java,
            0
        )
        NewMessageReceiver.addHandler(
            this,
            ProtoBufManager.SetDefaultGroupRep::class.java,
            0
        )
        // Reloading the list also tries to enter a group when the connection is up.
        loadConferencesList()
        Tracer.i(THIS_FILE, "start done!")
    }

    /**
     * Setting gIsQuitting before removing the handlers marks the shutdown. The caches are cleared
     * so that late timeouts find no matching id.
     */
    private fun stop() {
        gIsQuitting = true
        NewMessageReceiver.removeHandler(
            this,
            ProtoBufManager.SetDefaultGroupRep::class.java
        )
        NewMessageReceiver.removeHandler(
            this,
            ProtoBufManager.GroupUserActionRep::class.java
        )
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        reqCache.clear()
        gLeaveRetry.clear()
        gEnterRetry = 0

        KLog.i("stop done!")
    }

    private fun clearAll() {
        gActiveGId = INVALID_GID
        gSelGId = INVALID_GID
        KLog.i("clearAll - done!")
    }

    /**
     * isLogout is set first, so the getActivedConferenceID call inside quit does not schedule a
     * new enter.
     */
    fun logout(context: Context) {
        isLogout = true
        quit()
    }

    //退出所有群组
    private fun quit() {
        // Sends a single leave request for the active group (a gid of 0 is rejected by
        // leaveConferenceInternal).
        leaveOtherAllConference()
    }

    //入组结果通知
    fun enterGroup(ret: Int, gId: Long, mediaIp: Int, port: Int, isTemporary : Boolean = false) {
        val ctx = mContext

        if (ctx == null) {
            Tracer.e(THIS_FILE, "enterGroup failed: Context is null")
            return
        }
        var msg = ConferencesOpMsg(ACTION_TYPE_ENTER, 0)
        if (ret == 0 || 1 == ret) {
            KLog.e("这里监听了群组")
            // A positive ssrc means the media session listens to the group. Anything else marks
            // the enter as failed.
            val ssrc = SoldeRaMediaSession.startSessionListen(ctx, mediaIp, port, gId, if (isTemporary) 2 else 1)
            if (!gidList.contains(gId)) gidList.add(gId)
            if (ssrc > 0) {
                // Example: active 5, reply for 7 → oldGid 5, active 7, default set to 7, 5 marked
                // for leaving, and leaveOtherConference sends the leave for 5.
                if (gActiveGId != gId) {
                    oldGid = gActiveGId
                    gActiveGId = gId
                    setDefaultGroup(ctx, gId)
                    if (INVALID_GID != oldGid) {
                        gLeaveRetry[oldGid] = 0
                    }
                }
                leaveOtherConference(ctx, true)
            } else {
                //failed
                msg.result = ConferencesOpMsg.RESULT_ERROR
                Tracer.e(THIS_FILE, "INTERNAL ERROR!! enterDone failed - conference $gId")
            }
            Tracer.e(THIS_FILE, "enter conference done! $gId")
        } else {
            msg.result = ConferencesOpMsg.RESULT_ERROR
            Tracer.e(THIS_FILE, "ERROR!! enter conference $gId")
        }
        // A reply for the selected group ends its timeout retries, whether it succeeded or failed.
        if (gSelGId == gId) {
            gEnterRetry = 0
        }
        if (ConferencesOpMsg.RESULT_ERROR == msg.result) {
            // On failure, an active group that failed is dropped. If it was only the selection
            // that failed, the selection goes back to the still-active group. Either way the group
            // is marked for leaving.
            if (gActiveGId == gId) {
                gActiveGId = INVALID_GID
                Tracer.w(THIS_FILE, "none active!!!  enterDone failed - $gId")
            } else if (gSelGId == gId && INVALID_GID != gActiveGId) {
                setCurSelGroup(gActiveGId)
                Tracer.w(THIS_FILE, "user enter conference failed - $gId")
            }
            gLeaveRetry[gId] = 0
        }
        // With no active group left, a background task picks and enters one.
        if (INVALID_GID == gActiveGId) {
            updateDefaultGroup()
        }
    }

    /**
     * Returns true without sending anything when an enter is already pending (active differs from
     * selected). The selection moves only after a request was actually sent.
     */
    fun enterConference(context: Context, groupId: Long): Boolean {
        Tracer.i(THIS_FILE, "enterConference -- context:$context, groupId:$groupId")
        if (groupId == INVALID_GID) {
            return false
        }
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            Tracer.w(THIS_FILE, "enterConference connect invalid!")
            return false
        }
        if (isEntering()) { //enter by user, not retry
            Tracer.w(
                THIS_FILE,
                "enterConference is going! act:$gActiveGId, sel:$gSelGId"
            )
            return true
        }

        val ret = enterConferenceInternal(context, groupId)
        if (ret) {
            setCurSelGroup(groupId) //set sel
        }
        return ret
    }

    /**
     * Fails while a temporary group call is active, when the group flag is non-zero, without
     * record-audio permission, or when no request id was issued. Unknown groups are tried as a
     * bare ChatGroup(gId). A sent request is cached for timeout handling.
     */
    internal fun enterConferenceInternal(ctx: Context?, gId: Long): Boolean {
        if (ConversationsHolder.isGroupCallActiving()) {
            Tracer.i(THIS_FILE, "enterConferenceInternal failed!! 存在临时群")
            return false
        }
        val groupInfo = GroupsHodler.getGroup(gId) ?: ChatGroup(gId)
        var req = 0
        // Without a context the permission check stays false, so no request is sent.
        if (groupInfo.flag == 0) {
            var checkAudioPermission = false
            if (ctx != null) {
                //判断对录音权限有没有授权
                checkAudioPermission =
                    XXPermissions.isGranted(ctx, Permission.RECORD_AUDIO)
            }
            KLog.e("进入群组操作，当前录音权限是否正常$checkAudioPermission")
            if (checkAudioPermission) {
                //申请已经获取录音权限
                req = sendActionRequestNet(ACTION_TYPE_ENTER, gId)
            }
        }
        if (req > 0) {
            cacheMsg(req)
            return true
        } else {
            Tracer.i(THIS_FILE, "enterConferenceInternal failed!! gid:$gId, req:$req")
        }
        return false
    }

    fun leaveConference(context: Context, groupId: Long): Boolean {
        Tracer.i(THIS_FILE, "leaveConference -- context:$context, groupId:$groupId")
        if (groupId == INVALID_GID) {
            return false
        }
        return leaveConferenceInternal(groupId)
    }

    /**
     * Sends the leave and caches its id. Whether the group is forgotten is decided later in
     * handleMessage.
     */
    private fun leaveConferenceInternal(gId: Long): Boolean {
        if (0L == gId) {
            KLog.e("退群无效ID")
            return false
        }
        val req = sendActionRequestNet(ACTION_TYPE_LEAVE, gId)
        if (req > 0) {
            cacheMsg(req)
            return true
        } else {
            Tracer.i(THIS_FILE, "leaveConferenceInternal failed!! gid:$gId")
        }
        return false
    }

    /**
     * Only talks in the active group and needs a non-null context. Returns false while the media
     * session is already playing, or when startTalking is refused.
     */
    fun startTalking(context: Context?): Boolean {
        KLog.e("现在gActiveGId已经为0了吗${gActiveGId}")
        // When no group is active this returns 0, so the call fails, but a task is scheduled to
        // enter one.
        val groupId = getActivedConferenceID()
        KLog.i(THIS_FILE, "startTalking -- context:$context, gId:$groupId")
        if (context != null && (gActiveGId == groupId) && groupId != INVALID_GID) {
            if (SoldeRaMediaSession.isPlay()) {
                KLog.e("当前正在说话")
                return false
            }
            val ret = SoldeRaMediaSession.startTalking(groupId)
            if (ret) {
                KLog.e("申请说话成功")
                return true
            } else {
                KLog.e("申请说话失败")
                return false
            }
        }
        return false
    }

    fun stopTalking(context: Context?): Boolean {
        KLog.i("stopTalking")

        // Unlike startTalking, an empty active group returns early and does not schedule an enter.
        if (gActiveGId == INVALID_GID) {
            return false
        }
        val groupId = getActivedConferenceID()
        Tracer.i(
            THIS_FILE,
            "stopTalkingMedia -- context:" + context + ", mainGId:" + gActiveGId + ", groupId:" + groupId
        )
        return if (context != null && (gActiveGId == groupId) && groupId != INVALID_GID) {
            SoldeRaMediaSession.stopTalking()
        } else false
    }

    /**
     * Cancels the previous pending task, so a burst of enters sends the default request only for
     * the newest group.
     */
    private fun setDefaultGroup(context: Context?, gId: Long): Boolean {
        Tracer.i(THIS_FILE, "setDefaultGroup -- context:$context, gId:$gId")
        if (context == null || INVALID_GID == gId) return false
        syncDefaultGroupJob?.cancel()
        syncDefaultGroupJob = scope.launch(block = ConferencesHolderDefaultGroupSetTask(gId))
        return true
    }

    //获取当前应该显示已连接或连接中的组ID，可供界面使用。
    @JvmStatic
    fun getActivedConferenceID(): Long {
            // Reading this with no active group also schedules an attempt to pick and enter one.
            if (INVALID_GID == gActiveGId) {
                updateDefaultGroup()
            }
            return gActiveGId
        }

    /**
     * Null when no group is active or GroupsHodler has no record of it. Reading it may schedule an
     * enter.
     */
    val curChatGroup: ChatGroup?
        get() {
            val gid = getActivedConferenceID()
            if (INVALID_GID == gid) {
                return null
            }
            return GroupsHodler.getGroup(gid)
        }

    /**
     * The stored selection is adopted only when nothing is active or selected yet, so a choice
     * made before loading is not overwritten.
     */
    private fun loadPrefData(context: Context) {
        val pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val selGId = pref.getLong(KEY_SELGID, INVALID_GID)
        synchronized(mSynObj) {
            if (INVALID_GID == gActiveGId && INVALID_GID == gSelGId) {
                gSelGId = selGId
            }
        }
        KLog.i("loadPrefData -- sel:$gSelGId")
    }

    /**
     * Example: sel 0, act 9 → 9 is stored, so the next start selects the group that was active.
     * Writes asynchronously with apply.
     */
    internal fun savePrefData(context: Context) {
        KLog.i("savePrefData -- sel:$gSelGId, act:$gActiveGId")

        var toSelGId = gSelGId
        if (INVALID_GID == toSelGId && INVALID_GID != gActiveGId) {
            toSelGId = gActiveGId
        }
        val pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val ed = pref.edit()
        ed.putLong(KEY_SELGID, toSelGId)
        ed.apply()
    }

    /**
     * Keeps only the newest MAX_ITEM_IN_CACHE ids, dropping from the front.
     */
    private fun cacheMsg(id: Int) {
        synchronized(mSynObjCache){
            reqCache.add(id)
            if (reqCache.size > MAX_ITEM_IN_CACHE){
                reqCache.removeAt(0)
            }
        }
    }

    /**
     * Removes the id by value. It returns true only the first time it is found, so each request's
     * timeout is handled at most once.
     */
    private fun cacheMsgOut(id: Int) : Boolean{
        synchronized(mSynObjCache){
            return reqCache.remove(id)
        }
    }

    /**
     * Reconciles the local lists with GroupsHodler: groups no longer present are dropped from both
     * lists and new ones added. A selection or active group that disappeared is cleared. Then, if
     * connected, a group is chosen and entered on the calling thread.
     */
    internal fun loadConferencesList(){
        synchronized(chatGroupList){
            val groups = GroupsHodler.getGroupsList()
            chatGroupList.filter { !groups.contains(it) }.forEach {
                chatGroupList.remove(it)
                gidList.remove(it.gid)
            }
            groups.forEach {group ->
                if(!chatGroupList.contains(group)) {
                    chatGroupList.add(group)
                    if (!gidList.contains(group.gid)) gidList.add(group.gid)
                }
            }
        }

        val sel = gSelGId
        if(INVALID_GID != sel && !gidList.contains(sel)){
            // saveNow is passed on to the preference task when the selection is cleared this way.
            setCurSelGroup(INVALID_GID, true)
        }
        val act = gActiveGId
        if(INVALID_GID != act && !gidList.contains(act)){
            KLog.e("当前选中的群无效")
            gActiveGId = INVALID_GID
        }

        if(MProxy.isTransPointEnable(MMessageUtil.getTransType())){
            updateDefaultGroup(mContext)
        }
    }

    //离开除当前组以外的其它群组
    private fun leaveOtherConference(context: Context, all: Boolean): Boolean {
        // Nothing to do when there is no previous group or it is the active one again. Reading the
        // active id may schedule an enter.
        if (oldGid == getActivedConferenceID() || oldGid == INVALID_GID) return false
        KLog.e("只有和当前群不相同，才能退出")
        leaveConferenceInternal(oldGid)
        return true
    }

    /**
     * Leaves only the current active group, and returns true even when nothing was sent.
     */
    private fun leaveOtherAllConference():Boolean{
        val actGid = getActivedConferenceID()
        leaveConferenceInternal(actGid)
        return true
    }

    /**
     * Chooses a group in this order: the selection if known, else the active group, else the
     * account default, else the first known group. It enters that group unless it is already
     * active, and records it as default only when the account has no valid default. Example: sel
     * 0, act 0, def 12 in gidList → enters 12 without setting a default. Returns true only when an
     * enter request went out.
     */
    internal fun updateDefaultGroup(context: Context?): Boolean {
        var isEnterNew = false
        var sel = gSelGId
        var def = StringUtil.parseLongNotEmpty(SipLoginAccountInfo.getDefaultGid(), INVALID_GID)
        val act = gActiveGId
        // A selection that is no longer a known group is cleared, both in state and in the
        // preferences.
        if (INVALID_GID != sel && !ConferencesHolder.gidList.contains(
                sel
            )
        ) {
            setCurSelGroup(INVALID_GID)
            sel = INVALID_GID
        }
        if (INVALID_GID != def && !ConferencesHolder.gidList.contains(
                def
            )
        ) {
            def = INVALID_GID
        }
        if (INVALID_GID == sel) {
            val keys = ConferencesHolder.gidList
            when {
                (INVALID_GID != act && keys.contains(act)) -> sel = act
                (INVALID_GID != def && keys.contains(def)) -> sel = def
                else -> {
                    // Last fallback is the first known group. An empty list leaves nothing
                    // selected.
                    val fg = if (keys.size == 0) 0L else keys[0]
                    if (INVALID_GID != fg && keys.contains(fg)) {
                        sel = fg
                    }
                }
            }
        }

        if (INVALID_GID != sel) {
            if (act != sel) {
                if (enterConferenceInternal(context, sel)) {
                    isEnterNew = true
                } else {
                    Tracer.d(
                        THIS_FILE, "updateDefaultGroup enter error! Gid:$sel"
                    )
                }
            }
            if (INVALID_GID == def) {
                setDefaultGroup(context, sel)
            }
        }

        Tracer.i(
            THIS_FILE,
            "update DefGrp << sel:$sel, isEnterNew:$isEnterNew"
        )

        return isEnterNew
    }

    /**
     * Asynchronous variant used from event handlers. It restarts the update task and does nothing
     * after logout.
     */
    private fun updateDefaultGroup() {
        if (isLogout) {
            return
        }
        synDefaultConferenceJob?.cancel()
        synDefaultConferenceJob = scope.launch(block = ConferencesHolderDefaultGroupUpdateTask())
    }

    /**
     * Writes and schedules a save only when the value changes. The pending save is replaced, so
     * rapid changes persist the last value.
     */
    private fun setCurSelGroup(
        toSelGid: Long,
        saveNow: Boolean = false
    ) {
        var check: Boolean
        synchronized(mSynObj) {
            check = gSelGId != toSelGid
            if (check) {
                gSelGId = toSelGid
            }
        }
        if (check) {
            //save to pref
            savePreferenceJob?.cancel()
            savePreferenceJob = scope.launch(block = ConferencesHolderPreferenceSaveTask(saveNow))
        }
    }

    /**
     * True only while both ids are set and differ, i.e. a user-chosen group has been requested but
     * is not yet active. Example: act 5, sel 7 → true; act 0, sel 7 → false.
     */
    private fun isEntering(): Boolean {
        if (INVALID_GID != gActiveGId && INVALID_GID != gSelGId) {
            if (gActiveGId != gSelGId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the request id. Callers treat values above 0 as sent and cache them.
     */
    private fun sendActionRequestNet(cmd: Int, gid: Long): Int{
        Tracer.d(THIS_FILE, "sendActionRequestNet - cmd:$cmd, gid:$gid")
        return RequestOrderProvider.requestGroupUserAction(mContext, cmd, gid, sampleRate, codec)
    }

    private fun sendSetDefaultGroupRequestNet(gid: Long): Int{
        Tracer.d(THIS_FILE, "sendSetDefaultGroupRequestNet - gid:$gid")
        return RequestOrderProvider.requestSetDefaultGroup(mContext, gid)
    }

    /**
     * Replaces any pending sync task with one that receives this timeout.
     */
    private fun syncAllConferencesStateTrigger(timeout: Long) {
        synConferenceStateJob?.cancel()
        synConferenceStateJob = scope.launch(block = ConferencesHolderConferenceStateSyncTask(timeout))
    }

    /**
     * While connected and not entering: resets enter retries, picks and enters the default group
     * (or re-sends the enter for the active one), and resends leaves for every marked group except
     * the active and selected ones. While disconnected it only reschedules itself. Returns the
     * connection state.
     */
    internal fun synAllConferenceState(): Boolean {
        var updated = false
        val isConnected = MProxy.isTransPointEnable(MMessageUtil.getTransType())
        if (isConnected) {
            if (isEntering()) {
                // A pending enter is left to finish, and the sync tries again 20 s later.
                syncAllConferencesStateTrigger(DELAY_SYNC_CONFERENCE_STATUS)
                Tracer.i(THIS_FILE, "synAllConferenceState is entering, delay sync...")
                return isConnected
            }
            gEnterRetry = 0
            mContext?.let {
                updated = updateDefaultGroup(it)
            }
            if (!updated && gActiveGId != INVALID_GID) {
                val gid = gActiveGId
                mContext?.let {
                    enterConferenceInternal(it, gid)
                }
            }
            //排除正在使用的群组，重置离开次数再离开
            for (k in ArrayList(gLeaveRetry.keys)) {
                if (k != gActiveGId && k != gSelGId) {
                    gLeaveRetry[k] = 0
                    leaveConferenceInternal(k)
                }
            }
        } else {
            syncAllConferencesStateTrigger(INTERVAL_SYNC_CONFERENCE_STATUS)
        }
        Tracer.d(
            THIS_FILE,
            "synAllConferenceState - isConnected:$isConnected, updated:$updated"
        )
        return isConnected
    }

    //处理进组、退组及设置默认群组的响应
    override fun handleMessage(endPoint: MEndPoint, message: Any): Int {
        var conferencesMsg: ConferencesOpMsg? = null

        if (message is ProtoBufManager.GroupUserActionRep) {
            KLog.e("进入群组返回")
            val ret = message.baseResponse.ret
            val gid = message.groupId
            if (ACTION_TYPE_ENTER == message.cmd) {
                conferencesMsg = ConferencesOpMsg(ACTION_TYPE_ENTER, 0)
                if (ret == 0 || 1 == ret) {
                    KLog.e("这里监听了群组")
                    val ssrc = SoldeRaMediaSession.startSessionListen(
                        mContext ?: return 0, message.mediaip, message.mediaport, gid, 1
                    )
                    if (ssrc > 0) {
                        if (gActiveGId != gid) {
                            //update active
                            oldGid = gActiveGId
                            gActiveGId = gid
                            KLog.e("这里应该改变了当前gid才对$gid")
                            val ctx = mContext
                            if (ctx != null) {
                                setDefaultGroup(ctx, gid) //record as default
                            }
                            if (INVALID_GID != oldGid) {
                                gLeaveRetry[oldGid] = 0
                            }
                        }
                        val ctx = mContext
                        if (ctx != null)
                            leaveOtherConference(ctx, false)
                    } else {
                        //failed
                        conferencesMsg.result = ConferencesOpMsg.RESULT_ERROR
                    }
                } else {
                    conferencesMsg.result = ConferencesOpMsg.RESULT_ERROR
                }
                if (gSelGId == gid) {
                    gEnterRetry = 0
                }
                //if is user select, then reset to old group
                if (ConferencesOpMsg.RESULT_ERROR == conferencesMsg.result) {
                    if (gActiveGId == gid)
                        gActiveGId = INVALID_GID
                    else if (gSelGId == gid && INVALID_GID != gActiveGId) {
                        setCurSelGroup(gActiveGId)
                    }
                    gLeaveRetry[gid] = 0
                }

                if (INVALID_GID == gActiveGId) {
                    updateDefaultGroup()
                }
            } else if (ACTION_TYPE_LEAVE == message.cmd) {
                conferencesMsg = ConferencesOpMsg(ACTION_TYPE_LEAVE, 0)
                // A left active group is dropped, and the lines below schedule a replacement.
                if (ret == 0 || 2 == ret) {
                    if (gActiveGId == gid) {
                        gActiveGId = INVALID_GID
                    }
                } else {
                    conferencesMsg.result = ConferencesOpMsg.RESULT_ERROR
                }
                // Any leave reply ends the retries for that group, whether it succeeded or failed.
                gLeaveRetry.remove(gid)

                if (INVALID_GID == gActiveGId) {
                    updateDefaultGroup()
                }

            }
            if (null != conferencesMsg) {
                conferencesMsg.gId = gid
            }
        } else if (message is ProtoBufManager.SetDefaultGroupRep) {
            val ret = message.baseResponse.ret
            // Only a successful default-group reply triggers the account update. No
            // ConferencesOpMsg is posted for it.
            if (ret == 0) {
                updateAccountJob?.cancel()
                updateAccountJob = scope.launch(block = ConferencesHolderAccountInfoUpdateTask())
            }
            return 0
        }
        // The posted event carries the gid and RESULT_ERROR on failure, or 0 on success.
        if (null != conferencesMsg) {
            postEvent(conferencesMsg)
            return 0
        }
        return -1
    }

    private fun postEvent(obj: Any?) {
        if (obj != null) {
            EventBus.getDefault().post(obj)
        }
    }

    /**
     * The mismatch check only logs. The request is sent whenever the group differs from the
     * account default, and its id is cached for timeout handling.
     */
    internal fun setDefaultGroupConf(groupId: Long) {
        //modify def conf
        val def = StringUtil.parseLongNotEmpty(SipLoginAccountInfo.getDefaultGid(), ConferencesHolder.INVALID_GID)
        if (INVALID_GID != def) {
            val act = ConferencesHolder.gActiveGId
            val sel = ConferencesHolder.gSelGId
            if (act != groupId && sel != groupId) {
                Tracer.w(
                    THIS_FILE,
                    "set def conf ignore! act:$act, sel:$sel, def:$def, todef:$groupId"
                )
            }
        }
        if (def != groupId) {
            val rsId = sendSetDefaultGroupRequestNet(groupId)
            if (rsId > 0) cacheMsg(rsId) else Tracer.w(
                THIS_FILE,
                "set def conf send err! id:$rsId, todef:$groupId"
            )
        }
    }

    /**
     * Only marks a group for leaving; the leave is sent by the next synAllConferenceState. A gid
     * of 0 or less marks oldGid instead.
     */
    private fun leaveOtherConference(gid: Long) {
        if (gid > 0) {
            gLeaveRetry[gid] = 0 //confirm to leave
            Tracer.i(THIS_FILE, "confirm to leave conference:$gid")
        } else {
            gLeaveRetry[oldGid] = 0
            //leave other
            Tracer.d(THIS_FILE, "to leave all other conference!")
        }
    }

    /**
     * Handles a request timeout, but only for ids still in reqCache, which holds positive ids
     * only, so an unparseable id (-1) is ignored. A RESULT_TIMEOUT event is posted unless the case
     * set op to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(requestAckMsg: RequestAckMessage) {
        val msgId = StringUtil.parseIntNotEmpty(requestAckMsg.msgId, -1)
        val isValidTime = cacheMsgOut(msgId)
        if (!isValidTime) {
            return
        }
        val obj = requestAckMsg.mmsg.messageObject

        var op: Int
        var retry = false
        var group = INVALID_GID
        if (obj is ProtoBufManager.GroupUserActionReq) {
            group = obj.groupId
            op = obj.cmd
            when (op) {
                ConferencesHolder.ACTION_TYPE_JOIN -> {
                }
                ConferencesHolder.ACTION_TYPE_QUIT -> {
                }
                // Dropped quietly when the user has since selected another group.
                ConferencesHolder.ACTION_TYPE_ENTER -> if (gSelGId != group && INVALID_GID != gSelGId) {
                    KLog.i("sel group changed. cur:$gSelGId, old:$group")
                    op = -1
                } else if (gActiveGId != group && gActiveGId != INVALID_GID) {
                    setCurSelGroup(gActiveGId)
                    gLeaveRetry[group] = 0
                    val ctx = mContext
                    if (ctx != null) {
                        leaveOtherConference(ctx, false)
                    }
                    KLog.i("enter rollback! act:$gActiveGId, resend:$retry")
                } else {
                    // Otherwise the enter is resent while connected, up to 3 times. The 4th
                    // timeout schedules a sync in 30 s instead, and no event is posted.
                    gEnterRetry++
                    if (gEnterRetry > REQUST_RETRY_MAX) {
                        syncAllConferencesStateTrigger(RETRY_SYNC_CONFERENCE_STATUS)
                        KLog.w("enter try over time:$gEnterRetry")
                    } else {
                        if (MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
                            retry =
                                enterConferenceInternal(mContext!!, group)
                        }
                    }
                    KLog.i("enter retry:$gEnterRetry, resend:$retry")
                    op = -1
                }
                ConferencesHolder.ACTION_TYPE_LEAVE -> {
                    // No retry or event while the group is selected or active again.
                    if (gSelGId == group || gActiveGId == group) {
                        KLog.i(
                            "no retry leave gid:$group, act:$gActiveGId, sel:$gSelGId"
                        )
                        op = -1
                    } else {
                        var gtry = gLeaveRetry[group]
                        // No retry entry means the leave was not tracked, so a timeout event is
                        // posted. Otherwise the counter goes 0→1, 2, 3 with a resend each time,
                        // and at 4 a sync is scheduled instead.
                        if (null == gtry) {
                            op = ConferencesHolder.ACTION_TYPE_LEAVE
                            KLog.i(
                                "end leave gid:$group, act:$gActiveGId, sel:$gSelGId"
                            )
                        } else {
                            gtry = ++gtry
                            gLeaveRetry[group] = gtry
                            if (gtry > REQUST_RETRY_MAX) {
                                syncAllConferencesStateTrigger(RETRY_SYNC_CONFERENCE_STATUS)
                                KLog.w("leave try over time:$gtry")
                            } else if (MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
                                retry = leaveConferenceInternal(group)
                            }
                            op = -1
                            KLog.i("leave retry time:$gtry, resend:$retry")
                        }
                    }
                }
                else -> op = -1
            }

        } else if (obj is ProtoBufManager.SetDefaultGroupReq) {
            group = obj.groupId
            // A default-group timeout is reported only for a real group id.
            op = if (group != INVALID_GID) {
                ConferencesHolder.ACTION_TYPE_SET_DEFAULT_GROUP
            } else -1
        } else {
            op = -1
        }

        if (-1 != op) {
            postEvent(
                ConferencesOpMsg(
                    op, group, SipLoginAccountInfo.getUinNum().toLong(),
                    ConferencesOpMsg.RESULT_TIMEOUT, null
                )
            )
        } else {
            KLog.w(
                "RequestAckMessage - req timeout no deal!! msgId:" +
                        msgId + " class:" + obj.javaClass
            )
        }
    }

    //groups update event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: GeneralMessage) {
        if (msg.module == GroupsHodler.OP_Module_Class_Name) {
            when (msg.type) {
                "groups.list.update" -> {
                    loadConfJob?.cancel()
                    loadConfJob = scope.launch(block = ConferencesHolderConferenceListReloadTask())
                    KLog.i("receive group list update")
                }
                "groups.temp.enter" -> {
                    if (null != msg.obj) {
                        loadConferencesList()
                    }
                }
                "groups.member.status.update" -> {
                    val gidList = msg.obj as? List<*>
                    gidList?.forEach {
                        //活跃群和选中群不需要退出
                        if (it is Long && it != gActiveGId && it != gSelGId) {
                            leaveOtherConference(it)
                        }
                    }
                }
            }
        }
    }

    //更新当前通话组
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(statusBean: GroupMemberStatusBean.BuddyStatusBean) {
        val uin = statusBean.uin
        if (SipLoginAccountInfo.getUinNum() != uin && 7 == statusBean.status) {
            synActiveConferenceJob?.cancel()
            if (statusBean.groupId.toLong() == gActiveGId) {
                synActiveConferenceJob = scope.launch(block = ConferencesHolderActiveConferenceEnterTask())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(accountUpdated: AccountHolder.AccountUpdatedMsg) {
        if (accountUpdated.isUinChanged || accountUpdated.isDefGidChanged) {
            if (SipLoginAccountInfo.isValid()) {
                updateDefaultGroup()
            } else {
                quit()
                release(mContext)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(statusMessage: ConnectStatusMessage) {
        KLog.i("onEvent ConnectStatusMessage. -- status:" + statusMessage.status)
        if (statusMessage.isInstruConnected) {
            //连接成功
            KLog.i("网路连接成功")
            if (statusMessage.isConnectionReset) {
                leaveOtherConference(INVALID_GID)
            }
            //sync conf state
            syncAllConferencesStateTrigger(500)
        } else {
            val ctx = mContext
            ctx?.let {
                stopTalking(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(recordDoneEvent: RecordDoneEvent) {
        KLog.e("这里异常了码")
        if (null != recordDoneEvent.saveFile) {
            val op = if (recordDoneEvent.speaker.toLong() == SipLoginAccountInfo.getUinNum().toLong())
                ACTION_TYPE_STOP_TALK
            else
                ACTION_TYPE_STOP_LISTEN_MEDIA
            KLog.e("收到的" + op)
            val notice = ConferencesOpMsg(
                op,
                getActivedConferenceID(),
                recordDoneEvent.speaker.toLong(),
                0,
                null
            )
            notice.path = recordDoneEvent.saveFile
            notice.obj = recordDoneEvent.durationMs
            postEvent(notice)
        }
    }

    @JvmStatic
    fun getInstance(context: Context): ConferencesHolder {
        if (mContext == null) {
            initial(context)
        }
        return this
    }

    /**
     * Media of a group arrived that nobody listens to: true when it is the active group (whose
     * session plays it); other groups' media is left alone.
     */
    @JvmStatic
    fun startListenMedia(context: Context, confId: Int, send: Int, ssrc: Int): Boolean {
        val active = confId.toLong() == gActiveGId
        Tracer.i(THIS_FILE, "startListenMedia - gid:$confId, send:$send, ssrc:$ssrc, active:$active")
        return active
    }

    /**
     * During a connected group call, the call's own reconnect is used. Otherwise a full sync runs
     * after 500 ms. Nothing happens without a context.
     */
    fun onMediaConnTimeOut() {
        mContext?.let {
            if (ConversationsHolder.GroupCallStatus.GroupCallConnected == ConversationsHolder.mGroupCallStatus) {
                ConversationsHolder.mediaTimeoutReConnet(it, SipLoginAccountInfo.getUinNum().toLong())
            } else {
                syncAllConferencesStateTrigger(500)
            }
        }
        Tracer.i(
            THIS_FILE,
            "onMediaConnTimeOut.mGroupCallStatus:" + ConversationsHolder.mGroupCallStatus
        )
    }

    /**
     * Schedules a sync after 500 ms so that a default group is entered again once a call ends.
     */
    fun hangUpStartJoinGroup() {
        syncAllConferencesStateTrigger(500)
    }

    /**
     * Event posted on EventBus for operation results, timeouts and finished recordings. action
     * holds an ACTION_TYPE code and result a RESULT code.
     */
    class ConferencesOpMsg @JvmOverloads constructor(
        var action: Int = 0,             //see ACTION_TYPE_XXX
        var gId: Long = 0,
        var uId: Long = 0,
        var result: Int = 0,                //see RESULT_xxx
        var errMsg: String? = null
    ) {
        /**
         * Extra payload: enterGroup results leave it null, and recording events put the duration
         * in obj and the file in path.
         */
        var obj: Any? = null
        var path: String? = null
        var ssrc = 0

        /**
         * Used for enter and leave results, where gId is filled in afterwards.
         */
        constructor(action: Int, result: Int) : this(action, 0, 0, result, null)

        override fun toString(): String {
            return "ConferencesOpMsg(" +
                    "action=$action, gId=$gId, uId=$uId, result=$result, errMsg=$errMsg, ssrc=$ssrc, obj=$obj, path=$path)"
        }

        companion object {
            const val RESULT_SUCCESS = 0
            const val RESULT_TIMEOUT = 1
            const val RESULT_ERROR = 2
        }
    }

}
