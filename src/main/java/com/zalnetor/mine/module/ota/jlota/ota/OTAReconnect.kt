/*
 * Upgrade state sent when the device asks to be reconnected, carrying the address and the way to
 * reconnect.
 */
package com.zalnetor.mine.module.ota.jlota.ota

import android.bluetooth.BluetoothDevice

/**
 * Passes state code 3, after start (1) and working (2).
 */
class OTAReconnect(
    device: BluetoothDevice?,
    var reconnectAddress: String?,
    var isNewWay: Boolean,
) : OTAState(3, device) {

    override fun toString(): String {
        return "OTAReconnect(reconnectAddress=$reconnectAddress, isNewWay=$isNewWay)"
    }
}
