/*
 * Turns Bluetooth headset, adapter, link and SCO audio broadcasts into connected or disconnected
 * calls on one listener. A headset disconnect, the adapter turning off and a link drop each call
 * disconnected(). A headset connect calls connected(device) 200 ms later. SCO audio changes are
 * only logged.
 */
package com.zalnetor.basic_core.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.util.Log
import com.zalnetor.basic_core.utils.KLog

class BluBroadcastReceiver : BroadcastReceiver() {
    /**
     * Null until setDeviceBluState is called; every call goes through ?. so events before then are
     * only logged.
     */
    private var deviceBluState: DeviceBluState? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != null) {
            // Can be null for broadcasts that carry no device, such as the adapter state change;
            // it is only passed on in the connect case.
            val device =
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

            when (intent.action) {
                "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" -> {//耳机连接状态改变的广播
                    // 耳机连接状态
                    val status: Int = intent.extras!!.getInt(BluetoothHeadset.EXTRA_STATE)
                    // extras!! throws if the broadcast has no extras; intermediate states such as
                    // connecting or disconnecting match neither branch and do nothing.
                    when {
                        status == BluetoothHeadset.STATE_DISCONNECTED -> {//蓝牙未连接
                            KLog.e("蓝牙未连接")
                            deviceBluState?.disconnected()
                        }
                        intent.extras!!.getInt(BluetoothHeadset.EXTRA_STATE) == BluetoothHeadset.STATE_CONNECTED -> {//蓝牙已连接
                            // connected(device) runs 200 ms later on the looper of the thread
                            // running onReceive, so a disconnect in that window can be reported
                            // before the connect.
                            Handler().postDelayed({
                                KLog.e("蓝牙已连接")
                                deviceBluState?.connected(device)
                            }, 200)
                        }
                    }
                }
                "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                    //蓝牙状态改变
                    if (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            0
                        ) == BluetoothAdapter.STATE_OFF
                    ) {
                        // A missing extra yields 0, which is not STATE_OFF, so only a real
                        // turn-off reaches here; turning on is ignored.
                        KLog.e("蓝牙已关闭")
                        deviceBluState?.disconnected()
                    }
                }
                // One device dropping can also send the headset broadcast, so listeners may get
                // disconnected() more than once.
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    KLog.e("蓝牙设备已断开")
                    deviceBluState?.disconnected()
                }
                AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED -> //SCO音频状态改变
                {
                    // The default -1 matches neither state, so a missing extra does nothing; SCO
                    // changes never reach deviceBluState.
                    var audioState =
                        intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                    if (AudioManager.SCO_AUDIO_STATE_CONNECTED == audioState) {
                        Log.e("cyb测试", "PttHead1监听到sco连接")
                    } else if (audioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        //只做了提醒.不在这做处理了。直接结束
                        KLog.e("cyb测试", "PttHead1监听到SCO断开,不在这做处理了，直接结束")
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setDeviceBluState(deviceBluState: DeviceBluState) {
        this.deviceBluState = deviceBluState
    }

}
