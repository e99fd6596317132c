/*
 * Answer handler for a like on a reply; isThumbs is held only so the log tells a like from an
 * unlike.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog

/**
 * Same pattern as the post like callback, but for likes on a reply; results are only logged.
 */
class SocialNewMsgDtlVMReplyLikeCallback(private val isThumbs: Boolean) : HttpRequest.ResultCallback<Any> {

    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("帖子回复爱心操作" + isThumbs)
    }

    override fun onFailed(core: Int, msg: String) {
        KLog.e("失败" + isThumbs + "  " + msg)
    }

}
