/*
 * Handles the answer to a block-user request from the post detail view model. On success it tells
 * other pages through EventBus that the post's author is blocked, shows the server message and
 * closes the detail screen. On failure it only shows the message.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import org.greenrobot.eventbus.EventBus

/**
 * 拉黑用户请求回调
 */
class SocialNewMsgDtlVMBlockUserCallback(private val postUserId: Int?,
                                       private val viewModel: SocialNewMsgDtlVM) : HttpRequest.ResultCallback<Any> {
    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("拉黑成功")
        // postUserId is forced non-null here, so a null id throws before the toast and the null
        // check below.
        EventBus.getDefault().post(SendLinkageData(postUserId!!, false, true))
        ToastUtils.showShort(msg)
        // The screen closes only after the blocked user's event has been posted to other pages.
        if (postUserId != null) {
            viewModel.finish()
        }
    }

    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)
    }
}
