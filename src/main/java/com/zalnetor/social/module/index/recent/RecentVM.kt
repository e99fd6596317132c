/*
 * View-model state for a recent-conversations screen: it keeps a group list and a friend list, and
 * it flips two observable flags so the UI knows when to re-read them. It registers with the record
 * manager on creation and unregisters in onDestroy. Each new-record callback waits 200 ms, drops
 * chat history that points at missing groups or members, pushes a status update for the remaining
 * members, and then reloads the recent groups. getFriendsList must be called from outside to
 * rebuild the friend list, newest message first.
 */
package com.zalnetor.social.module.index.recent

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.friend.FriendsInfoBean
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.entity.ChatHistory
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.RecordManager
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecentVM(
    application: Application,
    repository: SocialRepository
) : BaseViewModel<SocialRepository>(application, repository), RecordManager.RecordUpdateListener {

    /**
     * The clear-and-refill in refreshChatGroupList happens under this list's own lock, so readers
     * should lock on it too.
     */
    val chatGroupList = ArrayList<ChatGroup>()
    val friendList: ArrayList<FriendsInfoBean> = ArrayList()
    /**
     * The friend and group flags are toggled, not set to true, so every refresh changes the value.
     * An ObservableBoolean only notifies when its value actually changes.
     */
    val friendObs = ObservableBoolean(false)
    val groupObs = ObservableBoolean(false)

    init {
        // This registration is paired with the removal in onDestroy. Without that removal, the
        // record manager would keep calling back into a destroyed view model.
        PTTClient.getInstance().recordManager().addUserStatusListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().recordManager().removeUserStatusListener(this)
    }

    override fun updateNewRecord() {
        viewModelScope.launch {
            try{
                // The wait happens before the history is read. Any exception from the steps below
                // is only logged, and the group list is then left unrefreshed.
                delay(200)
                getFailureDataChatHistory()
                refreshChatGroupList()
            }catch (e:Exception){
                KLog.e("异常状态" + e)
            }
        }
    }

    fun getFriendsList() {
        KLog.e("好友记录列表应该刷新了")
        friendList.clear()
        val allRealReplyFriends = PTTClient.getInstance().friendsManager().allRealReplyFriends
        // Newest last message first; friends without a message time count as 0
        Collections.sort(allRealReplyFriends, object : Comparator<FriendsInfoBean> {
            // Each comparison loads two histories from ChatManager. A null msgTime is written back
            // as 0 on the loaded object itself.
            override fun compare(o1: FriendsInfoBean, o2: FriendsInfoBean): Int {
                val chatHistory1 = ChatManager.getInstance()
                    .loadSingleNewHistory(o1.uin.toInt())
                if (chatHistory1.msgTime == null) {
                    chatHistory1.msgTime = 0L
                }
                val chatHistory2 = ChatManager.getInstance()
                    .loadSingleNewHistory(o2.uin.toInt())
                if (chatHistory2.msgTime == null) {
                    chatHistory2.msgTime = 0L
                }
                // For example, times 500 and 300 give a diff of 200, which returns -1, so o1 sorts
                // before o2.
                val diff = chatHistory1.msgTime!! - chatHistory2.msgTime!!

                return if (0L == diff) {
                    0
                } else if (diff > 0) {
                    -1
                } else {
                    1
                }
            }

        })
        friendList.addAll(allRealReplyFriends)
        // The flag flips 200 ms later on the view-model scope, after friendList has already been
        // refilled.
        viewModelScope.launch {
            delay(200)
            friendObs.set(!friendObs.get())
        }
    }


    fun getFailureDataChatHistory(){
        val chatHistory = PTTClient.getInstance().recordManager().chatHistory
        if (chatHistory != null) {
            // Drop records whose group or member no longer exists
            val it = chatHistory.iterator()
            var chatHistory1: ChatHistory
            while (it.hasNext()) {
                chatHistory1 = it.next()
                // Type 0 is checked against the group table by gid. Every other type is checked
                // against the member table by uid.
                if (chatHistory1.getChatType() == 0) {
                    if (GroupsHodler.getGroup(chatHistory1.gid) == null) {
                        it.remove()
                    }
                } else {
                    if (GroupsHodler.getCompanyMember(chatHistory1.uid) == null) {
                        it.remove()
                    }
                }
            }
            val result = ArrayList<CompanyMember>()
            for (item in chatHistory) {
                // Records with a uid of 0 are skipped, so they never reach the member lookup.
                if (0L == item.getUid()) {
                    continue
                }
                val companyMember = GroupsHodler.getCompanyMember(item.getUid())
                if (companyMember != null) {
                    result.add(companyMember)
                }
            }
            // The status trigger fires only when at least one remaining record maps to a known
            // member.
            if (result.size > 0) {
                GroupsHodler.usersStatusUpdateTrigger(result)
            }
        }
    }


    fun refreshChatGroupList() {
        KLog.e("获取群组")
        // Holding the lock across clear and addAll keeps readers that also lock from seeing an
        // empty or half-filled list. The launched toggle does not hold the lock while it waits.
        synchronized(chatGroupList) {
            chatGroupList.clear()
            chatGroupList.addAll(PTTClient.getInstance().groupsManager().groupsRecentList)
            viewModelScope.launch {
                delay(200)
                groupObs.set(!groupObs.get())
            }
        }
    }


}
