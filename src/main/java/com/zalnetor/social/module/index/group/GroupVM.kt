/*
 * Keeps the group list screen current. In init it registers with EventBus, the PTT conferences
 * manager, the chat holder and Messenger, and every callback leads to upData. upData waits a short
 * delay, dropping earlier pending refreshes, then flips isRefresh so the bound view rebuilds its
 * rows from getGroupBySdk. getGroupBySdk returns an unread-approval count header, an empty header,
 * then the SDK's groups. onDestroy removes each registration made in init, so the two must stay
 * paired.
 */
package com.zalnetor.social.module.index.group

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope

import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.dao.reward.RewardIdConfig
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.database.ChatMessageListener
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.GroupsInfoUpdateListener
import com.zalnetor.soldera.pttmanager.callback.PTTCallBack
import com.zalnetor.social.BrvEmptyHeader
import com.zalnetor.social.R
import com.zalnetor.social.module.groupapprove.GroupApproveActivity
import com.zalnetor.social.module.groupinfo.GroupInfoVM

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupVM(application: Application, repository: SocialRepository) :
        BaseViewModel<SocialRepository>(application, repository), PTTCallBack, GroupsInfoUpdateListener, ChatMessageListener {

    /**
     * Pending delayed refresh; each upData call cancels it and replaces it.
     */
    var upJob: Job? = null

    //刷新
    var isRefresh = ObservableBoolean(false)

    /**
     * Removes exactly the five registrations made in init, so the singletons stop calling back
     * into this cleared view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        PTTClient.getInstance().conferencesManager().removeEnterGroupCallBack(this)
        PTTClient.getInstance().conferencesManager().removeGroupsInfoUpdateListener(this)
        ChatNewHolder.getInstance().removeGroupMessageListener(this)
        Messenger.getDefault().unregister(this)
    }


    init {
        EventBus.getDefault().register(this)
        PTTClient.getInstance().conferencesManager().addEnterGroupCallBack(this)
        PTTClient.getInstance().conferencesManager().addGroupsInfoUpdateListener(this)
        ChatNewHolder.getInstance().addGroupMessageListener(this)
        // A ChatGroup sent under GroupInfoVM's canonical name (a group rename) triggers a delayed
        // refresh.
        Messenger.getDefault().register(this, GroupInfoVM::class.java.canonicalName, ChatGroup::class.java) {
            KLog.i("修改名字成功")
            upData()
        }
    }

    /**
     * 加群成功，实时更新
     */
    override fun onSuccess() {
        dismissDialog()
        // Zero delay, so the list refreshes at once after joining instead of after the default 500
        // ms.
        upData(0)
    }

    /**
     * 加群错误
     *
     * @param error
     */
    override fun onError(error: Int) {
        ToastUtils.showShort(R.string.main_into_group_chat_error)
    }

    /**
     * 群信息更新时回调的方法
     */
    override fun onUpdate() {
        KLog.e("这里监听到群信息更新")
        upData()
    }

    /**
     * Each call cancels the previous job, so a burst of calls makes a single toggle: three calls
     * 100 ms apart with time 500 flip isRefresh once, 500 ms after the last call. Toggling instead
     * of setting true makes every refresh an actual value change that observers receive.
     */
    fun upData(time: Long = 500) {
        KLog.e("这里执行了多少次")
        upJob?.let {
            it.cancel()
        }
        upJob = viewModelScope.launch {
            delay(time)
            isRefresh.set(!isRefresh.get())
        }
    }

    /**
     * First row of the list, carrying the unread approval count.
     */
    data class HeaderNewNoticeNubBean(var nub: Int)

    /**
     * Synchronized so two concurrent calls cannot both read the reward flag as true and request
     * the points twice.
     */
    @Synchronized
    fun getGroupBySdk(): List<Any> {
        val data = ArrayList<Any>()
        val user = UserUtils.getInstance()?.user
        /**
         * The count is kept per user, keyed by userId; it is 0 when no user is logged in.
         */
        val infoNew = if (user != null) SharedUtils.getInt("GroupApproveUnreadAddKey:${user.userId}") else 0
        data.add(HeaderNewNoticeNubBean(infoNew))
        data.add(BrvEmptyHeader())
        /**
         * The !! throws if the SDK has no group list.
         */
        val list = PTTClient.getInstance().groupsManager().groupsList!!
        data.addAll(list)
        /**
         * One-time reward: the flag defaults to true and is cleared before the request. The points
         * are requested only once, even if the request fails, because both callbacks are empty.
         */
        if (list.size > 0 && SharedUtils.getBoolean("RewardFirstGroupList", true)) {
            SharedUtils.setBoolean("RewardFirstGroupList", false)
            HttpRequest.init(model.addRewardPoints(RewardIdConfig.joinGroupPoint))
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String, data: Any?) {
                        }

                        override fun onFailed(error: Int, msg: String) {
                        }
                    })
        }
        return data
    }

    override fun newMessageReceiver(message: ChatMessage?) {
        // A shorter delay than the default, for incoming messages.
        upData(200)
    }

    override fun sendMessageResponse(message: ChatMessage?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: GroupApproveUnreadAddEvent) {
        //处理清空
        if (msg.isClear) {
            // A clear event only logs here; the list is still refreshed below.
            KLog.e("清空了")
        } else if (AppManager.getAppManager().isActivity && AppManager.getAppManager().getActivity(GroupApproveActivity::class.java) == null) {
            //增加的
            val user = UserUtils.getInstance()?.user
            // Reached only when an activity is present and GroupApproveActivity is not open, so
            // approvals arriving while the user views that screen are not counted.
            if (user != null) {
                val msglong = user.userId
                KLog.e("eventbus接收到数据" + SharedUtils.getInt("GroupApproveUnreadAddKey:" + msglong))
                // Updates the same per-user key that getGroupBySdk reads for the header row.
                SharedUtils.addInt("GroupApproveUnreadAddKey:${msglong}")
                //未读
                KLog.e("成功添加后" + SharedUtils.getInt("GroupApproveUnreadAddKey:" + msglong))
            }
        }
        // Refreshes in every case, so the header shows the current count.
        upData()
    }
}
