/*
 * Final upgrade state carrying the result code and the message for the screen; its state is always
 * 0.
 */
package com.zalnetor.mine.module.ota.jlota.ota

import android.bluetooth.BluetoothDevice

/**
 * State code 0: the upgrade ended. code 0 is success, 1048575 a cancel, anything else the
 * error's sub code; message is the text shown to the user.
 */
class OTAEnd(
    device: BluetoothDevice?,
    var code: Int,
    var message: String?,
) : OTAState(0, device) {

    override fun toString(): String {
        return "OTAEnd(code=$code, message=$message)"
    }
}
