/*
 * Upgrade state for each progress tick, holding the type and progress value.
 */
package com.zalnetor.mine.module.ota.jlota.ota

import android.bluetooth.BluetoothDevice

/**
 * Passes state code 2; type and progress are copied from onProgress unchanged.
 */
class OTAWorking(
    device: BluetoothDevice?,
    var type: Int,
    var progress: Float,
) : OTAState(2, device) {

    override fun toString(): String {
        return "OTAWorking(type=$type, progress=$progress)"
    }
}
