/*
 * ViewModel for a group's voice-record screen that keeps the current group, a list of chat
 * messages built from voice records and incoming group messages, and the flow for entering the
 * group. Construction registers the instance with the record manager, the chat message holder and
 * the conferences manager, and onDestroy removes those same four registrations. Record updates and
 * new group messages append to mChatMessageList and flip isAddSuccess so the view can react.
 * enterGroup starts a conference entry guarded by a timeout job, and onSuccess or onError settle
 * it, with onSuccess opening GroupChatActivity and finishing this screen.
 */
package com.zalnetor.social.module.grouprecord

import android.app.Application
import android.os.Bundle
import com.zalnetor.basic_core.binding.command.BindingCommand

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentVoice
import com.zalnetor.soldera.chatnew.database.ChatMessageListener
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.RecordManager
import com.zalnetor.soldera.pttmanager.callback.GroupsInfoUpdateListener
import com.zalnetor.soldera.pttmanager.callback.PTTCallBack
import com.zalnetor.social.R
import com.zalnetor.social.module.groupchat.GroupChatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupRecordVM(application: Application, dataRepository: SocialRepository) : BaseViewModel<SocialRepository>(application, dataRepository), GroupsInfoUpdateListener, RecordManager.RecordUpdateListener, ChatMessageListener, PTTCallBack {
    /**
     * Must be set before updateNewRecord or newMessageReceiver do anything, since both return
     * early while it is null.
     */
    val group = ObservableField<ChatGroup>()
    val mChatMessageList = ObservableArrayList<ChatMessage>()
    /**
     * Flipped instead of set to true, because ObservableBoolean notifies only when the value
     * changes, so each flip fires once per added message.
     */
    val isAddSuccess = ObservableBoolean(false)

    // The enter-group button of the older record layout (social_group_record): GroupRecordActivity opens or enters the group.
    @JvmField val goGroup: BindingCommand<*> = BindingCommand<Any>({ uc.uiObs.set(!uc.uiObs.get()) })

    // What GroupRecordActivity observes: its enter-group button, and the group entered.
    @JvmField val uc = UIChangeObservable()
    class UIChangeObservable {
        // Flipped, never set directly, for the same reason as isAddSuccess: each flip produces a
        // change notification.
        @JvmField val uiObs = ObservableBoolean(false)
        @JvmField val enterSuccessObs = ObservableBoolean(false)
    }

    /**
     * Each registration here is undone in onDestroy, so the listeners do not outlive the
     * ViewModel.
     */
    init {
        PTTClient.getInstance().recordManager().addUserStatusListener(this)
        ChatNewHolder.getInstance().addGroupMessageListener(this)
        PTTClient.getInstance().conferencesManager().addGroupsInfoUpdateListener(this)
        PTTClient.getInstance().conferencesManager().addEnterGroupCallBack(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().recordManager().removeUserStatusListener(this)
        ChatNewHolder.getInstance().removeGroupMessageListener(this)
        PTTClient.getInstance().conferencesManager().removeGroupsInfoUpdateListener(this)
        PTTClient.getInstance().conferencesManager().removeEnterGroupCallBack(this)
    }

    /**
     * Replaces the group with a fresh query by the same gid; while no group is set this does
     * nothing.
     */
    override fun onUpdate() {
        if (group.get() != null) {
            group.set(PTTClient.getInstance().groupsManager().queryChatGroup(group.get()!!.gid))
            KLog.e("主动刷新")
        }
    }

    /**
     * Gates onSuccess and onError so conference callbacks act only after enterGroup has been
     * called from this ViewModel.
     */
    private var isEnterGroup = false
    var errorJob: Job? = null
    fun enterGroup(gid: Long) {
        KLog.e("进入群组gid=$gid")
        showDialog()
        isEnterGroup = true
        PTTClient.getInstance().conferencesManager().enterGroup(gid)
        // Treat the attempt as failed if no callback arrives within 10 seconds
        errorJob = viewModelScope.launch {
            delay(10000)
            KLog.e("进入群组失败")
            // Cleared so a success callback arriving after the timeout is ignored.
            isEnterGroup = false
            ToastUtils.showShort(R.string.main_into_group_chat_error)
            dismissDialog()
        }
    }

    /**
     * Cancels the timeout, passes the group to GroupChatActivity as "chatGroup" with isGroupCall
     * false, then closes this screen; if no group is set, no activity is started but the screen
     * still finishes.
     */
    override fun onSuccess() {
        KLog.e("进入群组成功")
        if (isEnterGroup) {
            errorJob?.cancel()
            group.get()?.let {
                KLog.e("测试进入群组调用了")
                val bundle = Bundle()
                bundle.putSerializable("chatGroup", it)
                bundle.putBoolean("isGroupCall", false)
                startActivity(GroupChatActivity::class.java, bundle)
            }
            uc.enterSuccessObs.set(!uc.enterSuccessObs.get())
            dismissDialog()
            finish()
        }
    }

    /**
     * Shows the error, hides the dialog and cancels the timeout so the same failure toast is not
     * shown again when the timer ends.
     */
    override fun onError(code: Int) {
        KLog.e("进入群组失败")
        if (isEnterGroup) {
            ToastUtils.showShort(R.string.main_into_group_chat_error)
            dismissDialog()
            errorJob?.cancel()
        }
    }

    override fun updateNewRecord() {
        val groupId = group.get()?.gid ?: return
        viewModelScope.launch {
            delay(80)
            // Fetch records newer than the latest message already shown
            val time = if (mChatMessageList.size > 1) Math.max(mChatMessageList.get(mChatMessageList.size - 1).msgTime, mChatMessageList.get(mChatMessageList.size - 2).msgTime)
            else if (mChatMessageList.size > 0) mChatMessageList.get(0).msgTime else 0L
            val recordList = RecordManager.getInstance().getNewRecordHistoryList(groupId, time)
            if (recordList != null) {
                for (data in recordList) {
                    // Records whose uid is not a company member are skipped.
                    if (GroupsHodler.getCompanyMember(data.uid) != null) {
                        val chatMessage = ChatMessage()
                        chatMessage.id = data.id
                        // Both id and msgId take the record id, which sendMessageResponse later
                        // matches on.
                        chatMessage.msgId = data.id
                        chatMessage.msgTime = data.talkTime
                        chatMessage.groupId = data.gid.toInt()
                        chatMessage.tagUin = data.gid.toInt()
                        chatMessage.srcUin = data.uid.toInt()
                        // 1 marks a record from the logged-in account, 2 a record from anyone
                        // else.
                        chatMessage.sendOrReceiver = if (data.uid == SipLoginAccountInfo.getUinNum().toLong()) 1 else 2
                        chatMessage.isGroupMsgType = true
                        val contentVoice = ContentVoice()
                        contentVoice.length = data.length
                        contentVoice.ssrc = data.ssrc
                        contentVoice.path = data.path
                        // The voice length, ssrc and path are stored as a JSON string in the
                        // message content.
                        chatMessage.content = GsonUtil.GsonString(contentVoice)
                        mChatMessageList.add(chatMessage)
                        isAddSuccess.set(!isAddSuccess.get())
                    }
                }
            }
        }
    }

    /**
     * Copies the send result onto every list entry with the same id, changing entries in place
     * without changing the list itself; a null message is ignored.
     */
    override fun sendMessageResponse(chatMessage: ChatMessage?) {
        if (chatMessage != null) {
            for (i in 0 until mChatMessageList.size) {
                if (mChatMessageList.get(i).id == chatMessage.id) {
                    mChatMessageList.get(i).isSendSuccess = chatMessage.isSendSuccess
                }
            }
        }
    }

    override fun newMessageReceiver(chatMessage: ChatMessage?) {
        // Runs on the main dispatcher so the observable list changes on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            if (chatMessage != null) {
                if (group.get() == null) return@launch
                // Messages for other groups are dropped; a matching one clears this group's unread
                // cache before it is appended.
                if (chatMessage.groupId.toLong() == group.get()!!.gid) {
                    ChatNewHolder.getInstance().clearUnreadCache(true, group.get()!!.gid.toInt())
                    mChatMessageList.add(chatMessage)
                    isAddSuccess.set(!isAddSuccess.get())
                }
            }
        }
    }
}
