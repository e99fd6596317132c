package com.zalnetor.social.module.index.device.activity

import com.wynsbin.vciv.VerificationCodeInputView

/**
 * Listener whose callbacks both do nothing, so completed or partial codes are ignored.
 */
class DevicePoCRadioGroupActivityGroupIdInputListener internal constructor() :
    VerificationCodeInputView.OnInputListener {
    override fun onComplete(code: String) {
    }

    override fun onInput() {
    }
}
