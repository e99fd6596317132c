/*
 * Disables the code button so it cannot be tapped mid-countdown.
 */
package com.zalnetor.social.module.index.device.save

internal fun DeviceSaveNameActivity.disableCodeButton() {
    tvCode?.isEnabled = false
}
