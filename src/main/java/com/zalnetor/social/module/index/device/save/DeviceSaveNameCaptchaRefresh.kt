/*
 * Marks the captcha failed, waits one second, then requests a fresh captcha.
 */
package com.zalnetor.social.module.index.device.save

import kotlinx.coroutines.delay

internal suspend fun DeviceSaveNameActivity.refreshCaptchaAfterFailure() {
    captchaDialog.failed()
    delay(1000)
    viewModel.getGenerateCaptcha(true)
}
