package com.zalnetor.social.module.index

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.bean.ConnectStatusMessage
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.UnreadMessageListener
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.soldera.protobuf.push.MPushNewService
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.CommonsListener
import com.zalnetor.soldera.pttmanager.callback.ConnectStatusListener
import com.zalnetor.soldera.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Talk screen model: the sub-tab clicks (0 recent, 1 group, 2 friend, 3 device, 4 nearby), the unread counts
 * behind the three tab badges and the manual reconnect. Two manual retries are allowed; the third
 * logs the user out.
 */
class TalkVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository), CommonsListener,
    ConnectStatusListener, UnreadMessageListener {

    /** Unread group messages plus unread group approval notices, shown on the group tab. */
    val groupNubObs = ObservableInt(0)

    /** Unread one-to-one messages, shown on the recent tab. */
    val friendNubObs = ObservableInt(0)

    /** New friend requests, shown on the friend tab. */
    val newFriendObs = ObservableInt(0)

    /** Finished manual reconnect cycles since the connection was last seen healthy. */
    var index = 0

    val uc = UIChangeObservable()

    private val handler = Handler(Looper.getMainLooper())

    val onRecentClick = BindingCommand<Any>(BindingAction { uc.onChangeViewObservable.set(0) })
    val onGroupClick = BindingCommand<Any>(BindingAction { uc.onChangeViewObservable.set(1) })
    val onFriendClick = BindingCommand<Any>(BindingAction { uc.onChangeViewObservable.set(2) })
    val onDeviceClick = BindingCommand<Any>(BindingAction { uc.onChangeViewObservable.set(3) })

    /** Nearby is the fifth tab (index 4), shown only by the LDB talk screen. */
    val onNearbyClick = BindingCommand<Any>(BindingAction { uc.onChangeViewObservable.set(4) })

    val onNetworkReconnection = BindingCommand<Any>(BindingAction {
        uc.reconnectButtonObs.set(!uc.reconnectButtonObs.get())
        if (index < 2) {
            showDialog()
            reconnect()
        } else {
            ToastUtil.showToast("Can't connect.Log in again")
            UserUtils.getInstance().logout()
            handler.postDelayed({ SdkApp.getInstance().logOut() }, 300)
        }
    })

    class UIChangeObservable {
        val onChangeViewObservable = ObservableInt(0)
        val reconnectButtonObs = ObservableBoolean(false)
        val netError = ObservableBoolean(false)
    }

    init {
        PTTClient.getInstance().friendsManager().addMsgListener(this)
        PTTClient.getInstance().addConnectStatusListener(this)
        ChatNewHolder.getInstance().addUnreadMessageListener(this)
        EventBus.getDefault().register(this)
        refreshCounts()
    }

    /**
     * Stops the push endpoints now and starts them again 8 s later; the dialog closes 3 s after
     * the restart and the cycle counts towards index.
     */
    private fun reconnect() {
        val activity = AppManager.getAppManager().currentActivity()
        MPushNewService.stopAllEndPoint(activity)
        handler.postDelayed({
            MPushNewService.startPushServer(getApplication<Application>())
            handler.postDelayed({
                index++
                EventBus.getDefault().post(EventBusToKen("indexFragmentUdpReconnection"))
                dismissDialog()
            }, 3000)
        }, 8000)
    }

    /**
     * Called after repeated failed connection checks: restarts the push connection, which also
     * restarts its heartbeat.
     */
    fun restartHeartbeat() {
        KLog.e("重新启动心跳")
        MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity())
        MPushNewService.startPushServer(getApplication<Application>())
    }

    fun refreshCounts() {
        newFriendObs.set(PTTClient.getInstance().friendsManager().newMsgCounts)
        val chatManager = ChatManager.getInstance()
        friendNubObs.set(chatManager.loadHasUnreadMsg(false, 0).size)
        val user = UserUtils.getInstance().user
        val approveUnread = if (user != null) SharedUtils.getInt("GroupApproveUnreadAddKey:${user.userId}") else 0
        groupNubObs.set(chatManager.loadHasUnreadMsg(true, 0).size + approveUnread)
    }

    override fun success() {
        newFriendObs.set(PTTClient.getInstance().friendsManager().newMsgCounts)
    }

    override fun onUpdate(message: ConnectStatusMessage) {
        if (message.isInstruDisconnected) {
            uc.netError.set(true)
        } else if (message.isInstruConnected) {
            uc.netError.set(false)
        }
    }

    override fun notifyUnreadMessage(isMsgType: Boolean, sposion: Int) {
        handler.post { refreshCounts() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: GroupApproveUnreadAddEvent) {
        refreshCounts()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        PTTClient.getInstance().friendsManager().removeMsgListener(this)
        PTTClient.getInstance().removeConnectStatusListener(this)
        ChatNewHolder.getInstance().removeUnreadMessageListener(this)
        EventBus.getDefault().unregister(this)
    }
}
