/*
 * Process-wide holder of the SPP state shared with BluSppSocketThread: the running flag its loop
 * polls and the socket it reads from. Only this object can replace that socket. showBondedDevice
 * looks at each bonded device, asks whether it is connected through reflection, and passes
 * connected devices whose name contains an entry of BluConfig.deviceBlu to createConnection.
 */
package com.zalnetor.basic_core.bluetooth.spp

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.zalnetor.basic_core.bluetooth.BluConfig
import com.zalnetor.basic_core.utils.KLog

object SppController {

    private val bluetoothAdapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    private var mDevice: BluetoothDevice? = null
    var running: Boolean = false
    /**
     * The reader thread checks this for null before every read.
     */
    var bluetoothSocket: BluetoothSocket? = null
        private set

    fun createConnection(device: BluetoothDevice) {
    }

    @SuppressLint("NewApi")
    fun showBondedDevice() {
        try {
            if (BluConfig.isPermission()) {
                val set = bluetoothAdapter.bondedDevices
                var flag = false
                for (bluetoothDevice in set) {
                    // isConnected is not public API, so it is looked up by reflection; if lookup
                    // or invoke fails, the catch below ends the scan.
                    val m = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    m.isAccessible = true
                    flag = m.invoke(bluetoothDevice) as Boolean
                    KLog.d("通过反射获取连接状态,当前外部是否连接$flag--蓝牙名称:${bluetoothDevice.name}")
                    if (flag) {
                        //可以在此处过滤你需要的已连接蓝牙
                        for (item in BluConfig.deviceBlu) {
                            if (bluetoothDevice.name.contains(item)) {
                                createConnection(bluetoothDevice)
                                // This break only leaves the name loop, so the outer loop goes on
                                // and every matching connected device reaches createConnection.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is printed, and the method returns without connecting the remaining
            // devices.
            e.printStackTrace()
        }
    }


}
