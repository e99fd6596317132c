/*
 * Holds shared Bluetooth settings in one object: the SPP UUID, known audio device names and the
 * current PttDevice type. setPttDevice picks that type from a connected device's name. For some
 * types it also posts an "OpenSCO" EventBus event. isPermission checks Bluetooth runtime
 * permissions. All fields are plain mutable vars.
 */
package com.zalnetor.basic_core.bluetooth

import android.Manifest
import android.os.Build
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.Utils
import org.greenrobot.eventbus.EventBus
import java.util.UUID

object BluConfig {
    //屏蔽蓝牙功能
    val isRequires: Boolean = false


    /**
     * SPP串口服务UUID
     */
    val sppUUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")


    // 蓝牙音频设备
    val deviceBlu: ArrayList<String> by lazy {
        arrayListOf("TID-PTT", "TID-MIC", "YHD", "TID-BL-2", "TD-H3")
    }


    //监听蓝牙关闭后操作
    var isBl2Close: Boolean = false


    //名称
    var deviceName: String? = null


    // 蓝牙设备类型
    var pttDevice: PttDevice =
        PttDevice.Ordinary

    /**
     * Names are matched with contains, first branch wins. For example, "TID-MIC-01" becomes
     * TID_MIC. YHD names map to TID_BL_2 and TD-H3 names to TID_MIC, so the YHD and TD_H3 enum
     * values are never set here.
     */
    fun setPttDevice(deviceName: String) {
        // 判断哪个设备
        when {
            deviceName.contains("TID-MIC") || deviceName.contains("TD-H3") -> {
                //拾音设备
                pttDevice = PttDevice.TID_MIC
                val share: SPUtil = SPUtil.newInstance("permanentShare")
                // Absent key reads as false, so MIC devices open SCO only when the saved flag is
                // on, unlike BL-2 devices.
                if (share.get("btnBlu", false)) {
                    //开启耳机拾音
                    EventBus.getDefault().post(EventBusToKen("OpenSCO"))
                }
                KLog.d("手咪蓝牙连接")
            }
            deviceName.contains("TID-PTT") -> {
                pttDevice = PttDevice.TID_PTT
                KLog.d("手指PTT蓝牙连接")
            }
            deviceName.contains("YHD") || deviceName.contains("TID-BL-2") -> {
                KLog.d("BL-2蓝牙连接")
                pttDevice = PttDevice.TID_BL_2
                // Cleared on each BL-2 connect.
                isBl2Close = false
                //耳机拾音
                EventBus.getDefault().post(EventBusToKen("OpenSCO"))
            }
            else -> pttDevice = PttDevice.Ordinary
        }
    }

    /**
     * 判断权限
     */
    fun isPermission(): Boolean {
        var isPermission = true
        // Below Android 12 this returns true without checking. From 12 on, both permissions must
        // be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            isPermission =
                XXPermissions.isGranted(
                    Utils.getContext(),
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
        return isPermission
    }


}
