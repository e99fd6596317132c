/*
 * Re-enables the code button and restores its label after the countdown.
 */
package com.zalnetor.social.module.index.device.save

internal fun DeviceSaveNameActivity.enableCodeButtonOnCompletion() {
    tvCode?.isEnabled = true
    tvCode?.text = "发生验证码"
}
