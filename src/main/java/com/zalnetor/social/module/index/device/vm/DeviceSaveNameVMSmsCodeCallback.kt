package com.zalnetor.social.module.index.device.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils

/**
 * The success toast shows the response data rather than msg.
 */
class DeviceSaveNameVMSmsCodeCallback : HttpRequest.ResultCallback<Any> {
    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("获取验证码成功${msg}数据$data")
        ToastUtils.showShort("$data")
    }

    /**
     * The failure path shows the server's msg as the toast text.
     */
    override fun onFailed(core: Int, msg: String) {
        KLog.e("获取验证码失败$core" + "数据$msg")
        ToastUtils.showShort(msg)
    }
}
