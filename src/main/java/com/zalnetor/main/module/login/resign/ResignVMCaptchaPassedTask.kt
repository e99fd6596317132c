/*
 * Runs after a captcha check passes, as a suspend function that takes the coroutine scope. It
 * shows a success toast, signals the verification dialog to close, waits, then asks the ResignVM
 * for the SMS code using the token from the passed captcha result.
 */
package com.zalnetor.main.module.login.resign

import com.zalnetor.basic_core.dao.VerifyCaptchaBean
import com.zalnetor.basic_core.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResignVMCaptchaPassedTask(
    private val vm: ResignVM,
    private val data: VerifyCaptchaBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        //验证成功，获取验证码
        ToastUtils.showShort(com.zalnetor.basic_res.R.string.str_success)
        // Flipping the flag rather than setting true makes every call a change, so observers fire
        // even when the value was already true.
        vm.uc.verificationCloseDialog.set(!vm.uc.verificationCloseDialog.get())
        // Waits 300 ms so the dialog can close before the SMS request starts.
        delay(300)
        vm.getSMSCode2(data.token)
    }
}
