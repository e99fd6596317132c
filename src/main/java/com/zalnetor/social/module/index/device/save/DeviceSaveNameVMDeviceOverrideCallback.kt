package com.zalnetor.social.module.index.device.save

import android.util.Log
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/*覆盖公网设备结果回调*/
class DeviceSaveNameVMDeviceOverrideCallback(
    private val type: Int,
    private val vm: DeviceSaveNameVM
) :
    HttpRequest.ResultCallback<Any?> {
    /**
     * Order matters here: the refresh event goes out before the other activities are closed, so
     * the home screen receives it with this type.
     */
    override fun onSuccess(msg: String?, data: Any?) {
        KLog.e("覆盖Q1成功$data")
        Log.e("DeviceVM", "覆盖Q1成功")
        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData", type))
        // Every activity except the home one is finished, which also closes the page this dialog
        // belongs to.
        AppManager.getAppManager().finishExceptHomeActivity()
        vm.dismissDialog()
    }

    /**
     * On failure the user stays on the current page and only the dialog is closed.
     */
    override fun onFailed(core: Int, msg: String?) {
        KLog.e("覆盖公网设备失败 原因:$msg")
        ToastUtils.showShort(msg)
        vm.dismissDialog()
    }
}
