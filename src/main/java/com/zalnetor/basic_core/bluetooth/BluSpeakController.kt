/*
 * Implements the start and stop talk callbacks. In init it pairs a new BluBroadcastReceiver with a
 * DeviceBluState listener, whose connected and disconnected calls come from that receiver's
 * broadcasts.
 */
package com.zalnetor.basic_core.bluetooth

import android.bluetooth.BluetoothDevice

class BluSpeakController : BluSpeakCallBack {
    fun init() {
        val bluBroadcastReceiver = BluBroadcastReceiver()
        bluBroadcastReceiver.setDeviceBluState(object : DeviceBluState {
            override fun connected(device: BluetoothDevice?) {

            }

            override fun disconnected() {

            }

        })
    }

    //开始播放语音
    override fun startTalk() {

    }

    //停止播放语音
    override fun stopTalk() {

    }

}
