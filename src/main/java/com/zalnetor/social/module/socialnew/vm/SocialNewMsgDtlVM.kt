/*
 * Backs the detail screen of one social post: it loads the post and its comment pages, and sends
 * likes, thumbs, comments, replies, follows, block and delete requests through the repository.
 * Each request goes through HttpRequest and reports back by setting fields or by flipping
 * ObservableBooleans (isRefresh, commentStart, isDeleteCommentStart), which the bound view
 * watches. A flip only signals that something changed, so its value carries no meaning. postID and
 * either receiveDetailBean or detailBean must be set before the report, block and comment actions
 * can send correct ids. It also fetches model UI data and shared program schemes for other
 * screens.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.toggle
import com.zalnetor.basic_res.dao.ProgramSchemeBean
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.SystemBean
import com.zalnetor.basic_res.dao.comment.CommentChildrenBean
import com.zalnetor.basic_res.dao.comment.CommentDataBean
import com.zalnetor.basic_res.dao.comment.CommentDetailNewBean
import com.zalnetor.basic_res.dao.comment.CommentToUserBean
import com.zalnetor.basic_res.dao.comment.CommentUserInfoBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.module.socialnew.activity.SocialReportActivity
import com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import org.greenrobot.eventbus.EventBus

/**
 * msgDtlEntity takes the current user's portrait and userId once, when the view model is built, so
 * a later login change is not reflected.
 */
class SocialNewMsgDtlVM(
    val mApplication: Application,
    repository: SocialRepository
) : BaseViewModel<SocialRepository>(mApplication, repository) {
    //前一个页面传过来的详细内容
    var receiveDetailBean: SocialNewBean.ChildDataBean? = null
    /**
     * Stays 0 until the screen sets it. commentOrReply, the report action and the comment reload
     * after deleteComment all send this value.
     */
    var postID: Int = 0

    //详细的Bean
    var detailBean: SocialDetailBean? = null

    //界面数据填充
    val msgDtlEntity: MsgDtlEntity = MsgDtlEntity(
        userAvatar = UserUtils.getInstance().user.userPortrait,
        userId = UserUtils.getInstance().login.userId,
        editTextObs = ""
    )
    /**
     * Flipped by getMessageDtl on both success and failure, so the view re-reads detailBean either
     * way.
     */
    var isRefresh = ObservableBoolean(false)
    val showEdit = ObservableBoolean(false)
    /**
     * Holds the latest comment page response. Each page of a chained load replaces it.
     */
    val commentObs = ObservableField<CommentDetailNewBean>()
    val onFinishClick = BindingCommand<Any>(BindingAction {
        finish()
    })
    val onAvatarClick = BindingCommand<Any>(BindingAction {
        val bundle = Bundle()
        // Passes postUId under the key "id" as a string, not as an Int.
        bundle.putString("id", msgDtlEntity.postUId.toString())
        startActivity(SocialUserInfoActivity::class.java, bundle)
    })
    /**
     * Builds a bottom sheet: the post's owner gets a delete item, and anyone else gets report and
     * block items.
     */
    val onRight = BindingCommand<Any>(BindingAction {
        // Returns without showing anything when there is no current activity.
        val activity = AppManager.getAppManager().currentActivity() ?: return@BindingAction
        val dialog = BottomDialog.with(activity).initSheet()
        // The bean passed from the previous page wins. Without it, the menu does nothing until
        // detailBean is loaded. pullBack resolves the uid the same way.
        val uid =
            if (receiveDetailBean != null) receiveDetailBean!!.userInfo.uid else (detailBean ?: return@BindingAction).uid
        val ownerId = UserUtils.getInstance().login.userId
        // The uid comes from the same choice as in pullBack, so the owner check and the block
        // target always refer to the same user.
        if (uid == ownerId) {
            dialog.addSheetItem(activity.getString(R.string.main_delete), -0x10000) { _ ->
                TipDialog.with(activity)
                    .setTip(activity.getString(R.string.social_delete_or_not))
                    .setOnClickListener(
                        SocialNewMsgDtlVMDeletePostConfirmListener(this@SocialNewMsgDtlVM)
                    ).show()
            }.showSheet()
        } else {
            dialog.addSheetItem(
                activity.getString(R.string.social_str_report)
            ) { _ ->
                val bundle = Bundle()
                bundle.putInt("cateId", 1)
                // linkId is postID, so reporting before postID is set sends 0.
                bundle.putInt("linkId", postID)
                startActivity(SocialReportActivity::class.java, bundle)
            }.addSheetItem(
                activity.getString(R.string.social_str_pull_black)
            ) { _ ->
                //拉黑、、
                pullBack()
            }.showSheet()
        }
    })
    /**
     * Toggles the comment input's visibility on each click.
     */
    val onShowEdit = BindingCommand<Any>(BindingAction {
        showEdit.set(!showEdit.get())
    })

    /**
     * Sum of the current_page values seen in one chained load, not a count of items. It stops the
     * chain once it reaches 5 and is reset to 0 when the chain ends.
     */
    var listCache = 0
    /**
     * Requests one page, and from onSuccess requests the next one through the page field, so
     * insidePage only affects the first call. Example starting at page 1 with more pages left:
     * listCache becomes 1, then 3, then 6, and then the chain stops. So at most three pages load
     * per chain before commentStart flips.
     */
    fun getNewComment(id: Int, insidePage: Int) {
        KLog.e("请求ID" + id + "请求的页数" + insidePage)
        HttpRequest.init(model.getNewComment(id, insidePage))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<CommentDetailNewBean?> {
                override fun onSuccess(msg: String, data: CommentDetailNewBean?) {
                    // Set before the null check, so a null response also clears commentObs.
                    commentObs.set(data)
                    data?.let {
                        KLog.e("评论数据" + data)
                        //添加列表的数据
                        KLog.e("返回的评论数据个数" + data.data?.size)
                        KLog.e("评论数据个数" + listCache)
                        // Non-empty pages are appended to commentListCache, which keeps growing
                        // across calls.
                        if (!data.data.isNullOrEmpty()) {
                            listCache += data.current_page!!
                            commentListCache.addAll(data.data!!)
                            KLog.e("数据添加")
                        } else {
                            // An empty first page with total 0 ends the chain at once. Any other
                            // empty page falls through to the continue-or-stop check below.
                            if (page <= 1) {
                                if (data.total == 0) {
                                    listCache = 0
                                    commentStart.set(!commentStart.get())
                                    return
                                }
                            }
                        }
                        //递归、、
                        if (data.current_page!! < data.total && listCache < 5) {
                            // Advances the shared page field, which later calls start from unless
                            // they reset it.
                            page++
                            getNewComment(id, page)
                            KLog.e("继续请求")
                        } else {
                            KLog.e("结束去刷新数据")
                            // Reset before the flip so the next chain starts counting from zero.
                            listCache = 0
                            commentStart.set(!commentStart.get())
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    //固定的评论数据
    val mni = CommentChildrenBean(
        userInfo = CommentUserInfoBean(
            uid = 2702029,
            gender = 1,
            avatar = "group1/M00/57/23/rBHYGmePHx2AHK0oAAGzrmEsbYQ678.jpg",
            vip = 0,
            username = "sample_user"
        ),
        uid = 2702029,
        id = 13020,
        postId = 5389,
        type = 1,
        content = "1",
        toUser = CommentToUserBean(
            uid = 2702029,
            gender = 1,
            avatar = "group1/M00/57/23/rBHYGmePHx2AHK0oAAGzrmEsbYQ678.jpg",
            vip = 0,
            username = "sample_user"
        ),
        toUid = 2702029,
        createTime = "2025-05-09 11:09:10",
        pid = 13021,
        thumbs = 1,
        status = 0,
        isThumbs = false,
        isFinally = false,
    )
    /**
     * Accumulates comment entries from every page fetched by getNewComment.
     */
    val commentListCache = ArrayList<CommentDataBean>()
    var page = 1
    /**
     * Deletes the post whose id is given. On a "success" message it broadcasts RefreshPost so list
     * screens can reload, then closes this screen.
     */
    internal fun delete(id: Int) {
        val deleteCommentMap = mapOf(
            "id" to id
        )
        val body = GsonUtil.GsonString(deleteCommentMap)
        HttpRequest.init(model.deletePost(body))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    // Any other success message leaves the screen open with no feedback.
                    if ("success" == msg) {
                        EventBus.getDefault().post(EventBusToKen("RefreshPost"))
                        ToastUtils.showShort(R.string.social_successfully_deleted)
                        finish()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("删除失败了" + msg)
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun pullBack() {
        // The !! on detailBean holds when called from onRight, because that menu returns early
        // when both beans are null.
        val uid = if (receiveDetailBean != null) receiveDetailBean!!.userInfo.uid else detailBean!!.uid
        // The result and the uid go to SocialNewMsgDtlVMBlockUserCallback, which receives this
        // view model.
        HttpRequest.init(model.addBlack(uid!!))
            .bindLifecycle(lifecycleProvider)
            .request(SocialNewMsgDtlVMBlockUserCallback(uid, this))
    }

    /**
     * toLike picks the add or cancel collection endpoint. Both get the same JSON body with the
     * post id and the publisher uid.
     */
    fun changeLike(toLike: Boolean, friendCircleId: Int, publishUserId: Int) {
        val map = mapOf(
            "id" to friendCircleId, "uid" to publishUserId
        )
        val bodyString = GsonUtil.GsonString(map)
        HttpRequest.init(
            if (toLike) model.addCollection(bodyString) else
                model.cancelCollection(bodyString)
        ).bindLifecycle(lifecycleProvider).request(SocialNewMsgDtlVMLikeCallback(toLike))
    }

    /**
     * Posts a top-level comment when isComment is true. Otherwise it adds pid and toUid so the
     * server treats it as a reply.
     */
    fun commentOrReply(isComment: Boolean, pid: Int, toUid: Int) {
        val sendBody = mutableMapOf<String, Any?>()
        sendBody["content"] = this.msgDtlEntity.editTextObs
        sendBody["postId"] = postID
        sendBody["type"] = 1
        if (!isComment) {
            sendBody["pid"] = pid
            sendBody["toUid"] = toUid
        }
        // The body is serialized here, before the input is cleared below, so the typed text is
        // still sent.
        val stringBody = GsonUtil.GsonString(sendBody)
        HttpRequest.init(
            model.addComment(stringBody)
        ).bindLifecycle(lifecycleProvider)
            .request(SocialNewMsgDtlVMCommentOrReplyCallback(isComment, this))
        // Clears the input as soon as the request is queued, without waiting for the result.
        msgDtlEntity.editTextObs = ""
        msgDtlEntity.notifyPropertyChanged(BR.editTextObs)
    }

    //点赞或取消点赞
    fun thumbs(isThumbs: Boolean, id: Int) {
        // isThumbs picks the thumbs or cancelThumbs endpoint. Both send only the target id.
        val body = GsonUtil.GsonString(mapOf("id" to id))
        HttpRequest.init(
            if (isThumbs) {
                model.thumbs(body)
            } else {
                model.cancelThumbs(body)
            }
        ).bindLifecycle(lifecycleProvider).request(SocialNewMsgDtlVMReplyLikeCallback(isThumbs))
    }

    /**
     * Flipped when a chained comment load ends, telling the view to re-read commentListCache and
     * commentObs.
     */
    val commentStart = ObservableBoolean(false)

    val isCommentStart = ObservableBoolean(false)

    /**
     * Shows a progress dialog while it deletes one comment, then reloads the comments from page 1
     * whatever message comes back.
     */
    fun deleteComment(id: Int) {
        val deleteCommentMap = mapOf(
            "id" to id
        )
        val body = GsonUtil.GsonString(deleteCommentMap)
        HttpRequest.init(model.newDelComment(body))
            .bindLifecycle(lifecycleProvider)
            .listener(object : HttpRequest.RequestListener {
                override fun onStart() {
                    showDialog()
                }

                override fun onFinish() {
                }
            })
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    dismissDialog()
                    // Flipped on every successful response, even when the message is not
                    // "success".
                    isDeleteCommentStart.set(!isDeleteCommentStart.get())
                    if ("success" == msg) {
                        ToastUtils.showShort(R.string.social_successfully_deleted)
                    }
                    //这里删除帖子评论、、评论页面无论如何都重新获取数据！重新刷新、
                    page = 1
                    // Uses postID rather than the deleted comment's id.
                    getNewComment(postID, page)
                }

                override fun onFailed(core: Int, msg: String) {
                    // The dialog opened in onStart is dismissed in onSuccess and here. onFinish
                    // does nothing.
                    dismissDialog()
                }
            })
    }

    /**
     * Picks the follow or unfollow endpoint. The id, direction, name and avatar go to
     * SocialNewMsgDtlVMFollowCallback to handle the result. Unlike most calls here, this request
     * is not bound to lifecycleProvider.
     */
    fun changeFollow(toFollow: Boolean, id: Int, userName: String?, avatar: String?) {
        val body = GsonUtil.GsonString(mapOf("id" to id))
        HttpRequest.init(
            if (toFollow) model.addFollow(body) else model.cancelFollow(body)
        ).request(SocialNewMsgDtlVMFollowCallback(id, toFollow, userName, avatar))
    }

    /**
     * Loads the full post into detailBean. This is the fallback source for the uid in onRight and
     * pullBack.
     */
    fun getMessageDtl(id: Int) {
        HttpRequest.init(model.detail(id))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<SocialDetailBean?> {
                override fun onSuccess(msg: String, data: SocialDetailBean?) {
                    KLog.e("还能成功吗" + data)
                    detailBean = data
                    toggle(isRefresh)
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("应该会失败" + core + "--" + msg)
                    toggle(isRefresh)
                    // Only a 503 code closes the screen, and it broadcasts RefreshPost first.
                    // Other failure codes only flip isRefresh.
                    if (core == 503) {
                        ToastUtils.showShort(msg)
                        //发射个通知？去刷新吧、
                        EventBus.getDefault().post(EventBusToKen("RefreshPost"))
                        finish()
                    }
                }
            })
    }

    /**
     * Delegates to the repository. No state is kept here.
     */
    fun saveModelName(name: String?) {
        model.saveModelName(name)
    }

    /**
     * Flipped after each comment delete response, before the reload starts.
     */
    val isDeleteCommentStart = ObservableBoolean(false)
    fun isNull(name: String?): Boolean{
        return model.isModelUIDataNull(name)
    }

    /**
     * Fetches only when the repository has no UI data stored under name. Each entry with operation
     * 6 stores the whole list as the name's CH data and starts a getModelOrValue fetch with that
     * entry's id, so several matches store it again and fetch several times.
     */
    fun getModelChValue(id: Int, name: String?) {
        //获取中文数据
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(model.getModel(id))
                .request(object : HttpRequest.ResultCallback<List<SystemBean>?> {
                    override fun onSuccess(msg: String?, data: List<SystemBean>?) {
                        KLog.i("IndexVM", "getModelChValue")
                        val modelBeans = java.util.ArrayList<SystemBean>()
                        if (data != null) {
                            modelBeans.addAll(data)
                        }
                        for (modelName in modelBeans) {
                            if (modelName?.operation == 6) {
                                model.saveModelUICH(name, GsonUtil.GsonString(data))
                                getModelOrValue(modelName.id, name)
                            }
                        }
                    }

                    override fun onFailed(core: Int, msg: String) {}
                })
        }
    }

    /**
     * Stores the fetched list as JSON under name as the OP data. Failures are ignored silently, as
     * in getModelChValue.
     */
    fun getModelOrValue(id: Int, name: String?) {
        //获取操作数据
        HttpRequest.init(model.getModel(id))
            .request(object : HttpRequest.ResultCallback<List<SystemBean?>?> {
                override fun onSuccess(msg: String?, data: List<SystemBean?>?) {
                    model.saveModelUIOP(name, GsonUtil.GsonString(data))
                }

                override fun onFailed(core: Int, msg: String) {}
            })
    }

    /**
     * 从云端下载方案并跳转到AllChoicesActivity里面
     */
    fun getProgramContentById(id: Int, brand: String?, wakieName: String?) {
        //发送网络请求
        HttpRequest.init(model.getProgramContentById(id))
            .request(object : HttpRequest.ResultCallback<ProgramSchemeBean?> {
                // dismissDialog runs on success and failure. This method never calls showDialog
                // itself.
                override fun onSuccess(msg: String, data: ProgramSchemeBean?) {
                    dismissDialog()
                    if (data != null) {
                        // Reads the "_op" entry for the scheme's model. An empty result rejects
                        // the scheme.
                        val value = model.getUIVlaue(data.modelValue, "_op")
                        val files = wakieName
                        val brands = brand
                        // Maps the app language to the scheme language code: "zh" gives "1" and
                        // anything else gives "2". For example, an English UI gives "2", so a
                        // scheme with language "1" is rejected with a toast.
                        val language = if (Utils.getLanguage(mApplication.applicationContext ) == "zh") "1" else "2"
                        if (StringUtils.isEmpty(value as CharSequence?)) {
                            ToastUtils.showShort("数据错误，再试一次！")
                        } else if (language != data.language) {
                            ToastUtils.showShort("文件格式不正确!")
                        } else {
                            // planId 0 and flag "share" go with the scheme's frequency data and
                            // the caller's brand and walkie name.
                            val bundle = Bundle()
                            bundle.putString("programValue", data.frequencyRecordDetail)
                            bundle.putInt("planId", 0)
                            bundle.putInt("modelId", data.modelId)
                            bundle.putString("model", data.modelValue)
                            bundle.putString("planName", data.name)
                            bundle.putString("walkieName", files)
                            bundle.putString("brand", brands)
                            bundle.putString("flag", "share")
                            val allChoicesActivityClass: Class<*>
                            try {
                                // The target activity is looked up by class name at runtime. If
                                // the class is not present, the stack trace is printed and nothing
                                // opens.
                                allChoicesActivityClass =
                                    Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity")
                                startActivity(allChoicesActivityClass, bundle)
                            } catch (e: ClassNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }






}
