/*
 * Backs a message screen: it loads the like, follow and comment lists by numeric type, loads
 * system notices, marks messages read, opens a post's detail page, and follows or unfollows users.
 * Results go into observable fields for data binding to pick up. Every request callback clears
 * isRefresh. Pull-down refresh and the two read-all calls set it to true first. A pull-down only
 * sets that flag and flips uc.onRefreshObservable, so the observer of that field must start the
 * actual reload, for example through getMessageData or getMessageSystem.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.dao.MessageListBean
import com.zalnetor.basic_res.dao.MessageSystemBean
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.utils.L

import org.greenrobot.eventbus.EventBus

/**
 * ...消息列表...
 *
 */
class MessageKtVM(application: Application, repository: SocialRepository) :
        BaseViewModel<SocialRepository>(application, repository) {

    //点赞数据
    val upvoteObsData = ObservableField<MessageListBean>()

    //关注分页数据
    val concernObsData = ObservableField<MessageListBean>()

    //评论分页数据
    val commenObsData = ObservableField<MessageListBean>()

    //系统消息通知
    val systemObsData = ObservableField<ArrayList<MessageSystemBean>>()

    //分页刷新的标记
    val isRefresh = ObservableBoolean(false)

    val isRead = ObservableInt(-1)

    /**
     * Starts true and becomes false only when typeStatus(2) succeeds.
     */
    var isConcern: Boolean = true

    /**
     * Starts true and becomes false only when updateSystemStatus succeeds.
     */
    var isSystem: Boolean = true


    /**
     * Nullable, but onRefresh dereferences it with !!, so it must stay non-null whenever a
     * pull-down can fire.
     */
    var uc: UIChangeObservable? = UIChangeObservable()

    /**
     * A holder for refresh signals that SociaLikeCollectVM also reuses.
     */
    class UIChangeObservable {
        //刷新
        var onRefreshObservable = ObservableBoolean(false)
    }

    //下拉刷新
    var onRefresh = BindingCommand<Any>(BindingAction {
        //下拉刷新
        isRefresh.set(true)
        // The value is flipped rather than set to true because ObservableBoolean notifies only
        // when its value changes. Setting true twice in a row would trigger the observer only
        // once.
        uc!!.onRefreshObservable.set(!uc!!.onRefreshObservable.get())
    })

    /**
     * The type chooses the target field: 1 goes to upvoteObsData, 2 to concernObsData and 3 to
     * commenObsData. For example, getMessageData(2, 1) fills concernObsData with page 1. Any other
     * type drops the result and only clears the flags. A successful null result is still set,
     * which empties the field.
     */
    fun getMessageData(type: Int, page: Int) {
        HttpRequest.init(model.getMessageList(type, page))
                .bindLifecycle(lifecycleProvider)
                .listener(object : HttpRequest.RequestListener {
                    override fun onStart() {
                    }

                    // onFinish and both result callbacks all clear isRefresh, so the spinner stops
                    // whatever the outcome.
                    override fun onFinish() {
                        isRefresh.set(false)
                    }
                }).request(object : HttpRequest.ResultCallback<MessageListBean> {
                    override fun onSuccess(msg: String?, data: MessageListBean?) {
                        KLog.e("${type}获取到的所有数据$data")
                        when (type) {
                            1 -> {
                                upvoteObsData.set(data)
                            }
                            2 -> concernObsData.set(data)
                            3 -> commenObsData.set(data)
                        }
                        isRefresh.set(false)
                        dismissDialog()
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        isRefresh.set(false)
                        dismissDialog()
                    }
                })
    }

    //系统消息
    fun getMessageSystem(page: Int) {
        // The request body is the JSON of the current user's id and the page number, built from a
        // map.
        val map = HashMap<String, Any>()
        map["uid"] = UserUtils.getInstance().user.userId
        map["page"] = page
        val toJst = GsonUtil.GsonString(map)
        HttpRequest.init(model.getMessageSystemList(toJst))
                .bindLifecycle(lifecycleProvider)
                .listener(object : HttpRequest.RequestListener {
                    override fun onStart() {
                    }

                    override fun onFinish() {
                        isRefresh.set(false)

                    }
                }).request(object : HttpRequest.ResultCallback<ArrayList<MessageSystemBean>> {
                    // Replaces the whole list with the page just received, null included, rather
                    // than appending to it.
                    override fun onSuccess(msg: String?, data: ArrayList<MessageSystemBean>?) {
                        systemObsData.set(data)
                        isRefresh.set(false)
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        L.e("core", msg.toString())
                        isRefresh.set(false)

                    }
                })
    }

    //已读某条系统消息
    fun readMessage(mid: Int, postId: Int) {
        // Sends mid and postId as JSON. It is not bound to lifecycleProvider and changes no UI
        // state: both outcomes only log.
        val map = HashMap<String, Any>()
        map["mid"] = mid
        map["postId"] = postId
        val tojs = GsonUtil.GsonString(map)
        HttpRequest.init(model.readMessage(tojs))
                .request(object : HttpRequest.ResultCallback<ArrayList<MessageSystemBean>> {
                    override fun onSuccess(msg: String?, data: ArrayList<MessageSystemBean>?) {
                        L.e("core", msg.toString())
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        L.e("core", msg.toString())
                    }
                })
    }

    //获取消息详情
    fun getMessageDtl(id: Int) {
        // The dialog shown here is dismissed in both callbacks and again in onDestroy.
        showDialog()
        HttpRequest.init(model.detail(id)).bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<SocialDetailBean> {
                    override fun onSuccess(msg: String, data: SocialDetailBean?) {
                        // With null data the screen does not navigate, but the dialog is still
                        // dismissed. The Bundle carries data.id under "postID" next to the whole
                        // Serializable bean under "detailData".
                        if (data != null) {
                            val bundle = Bundle()
                            bundle.putInt("postID",data.id)
                            bundle.putSerializable("detailData", data)
                            this@MessageKtVM.startActivity(SocialNewMsgDtlActivity::class.java, bundle)
                        }
                        dismissDialog()
                    }

                    override fun onFailed(core: Int, msg: String) {
                        dismissDialog()
                    }
                })
    }

    /**
     * Posts the current user's id as JSON and raises isRefresh until the call answers. isSystem is
     * cleared only on success.
     */
    fun updateSystemStatus() {
        isRefresh.set(true)
        val map = HashMap<String, Any>()
        map["uid"] = UserUtils.getInstance().user.userId
        val toJst = GsonUtil.GsonString(map)
        HttpRequest.init(model.updateSystemStatus(toJst))
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        L.e("core", msg.toString())
                        isSystem = false
                        dismissDialog()
                        isRefresh.set(false)
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        dismissDialog()
                        isRefresh.set(false)
                        L.e("core", msg.toString())
                    }
                })
    }

    /**
     * Marks everything of the given type as read. Only type 2 affects local state, by clearing
     * isConcern. Other types just clear the flags and log.
     */
    fun typeStatus(type: Int) {
        isRefresh.set(true)
        HttpRequest.init(model.typeStatus(type))
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        dismissDialog()
                        isRefresh.set(false)
                        if (type == 2) {
                            isConcern = false
                        }
                        L.e("$type" + "所有已读成功core", msg.toString())
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        L.e("$type" + "所有已读失败core", msg.toString())
                        dismissDialog()
                        isRefresh.set(false)
                    }
                })
    }

    /**
     * 改变关注的状态-通知关注列表
     */
    fun changeFollow(toFollow: Boolean, id: Int, userName: String, avatar: String?) {
        // A null avatar becomes an empty string, so SendLinkageData always gets a non-null value.
        val avatarUrl = avatar ?: ""
        val map = HashMap<String, Any>()
        map["id"] = id
        val data = GsonUtil.GsonString(map)

        // Both branches post the same {"id": id} body and differ only in which repository call
        // they use.
        val httpNetRequest = if (toFollow) {
            model.addFollow(data)
        } else {
            model.cancelFollow(data)
        }
        HttpRequest.init(httpNetRequest).request(object : HttpRequest.ResultCallback<Any?> {
            override fun onSuccess(msg: String, data: Any?) {
                // The same SendLinkageData goes to two buses under the "LINKAGE" token: to
                // EventBus wrapped in EventBusToKen, and to Messenger directly. Listeners on
                // either bus therefore see the change. A failure only logs and broadcasts nothing,
                // so other screens keep the old follow state.
                val updateFollowActionBean = SendLinkageData(id, toFollow, isBlock = false, userName = userName, avatar = avatarUrl)
                EventBus.getDefault().post(EventBusToKen("LINKAGE", updateFollowActionBean))
                Messenger.getDefault().send(updateFollowActionBean, "LINKAGE")
                KLog.e("是否是关注==${toFollow}---成功")
            }

            override fun onFailed(core: Int, msg: String) {
                KLog.e("是否是关注==${toFollow}---失败--原因$core--$msg")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialog still open from getMessageDtl when the model is destroyed mid-request.
        dismissDialog()
    }

}
