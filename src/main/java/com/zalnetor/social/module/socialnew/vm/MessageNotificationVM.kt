/*
 * Loads notification lists for likes, follows, comments and system messages, marks messages read
 * one at a time, by type or all system ones, toggles follows, and opens a post's detail screen.
 * The list loaders wrap callback-based HttpRequest calls in cancellable coroutines so callers can
 * await a page. Almost every successful call ends in getMsgNum, which replaces msgNumBeanData and
 * closes the loading dialog that the mark-read calls open. The mark-all-read calls store which
 * type was cleared in typeIndex before flipping isRefresh, so whoever watches isRefresh can read
 * typeIndex to know what changed.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.dao.MessageListBean
import com.zalnetor.basic_res.dao.MessageSystemBean
import com.zalnetor.basic_res.dao.MsgNumBean
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.utils.L
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.greenrobot.eventbus.EventBus

class MessageNotificationVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {
    var likeData: MessageListBean? = null
    var concernData: MessageListBean? = null
    var commentData: MessageListBean? = null
    /**
     * Stays 0 until a mark-all-read succeeds; typeStatus stores its argument here, so values 1 to
     * 3 follow the same numbering as the constants below.
     */
    var typeIndex = 0//4:系统通知已读
    /**
     * These constants match the type numbers that getMessageData switches on: 1 fills likeData, 2
     * fills concernData and 3 fills commentData.
     */
    val likeIndex = 1//点赞
    val followIndex = 2//关注
    val commentIndex = 3//评论
    /**
     * Replaced wholesale by getMsgNum, and adjusted in place by readMessage before the server
     * count arrives.
     */
    val msgNumBeanData = ObservableField<MsgNumBean>()//未读数量信息
    /**
     * The value itself carries no meaning; it is inverted on each success so the value always
     * changes and observers are always notified.
     */
    val isRefresh = ObservableBoolean(false)
    //消息列表
    suspend fun getMessageData(type: Int, page: Int): ArrayList<MessageListBean.DataBean> {
        return suspendCancellableCoroutine { continuation ->
            HttpRequest.init(model.getMessageList(type, page))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<MessageListBean> {
                    override fun onSuccess(msg: String, data: MessageListBean?) {
                        KLog.e("消息列表" + data)
                        if (continuation.isActive) {
                            // Only the latest page of each type is cached, so loading page 2
                            // overwrites page 1's bean; a type outside 1 to 3 caches nothing but
                            // still returns its list.
                            when (type) {
                                1 -> {
                                    likeData = data
                                }
                                2 -> {
                                    concernData = data
                                }
                                3 -> {
                                    commentData = data
                                }
                            }
                            // Every page load, including later pages, also refreshes the unread
                            // counts.
                            getMsgNum()
                            continuation.resume(ArrayList(data?.data ?: emptyList()))
                        }
                    }

                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("用户设备失败列表" + core + msg)
                        ToastUtils.showShort(msg)
                        // The isActive checks drop results that arrive after the awaiting
                        // coroutine was cancelled.
                        if (continuation.isActive) {
                            continuation.resume(arrayListOf())
                        }
                    }

                })
            // Cancellation only logs; a reply that arrives later is discarded by the isActive
            // checks.
            continuation.invokeOnCancellation {
                KLog.d("getMessageData2 coroutine cancelled for page $page")
            }
        }
    }

    //系统消息
    suspend fun getMessageSystem(page: Int): ArrayList<MessageSystemBean>? =
        suspendCancellableCoroutine { continuation ->
            val map = HashMap<String, Any>()
            map["uid"] = UserUtils.getInstance().user.userId
            map["page"] = page
            val toJson = GsonUtil.GsonString(map)
            HttpRequest.init(model.getMessageSystemList(toJson))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<ArrayList<MessageSystemBean>> {
                    override fun onSuccess(
                        msg: String?,
                        data: ArrayList<MessageSystemBean>?
                    ) {
                        KLog.e("获取成功", data.toString())
                        if (continuation.isActive) {
                            getMsgNum()
                            continuation.resume(ArrayList(data ?: emptyList()))
                        }

                    }

                    override fun onFailed(core: Int, msg: String?) {
                        KLog.e("core", msg.toString())
                        ToastUtils.showShort(msg)
                        if (continuation.isActive) {
                            continuation.resume(arrayListOf())
                        }
                    }

                })
        }

    //标记已读
    fun readMessage(mid: Int, postId: Int, isComment: Boolean = true) {
        val map = HashMap<String, Any>()
        map["mid"] = mid
        map["postId"] = postId
        val toJson = GsonUtil.GsonString(map)
        HttpRequest.init(model.readMessage(toJson))
            .request(object : HttpRequest.ResultCallback<ArrayList<MessageSystemBean>> {
                override fun onSuccess(msg: String?, data: ArrayList<MessageSystemBean>?) {
                    KLog.d("点击已读成功", msg.toString())
                    msgNumBeanData.get()
                        ?.let {
                            if (isComment) {  //当前标记已读的是评论类型
                                if (it.comment.toInt() > 0) {
                                    it.comment -= 1
                                }
                            } else { //当前标记已读的是赞类型
                                if (it.thumbCount.toInt() > 0) {
                                    it.thumbCount -= 1
                                }
                            }
                        }
                    // Changing fields inside the held bean does not fire ObservableField's own
                    // notification, so it is sent by hand; it also runs when no bean is held yet.
                    msgNumBeanData.notifyChange()
                    getMsgNum() // the server's count: one asked for before this read may have come after it
                }

                override fun onFailed(core: Int, msg: String?) {
                    // A failed read leaves the local counts untouched and shows nothing to the
                    // user.
                    KLog.d("点击已读失败", msg.toString())
                }

            })
    }

    //更新系统消息状态
    fun updateSystemStatus() {
        // The dialog is closed by getMsgNum's callbacks after success, or directly on failure, so
        // it stays up until the fresh counts arrive.
        showDialog()
        val map = HashMap<String, Any>()
        map["uid"] = UserUtils.getInstance().user.userId
        val toJson = GsonUtil.GsonString(map)
        HttpRequest.init(model.updateSystemStatus(toJson))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String?, data: Any?) {
                    L.e("core", msg.toString())
                    // Set before isRefresh flips so an observer reacting to the flip already sees
                    // 4.
                    typeIndex = 4
                    isRefresh.set(!isRefresh.get())
                    getMsgNum()
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.d("core", msg.toString())
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }
            })
    }

    //将类型下的消息全部标记已读
    fun typeStatus(type: Int) {
        showDialog()
        HttpRequest.init(model.typeStatus(type))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String?, data: Any?) {
                    // Stored before the flip, for the same reason as in updateSystemStatus.
                    typeIndex = type
                    KLog.d("${type}所有已读成功core", msg.toString())
                    isRefresh.set(!isRefresh.get())
                    getMsgNum()
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.d("${type}所有已读失败core", msg.toString())
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }

            })
    }

    /***** 关注后更新服务端数据 *****/
    fun changeFollow(toFollow: Boolean, id: Int, userName: String, avatar: String?) {
        val map = mapOf("id" to id)
        val toJson = GsonUtil.GsonString(map)
        val httpRequest = if (toFollow) {
            HttpRequest.init(model.addFollow(toJson))
        } else {
            HttpRequest.init(model.cancelFollow(toJson))
        }
        httpRequest.request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                EventBus.getDefault().post(
                    SendLinkageData(
                        id,
                        toFollow,
                        false,
                        userName,
                        avatar ?: ""
                    )
                )
            }

            override fun onFailed(core: Int, msg: String) {
                ToastUtils.showShort(msg)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialog still showing if the view model goes away while a request is pending.
        dismissDialog()
    }

    /**
     * Both outcomes close the dialog, which is how the dialogs opened by the mark-read calls get
     * dismissed; a success with null data clears msgNumBeanData.
     */
    fun getMsgNum() {
        HttpRequest.init(model.msgNum)
            .request(object : HttpRequest.ResultCallback<MsgNumBean> {
                override fun onSuccess(msg: String, data: MsgNumBean?) {
                    msgNumBeanData.set(data)
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                }
            })
    }

    fun getMessageDtl(id: Int) {
        showDialog()
        HttpRequest.init(model.detail(id))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<SocialDetailBean> {
                override fun onSuccess(msg: String, data: SocialDetailBean?) {
                    if (data != null) {
                        // The "postID" extra comes from the returned bean's id, not the id
                        // argument; a null bean opens nothing and only closes the dialog.
                        startActivity(SocialNewMsgDtlActivity::class.java, Bundle().apply {
                            putInt("postID", data.id)
                            putSerializable("detailData", data)
                        })
                    }
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                }

            })
    }
}
