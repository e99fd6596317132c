/*
 * Carries the target's id, the wanted follow state, the name and the avatar from the post detail
 * view model into the answer of its follow request. This lets a success broadcast a complete
 * SendLinkageData on its own.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import org.greenrobot.eventbus.EventBus

/**
 * 关注/取消关注请求回调，成功后通过 EventBus 通知其他页面
 */
class SocialNewMsgDtlVMFollowCallback(private val id: Int,
                                           private val toFollow: Boolean,
                                           private val userName: String?,
                                           private val avatar: String?) : HttpRequest.ResultCallback<Any> {

    /**
     * toFollow is echoed rather than read from data, so receivers take the requested state as fact
     * once the request succeeds.
     */
    override fun onSuccess(msg: String, data: Any?) {
        // Null name and avatar are sent as empty strings, so receivers of SendLinkageData never
        // get null; the third argument is false because this is a follow change, not a block.
        EventBus.getDefault().post(SendLinkageData(id, toFollow, false, userName ?: "", avatar ?: ""))
    }

    /**
     * Only a toast is shown on failure, so no linkage event is posted and other pages keep their
     * old follow state.
     */
    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)
    }
}
