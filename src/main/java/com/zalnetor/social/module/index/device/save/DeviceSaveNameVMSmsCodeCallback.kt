package com.zalnetor.social.module.index.device.save

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils

class DeviceSaveNameVMSmsCodeCallback internal constructor() :
    HttpRequest.ResultCallback<Any?> {
    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("获取验证码成功${msg}数据$data")
        // String.valueOf turns a null data into the text "null", so a toast is always shown.
        ToastUtils.showShort(java.lang.String.valueOf(data))
    }

    override fun onFailed(core: Int, msg: String) {
        KLog.e("获取验证码失败${core}数据$msg")
        ToastUtils.showShort(msg)
    }
}
