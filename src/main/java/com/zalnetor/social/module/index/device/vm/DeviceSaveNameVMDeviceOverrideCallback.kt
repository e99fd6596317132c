package com.zalnetor.social.module.index.device.vm

import android.util.Log
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class DeviceSaveNameVMDeviceOverrideCallback(
    private val type: Int,
    private val deviceSaveNameVM: DeviceSaveNameVM,
) : HttpRequest.ResultCallback<Any> {
    override fun onSuccess(msg: String?, data: Any?) {
        KLog.e("覆盖Q1成功$data")
        Log.e("DeviceVM", "覆盖Q1成功")
        // The refresh event carries the type given to this callback, so listeners can tell which
        // kind of device changed.
        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData", type))
        // Every activity except the home one is finished after success, so the user lands back on
        // home.
        AppManager.getAppManager().finishExceptHomeActivity()
        deviceSaveNameVM.dismissDialog()
    }

    override fun onFailed(core: Int, msg: String?) {
        KLog.e("覆盖公网设备失败 原因:$msg")
        ToastUtils.showShort(msg)
        // The dialog is dismissed on both success and failure, so neither result leaves it on
        // screen.
        deviceSaveNameVM.dismissDialog()
    }
}
