/*
 * Handles the captcha puzzle response for DeviceSaveNameVM: it stores the puzzle data on the view
 * model and flips one of two flags to tell the view whether this was a refresh or a first load. On
 * a refresh, the loading dialog is closed through SmartDelayUtil, timed from startTime over 1000
 * ms. On a first load or a failure, the dialog is closed at once.
 */
package com.zalnetor.social.module.index.device.save

import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.dao.GenerateCaptchaBean
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SmartDelayUtil
import com.zalnetor.basic_core.utils.ToastUtils

class GenerateCaptchaCallback internal constructor(
    private val vm: DeviceSaveNameVM,
    private val isRefresh: Boolean,
    private val startTime: Long,
) : HttpRequest.ResultCallback<GenerateCaptchaBean?> {
    override fun onSuccess(msg: String, data: GenerateCaptchaBean?) {
        KLog.e("获取验证码拼图成功" + msg + "数据" + data)
        // Stored even when null, replacing any earlier puzzle.
        vm.generateCaptchaBean = data
        if (isRefresh) {
            vm.verificationRefresh.set(!vm.verificationRefresh.get())
            SmartDelayUtil.execute(vm.viewModelScope, startTime, 1000L) {
                vm.dismissDialog()
            }
        } else {
            vm.verificationClickObs.set(!vm.verificationClickObs.get())
            vm.dismissDialog()
        }
    }

    override fun onFailed(core: Int, msg: String) {
        KLog.e("获取图片失败" + core + "数据" + msg)
        ToastUtils.showShort(msg)
        vm.dismissDialog()
    }

}
