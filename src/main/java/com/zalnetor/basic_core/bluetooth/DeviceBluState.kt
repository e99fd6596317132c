/*
 * Listener that BluBroadcastReceiver calls on connects and disconnects.
 */
package com.zalnetor.basic_core.bluetooth

import android.bluetooth.BluetoothDevice

interface DeviceBluState {
    //连接
    fun connected(device: BluetoothDevice?)
    //断开
    fun disconnected()
}
