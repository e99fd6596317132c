/*
 * Forwards captcha dialog events to the view model: verify sends the id and x position, and
 * refresh cancels any pending dialogFailedJob before requesting a new captcha.
 */
package com.zalnetor.social.module.index.device.save

import com.zalnetor.basic_core.dialog.Captcha2Dialog
import com.zalnetor.basic_core.utils.KLog

internal class DeviceSaveNameCaptchaListener(private val activity: DeviceSaveNameActivity) : Captcha2Dialog.CaptchaListener {
    override fun onVerify(captchaId: String, x: Int) {
        KLog.e("captid$captchaId" + "得到的x==" + x)
        activity.viewModel.verifyCaptcha(captchaId, x)
    }

    override fun onRefresh() {
        activity.dialogFailedJob?.cancel()
        activity.viewModel.getGenerateCaptcha(true)
        KLog.e("刷新，重新显示")
    }
}
