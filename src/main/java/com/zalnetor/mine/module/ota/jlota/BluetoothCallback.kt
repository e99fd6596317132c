/*
 * Passes Bluetooth SDK events back to the JLOTAManager that owns this callback. A forced-upgrade
 * event starts OTA with the path held by the manager's OtaVM. A connection event with status 2 or
 * 0 disconnects whatever device the shared helper holds.
 */
package com.zalnetor.mine.module.ota.jlota

import android.bluetooth.BluetoothDevice
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.zalnetor.basic_core.base.BaseApplication
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.mine.R

class BluetoothCallback(private val manager:JLOTAManager):BtEventCallback() {

    
    override fun onMandatoryUpgrade(device: BluetoothDevice?) {
        KLog.e("cyb测试蓝牙", "设备需要强制升级")
        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.device_must_mandatory_upgrade))
        // Without an OtaVM the path is null. startOTA still returns early when no device is
        // connected or an upgrade is running.
        manager.startOTA(manager.mOtaVM?.filePath)
    }

    override fun onConnection(device: BluetoothDevice?, status: Int) {
        if (status == 2 || status == 0) {
            //判断App是否已连上其他设备，连上则断开
            if (manager.bluetoothHelper.connectedDevice != null) {
                // This disconnects the helper's current device, whichever device the event
                // reports.
                manager.bluetoothHelper.disconnectDevice(manager.bluetoothHelper.connectedDevice)
                KLog.e("cyb测试蓝牙", "断开蓝牙")
            }
        }
    }
}
