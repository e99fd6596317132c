/*
 * Backs a group chat screen: it holds the current group and its message list as observables and
 * keeps both in step with group, call-record and chat-message events. The init block registers the
 * instance with the groups manager, the record manager and the chat holder, and onDestroy removes
 * all four registrations. Call records and received messages are appended to mChatMessageList.
 * Several ObservableBooleans are flipped rather than set, so every flip is a change signal for
 * observers and the true or false value itself carries no meaning.
 */
package com.zalnetor.social.module.groupchat

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.Messenger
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
import com.zalnetor.soldera.pttmanager.GroupsManager
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.RecordManager
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupChatVM(application: Application, socialRepository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, socialRepository), GroupOpListener, GroupsManager.GroupListUpdateListener,
    RecordManager.RecordUpdateListener, ChatMessageListener {

    //当前群组信息
    val group = ObservableField<ChatGroup>()

    //聊天的消息列表
    val mChatMessageList = ObservableArrayList<ChatMessage>()

    //是否显示群成员
    var onPhotoClickObs = ObservableBoolean(false)

    //群组信息更新完成
    var obsUpStart = ObservableBoolean(false)

    //新增消息成功
    private val isAddSuccess = ObservableBoolean(false)

    //更新消息成功
    private val isUpDateSuccess = ObservableBoolean(false)

    //发送结果已更新的消息
    var upDateChatMessage: ChatMessage? = null

    /**
     * These four registrations must stay paired with the removals in onDestroy, or the singletons
     * keep calling back into a destroyed ViewModel.
     */
    init {
        PTTClient.getInstance().groupsManager().addGroupOpListener(this)  //监听群列表变更
        PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this) //监听群列表变更
        PTTClient.getInstance().recordManager().addUserStatusListener(this) // 监听新增通话记录
        ChatNewHolder.getInstance().addGroupMessageListener(this) // 监听消息接收
    }


    /**
     * Returns the private flag itself, so the view can observe its flips.
     */
    fun isAddSuccess() = isAddSuccess

    fun isUpDateSuccess() = isUpDateSuccess

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().groupsManager().removeGroupOpListener(this)
        PTTClient.getInstance().groupsManager().removeGroupListUpdateListener(this)
        PTTClient.getInstance().recordManager().removeUserStatusListener(this)
        ChatNewHolder.getInstance().removeGroupMessageListener(this)
        dismissDialog()
        Messenger.getDefault().unregister(this)
    }

    /***
     * 点击群成员查看
     */
    var onPhotoClick = BindingCommand<Any>({
        onPhotoClickObs.set(!onPhotoClickObs.get())
    })

    /***
     * 点击分享
     */
    var onShareClick = BindingCommand<Any>({
        ToastUtils.showShort(com.zalnetor.basic_res.R.string.social_coming_soon)
    })

    override fun updateList() {
        KLog.e("群成员更新")
        upGroupInfoAndMemberList()
    }

    private var updateListJob: Job? = null //避免执行过快一直调用

    private var updateJob: Job? = null      // 避免重复刷新通话记录

    /**
     * Debounced: each call cancels the pending job and waits 100 ms, so a burst of record updates
     * runs one query.
     */
    override fun updateNewRecord() {
        group.get()?.let { group ->
            updateJob?.cancel()
            updateJob = viewModelScope.launch {
                delay(100)
                // Stays 0 for an empty list, so the query uses a timestamp of 0.
                var  msgTime = 0L      // 时间戳
                if(mChatMessageList.size > 1){     // 取群聊消息列表里最新的聊天信息的时间
                    // Takes the later of the last two messages, since the newest may not be the
                    // last entry; times 480 then 500 give 500.
                    msgTime = Math.max(mChatMessageList[mChatMessageList.size - 1]!!.msgTime.toDouble(), mChatMessageList[mChatMessageList.size - 2]!!.msgTime.toDouble()).toLong()
                }else if(mChatMessageList.size == 1){
                    msgTime = mChatMessageList[0].msgTime
                }
                KLog.e("获取道新的数据时间"+msgTime)
                val list = RecordManager.getInstance().getNewRecordHistoryList(group.gid,msgTime)
                KLog.e("获取到新的历史纪录"+list)
                if (!list.isEmpty()) {
                    for (item in list) {
                        // Records whose uid has no company member are skipped and never become
                        // chat messages.
                        val member = GroupsHodler.getCompanyMember(item!!.uid)
                        KLog.e("获取道的成员数据"+member)
                        member?.let {
                            val chat = ChatMessage()
                            chat.setId(item.id)
                            chat.setMsgId(item.id)
                            chat.setMsgTime(item.talkTime)
                            chat.setGroupId(item.gid.toInt())
                            chat.setTagUin(item.gid.toInt())
                            chat.setSrcUin(item.uid.toInt())
                            // 1 marks a record made by the logged-in account and 2 one from
                            // another member.
                            chat.setSendOrReceiver(if(item.uid == SipLoginAccountInfo.getUinNum().toLong()) 1 else 2 )
                            chat.setIsGroupMsgType(true)
                            val conentVoice = ContentVoice()    // 通话记录详情
                            conentVoice.length = item!!.length
                            conentVoice.ssrc = item!!.ssrc
                            conentVoice.path = item!!.path
                            // The voice details are stored as a JSON string in the message
                            // content.
                            chat.setContent(GsonUtil.GsonString(conentVoice))
                            mChatMessageList.add(chat)
                            // Flipped once per appended record, so observers see one change for
                            // each new message.
                            isAddSuccess.set(!isAddSuccess.get())
                        }
                    }
                }
            }
        }
    }

    /***
     * 消息发送结果回调
     */
    override fun sendMessageResponse(chatMessage: ChatMessage?) {
        KLog.e("消息发送成功或者失败"+chatMessage)
        chatMessage?.let {
            upDateChatMessage = it
            isUpDateSuccess.set(!isUpDateSuccess.get())
        }
    }

    override fun newMessageReceiver(chatMessage: ChatMessage?) {
        KLog.e("执行了有新的消息")
        // Runs on the main dispatcher because mChatMessageList is observed by the UI.
        viewModelScope.launch(Dispatchers.Main) {
            chatMessage?.let {
                group.get()?.let { group ->
                    if(it.groupId.toLong() == group.gid){
                        ChatNewHolder.getInstance().clearUnreadCache(true, group.gid.toInt())
                        mChatMessageList.add(chatMessage)
                        isAddSuccess.set(!isAddSuccess.get())
                    }
                }
            }
        }
    }

    override fun callback(action: Int, result: Int, error: String?) {
        KLog.e("群组信息变更了" + action)
        // Only a result of 0 triggers a refresh; failures are just logged.
        if (result == 0) { // 成功
            upGroupInfoAndMemberList()
        }
    }

    /**
     * Uses the same cancel-and-delay debounce as updateNewRecord, through its own job field.
     */
    private fun upGroupInfoAndMemberList() {
        updateListJob?.cancel()
        updateListJob = viewModelScope.launch {
            delay(100)
            // Does nothing until a group has been set, because the fresh copy is looked up by the
            // current group's gid.
            group.get()?.let { group ->
                this@GroupChatVM.group.set(PTTClient.getInstance().groupsManager().queryChatGroup(group.gid!!))
                // Flipped after the new group object is in place, so observers read the refreshed
                // info.
                this@GroupChatVM.obsUpStart.set(!obsUpStart.get())
            }
        }
    }
}
