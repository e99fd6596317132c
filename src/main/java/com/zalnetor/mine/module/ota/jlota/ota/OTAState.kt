/*
 * Base of the upgrade states; subclasses fix state and add their own data, and this toString shows
 * only state and device.
 */
package com.zalnetor.mine.module.ota.jlota.ota

import android.bluetooth.BluetoothDevice

/**
 * One step of a JieLi upgrade, posted into OtaVM.otaStateMLD: 0 end, 1 start, 2 working,
 * 3 reconnect. device is the device the upgrade was started on.
 */
open class OTAState(
    val state: Int,
    val device: BluetoothDevice?,
) {

    override fun toString(): String {
        return "OTAState(state=$state, device=$device)"
    }
}
