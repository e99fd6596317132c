/*
 * Answer handler for a post like or unlike; toLike is kept only so it appears in the log lines.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog

/**
 * The like request is fire-and-forget: neither success nor failure changes any state, both are
 * only logged.
 */
class SocialNewMsgDtlVMLikeCallback(private val toLike: Boolean) : HttpRequest.ResultCallback<Any> {

    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("帖子爱心操作" + toLike)
    }

    override fun onFailed(core: Int, msg: String) {
        KLog.e("失败" + toLike + "  " + msg)
    }
}
