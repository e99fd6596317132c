/*
 * Backs a friends list screen. Friend-info updates, message callbacks from the PTT client and two
 * Messenger events all call upData. upData merges bursts of these into one flip of isRefresh after
 * 500 ms. getFriendsList builds the rows: an unread-request count, a plain header, then every
 * friend. As a side effect it sets the online and total count fields. Both client listeners added
 * in init are removed in onDestroy.
 */
package com.zalnetor.social.module.index.buddy

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.CommonsListener
import com.zalnetor.soldera.pttmanager.callback.FriendsInfoUpdateListener
import com.zalnetor.social.module.newfriend.NewFriendActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BuddyVM(application: Application, model: SocialRepository) : BaseViewModel<SocialRepository>(application, model),
    FriendsInfoUpdateListener , CommonsListener{
    /**
     * Only the change matters, not the value; upData inverts it each time.
     */
    var isRefresh =  ObservableBoolean(false)           //刷新
    var onlineStr = ObservableField<String>("")//在线好友/好友
    var headcount = ObservableField<String>("")
    /**
     * nub gets the count from getNewMsgCounts in getFriendsList.
     */
    data class HeaderNewBuddyNubBean(var nub:Int)     //新好友数量头
    class Header

    class UIChangeObservable {
        //下拉刷新
        var onRefreshObservable = ObservableBoolean(false)
    }
    //刷新
    var uc: UIChangeObservable = UIChangeObservable()


    /**
     * Pending merged refresh; each upData cancels it and replaces it.
     */
    private var upJob: Job? = null
    init {
        PTTClient.getInstance().friendsManager().addFriendsInfoUpdateListener(this)
        PTTClient.getInstance().friendsManager().addMsgListener(this)
        Messenger.getDefault().register(this,"USER_UP_DATA"){
            upData()
        }
        //由于会叠加刷新，要在有时间的时候合并刷新
        Messenger.getDefault().register(this,NewFriendActivity::class.java.canonicalName){
            upData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().friendsManager().removeFriendsInfoUpdateListener(this)
        PTTClient.getInstance().friendsManager().removeMsgListener(this)
    }


    //sdk返回刷新
    override fun onUpdate() {
        upData()
    }
    override fun success() {
        upData()
    }

    //由于不知每个地方的同步时间，需要有方法把可能有的刷新合成一次刷新，刷新延迟500毫秒并取消其他刷新
    fun upData() {
        //刷新前取消
        upJob?.cancel()
        //500毫秒后合并刷新
        upJob = viewModelScope.launch {
            // Calls at 0 ms and 300 ms cancel the first job, so one flip happens at 800 ms.
            delay(500)
            isRefresh.set(!(isRefresh.get()))
        }
    }

    //获取未读添加好有和好友列表
    @Synchronized
    fun getFriendsList():List<Any>{
        KLog.e("获取未读添加好有和好友列表")
        val data = mutableListOf<Any>()
        //获取未读添加好友数目
        val newMsgCounts = PTTClient.getInstance().friendsManager().getNewMsgCounts()
        KLog.e("打印获取到的数目$newMsgCounts")
        data.add(HeaderNewBuddyNubBean(newMsgCounts))
        data.add(Header())
        //好友列表
        val allRealFriends = PTTClient.getInstance().friendsManager().getAllRealFriends()!!
        data.addAll(allRealFriends)
        //计算在线人数
        var onlinenub:Int = 0
        for (friend in allRealFriends) {
            // With friend statuses 1, 0, 1, onlineStr becomes "2" and headcount "3".
            if (friend.status==1){
                onlinenub++
            }
        }
        onlineStr.set("$onlinenub")
        headcount.set("${allRealFriends.size}")
        return data
    }






}
