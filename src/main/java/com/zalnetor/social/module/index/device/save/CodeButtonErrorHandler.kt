/*
 * Re-enables the code button and logs when the countdown flow fails.
 */
package com.zalnetor.social.module.index.device.save

import com.zalnetor.basic_core.utils.KLog

internal fun DeviceSaveNameActivity.handleCodeCountdownError() {
    tvCode?.isEnabled = true
    KLog.e("Unkown Error")
}
