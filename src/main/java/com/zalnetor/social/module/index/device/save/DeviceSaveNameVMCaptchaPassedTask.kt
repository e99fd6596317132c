package com.zalnetor.social.module.index.device.save

import com.zalnetor.basic_core.dao.VerifyCaptchaBean
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*校验验证码通过*/
class DeviceSaveNameVMCaptchaPassedTask(private val vm: DeviceSaveNameVM, val data: VerifyCaptchaBean) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Flipping the observable value, not setting it, fires the change callback every time, even on
     * a repeated success.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showShort(R.string.str_success)
        vm.verificationCloseDialog.set(!vm.verificationCloseDialog.get())
        // The 300 ms pause lets the dialog close before the SMS code request starts with the token
        // that was just verified.
        delay(300L)
        vm.getSMSCode2(data.token)
    }
}
