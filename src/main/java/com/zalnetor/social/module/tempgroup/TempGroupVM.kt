/*
 * ViewModel for a temporary group call screen; it creates nothing itself but reacts to the
 * push-to-talk client and EventBus callbacks it registers for in init, and it drops those
 * registrations in onDestroy. A successful creation fills companyMemberList and gId, which member
 * updates and speaking-state callbacks then depend on. Member status arrives both through
 * updateList and through GeneralMessage events, and the current speaker arrives through
 * onSpeakingState. Most observable flags are flipped instead of set to true, so observers fire on
 * every event. hangUpGroupCall and quitGroupCall end the call and close the screen.
 */
package com.zalnetor.social.module.tempgroup

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.LiNotify
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.bean.GeneralMessage
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.controller.conference.ConversationsHolder
import com.zalnetor.soldera.controller.conference.ConversationsHolder.GroupCallStatus.GroupCallClosed
import com.zalnetor.soldera.controller.conference.ConversationsHolder.GroupCallStatus.GroupCallConnected
import com.zalnetor.soldera.controller.conference.ConversationsHolder.GroupCallStatus.GroupInComing
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zalnetor.soldera.database.op.ChatHistoryOp
import com.zalnetor.soldera.pttmanager.GroupsManager
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.CreateTempGroupListener
import com.zalnetor.soldera.pttmanager.callback.TempGroupSpeakingStateUpdateListener
import com.zalnetor.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TempGroupVM(
    val mApplication: Application,
    socialRepository: SocialRepository
) : BaseViewModel<SocialRepository>(mApplication, socialRepository), GroupsManager.GroupListUpdateListener,
    CreateTempGroupListener, TempGroupSpeakingStateUpdateListener {

    var isTalk = ObservableBoolean(false)
    /**
     * Id of the member who is speaking, or 0 when nobody is speaking.
     */
    var uin = 0
    /**
     * Group id taken from the created group in onSuccess; quitGroupCall uses it to leave and
     * delete the group, so it stays 0 until creation succeeds.
     */
    var gId = 0
    val companyMemberList = ArrayList<CompanyMember>()
    /**
     * Flipped on each successful creation, so observers see a change even when creation repeats.
     */
    var isCreateSuccess = ObservableBoolean(false)
    var isDOWN = false
    var isSingleSuccess = ObservableBoolean(false)
    var isSingleOut = ObservableBoolean(false)
    /**
     * Timestamp refreshed at creation and on each speaking update while members are known.
     */
    var exitTimer: Long = 0
    /**
     * Flipped after updateList rebuilds companyMemberList.
     */
    val update = ObservableBoolean()
    /**
     * Decides whose uin onSuccess logs as the call owner.
     */
    var tempGroupType = TempGroupType.Single
    /**
     * Null until onSuccess, and updateList does nothing while it is null.
     */
    var mChatGroup: ChatGroup? = null

    /**
     * Each registration here is matched by a removal in onDestroy; without that pairing the
     * managers and EventBus would keep calling this ViewModel after it is destroyed.
     */
    init {
        PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this)
        PTTClient.getInstance().conversationsManager().addCreateTempGroupListener(this)
        PTTClient.getInstance().conferencesManager().addTempGroupSpeakListener(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().groupsManager().removeGroupListUpdateListener(this)
        PTTClient.getInstance().conversationsManager().removeCreateTempGroupListener(this)
        PTTClient.getInstance().conferencesManager().removeTempGroupSpeakListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onSuccess(chatGroup: ChatGroup?) {
        mChatGroup = chatGroup
        KLog.e("创建群组成功!")
        dismissDialog()
        // Single uses the local user as owner, and Multiple uses the current call's uin; the !!
        // throws if no call is current.
        val ownerUin = if (tempGroupType == TempGroupType.Single) {
            UserUtils.getInstance().user.userId.toLong()
        } else {
            ConversationsHolder.getCurCall()!!.uin.toLong()
        }
        KLog.e("当前uin对吗${ownerUin}")
        chatGroup?.let {
            gId = it.gid.toInt()
            companyMemberList.clear()
            // The list is replaced, not merged, so members from an earlier group do not remain.
            companyMemberList.addAll(PTTClient.getInstance().groupsManager().getGroupMemberList(gId.toLong()).toMutableList())
            PTTClient.getInstance().recordManager().logTempGroupCall(it.gid, ownerUin, 1)
        }
        exitTimer = System.currentTimeMillis()
        isCreateSuccess.set(!isCreateSuccess.get())
    }

    override fun onFailure() {
        dismissDialog()
        finish()
    }

    /**
     * 挂断当前通话
     */
    fun hangUpGroupCall(context: Context) {
        // Runs in viewModelScope; when there is no current call the whole block is skipped, and
        // that includes finish().
        viewModelScope.launch {
            KLog.e("没建立时，这个是不是空的${ConversationsHolder.getCurCall()}")
            KLog.e("当前状态${ConversationsHolder.mGroupCallStatus}")
            ConversationsHolder.getCurCall()?.run {
                Utils.stopRing()
                ConversationsHolder.hangUp(context, this.uin, false)
                // For an incoming call, either branch leaves mGroupCallStatus equal to
                // mPreGroupCallStatus.
                if (ConversationsHolder.mGroupCallStatus == GroupInComing) {
                    if (ConversationsHolder.mPreGroupCallStatus == GroupCallClosed) {
                        ConversationsHolder.mGroupCallStatus = GroupCallClosed
                    } else {
                        ConversationsHolder.mGroupCallStatus = ConversationsHolder.mPreGroupCallStatus
                    }
                }
                finish()
            }
        }
    }

    /**
     * 退出当前群组
     */
    fun quitGroupCall(context: Context, isToast: Boolean = true) {
        KLog.e("没建立时，这个是不是空的${ConversationsHolder.getCurCall()}")
        KLog.e("当前状态${ConversationsHolder.mGroupCallStatus}--isToast$isToast")
        if (ConversationsHolder.mGroupCallStatus == GroupInComing) Utils.stopRing()
        // When isToast is true, the toast is shown and the leave waits 1000 ms so the message is
        // visible first.
        viewModelScope.launch {
            if (isToast) {
                ToastUtils.showShort(R.string.str_call_closed2)
                delay(1000)
            }
            // If any step throws, the trace is printed and the later steps, finish() among them,
            // do not run.
            try {
                LiNotify.vibrate(context)
                com.zalnetor.soldera.controller.data.GroupsManager.memberQuitGroupCall(gId)
                GroupsHodler.delGroupByGid(gId.toLong())
                ConferencesHolder.leaveConference(context, gId.toLong())
                // Only a connected status is moved to closed; any other status is left as it is.
                if (ConversationsHolder.mGroupCallStatus == GroupCallConnected)
                    ConversationsHolder.mGroupCallStatus = GroupCallClosed
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds companyMemberList from the call's member list, as a listener callback from the
     * groups manager.
     */
    override fun updateList() {
        mChatGroup?.let { it ->
            val list = GroupsHodler.getGroupCallMemberList(it.gid)
            companyMemberList.clear()
            for (item in list) {
                // Statuses 6 and 1 of the temp caller, logged as offline and quit in onEvent, mean
                // the group is gone. The call is quit without the delayed toast, and the let block
                // is left, so update is not flipped, nothing is logged, and only members seen
                // before the caller stay in the list.
                if (item.uid == GroupsHodler.getInstance().loadTempCaller().toLong() && (item.status == 6 || item.status == 1)) {
                    quitGroupCall(mApplication, false)
                    ToastUtils.showShort(R.string.str_group_has_been_dissolved)
                    return@let
                } else {
                    companyMemberList.add(item)
                }
            }
            update.set(!update.get())
            // The record uses the full fetched list size, and that size counts the caller too.
            ChatHistoryOp.getInstance(mApplication).logTempGroupCall(it.gid, 1L, list.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onEvent(msg: GeneralMessage) {
        KLog.d("onEvent(GeneralMessage msg)= ${msg.type}")
        if (msg.type == "temp.status.update") {
            if (msg.obj != null) {
                // Unchecked cast: the payload of this event type is taken to be a Set of
                // CompanyMember.
                val list = msg.obj as Set<CompanyMember>
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val member = iterator.next()
                    val status = member.status
                    // Falls back to the uid as text when the member has no user name.
                    val name = member.userName ?: ("" + member.uid)
                    KLog.e("status==" + status)
                    var update = ""
                    when(status){
                        1->update = "$name" + "已退出多人会议"
                        2 -> {
                            update = "$name" + "已加入多人会议"
                            isSingleSuccess.set(!isSingleSuccess.get())
                        }
                        3 -> update = "$name" + "拒绝加入多人会议"
                        // Status 4 is a call timeout; like status 9, it hangs up the current call,
                        // and that closes the screen.
                        4 -> {
                            update = "$name" + "呼叫超时"
                            ToastUtils.showShort("呼叫超时")
                            hangUpGroupCall(mApplication)
                        }
                        5 -> update = "$name" + "繁忙"
                        6 -> update = "$name" + "已离线"
                        7 -> update = "正在呼叫" + "$name"
                        9 -> {
                            update = "$name" + "还没进群就挂断了"
                            hangUpGroupCall(mApplication)
                        }
                    }
                    // isSingleOut flips for 1, 3, 5, 6 and any code not listed, such as 8.
                    if (status != 2 && status != 4 && status != 7 && status != 9) {
                        isSingleOut.set(!isSingleOut.get())
                    }
                    // The update text is only logged, never shown.
                    KLog.i("成员变化:" + update + "--" + "状态码:" + status)
                }
            }
        }
    }

    override fun onSpeakingState(state: Int, speakerId: Long) {
        KLog.e("companyMemberList列表不能为空把${companyMemberList}")
        // Ignored until onSuccess or updateList has filled the member list.
        if (companyMemberList.isNotEmpty()) {
            exitTimer = System.currentTimeMillis()
            // State 1 means someone is speaking; for state 1 with speaker 1001, uin becomes 1001,
            // and any other state sets it to 0.
            val currUin = if (state == 1) speakerId.toInt() else 0
            uin = currUin
            KLog.e("打印下状态$currUin")
            isTalk.set(state == 1)
            // set() does not notify when the value is unchanged, so a switch from one speaker
            // straight to another would go unseen without this call.
            isTalk.notifyChange()
        }
    }

    /**
     * Chooses the owner uin logged in onSuccess.
     */
    enum class TempGroupType {
        Single, Multiple
    }
}
