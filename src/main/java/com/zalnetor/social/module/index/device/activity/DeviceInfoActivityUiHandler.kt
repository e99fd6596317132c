package com.zalnetor.social.module.index.device.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceInfoBinding

import org.greenrobot.eventbus.EventBus

/**
 * Runs on the given looper; message codes 0 to 4 pick the UI step, and any other code is ignored.
 */
class DeviceInfoActivityUiHandler(val activity: DeviceInfoActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            0 ->
                activity.dismissDialog()
            // Posts the refresh event before finishing so listeners can reload device data once
            // this screen closes.
            1 -> {
                EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                activity.dismissDialog()
                activity.finish()
            }
            2 -> {
                ToastUtils.showShort(R.string.blu_connection_succeeded)
                //连接成功
                KLog.e("msg.obj==" + msg.obj)
                // Callers must put a BleDevice in msg.obj for code 2, or this cast throws; a
                // device with an empty name is not forwarded.
                if (!TextUtils.isEmpty((msg.obj as BleDevice).bleName)) {
                    Messenger.getDefault()
                        .send(msg.obj as BleDevice, "com.zalnetor.main.module.index.IndexFragment")
                }
            }
            // Without device details there is no address to check, so the switch and the dialog
            // are both left as they are.
            3 -> if (activity.deviceDetailsData != null) {
                activity.binding!!.btnSswBt
                    .setOn(
                        SPPBluetooth2Controller.getInstance()
                            .isDiyConnected(activity.deviceDetailsData!!.bluetoothAddress)
                    )
                activity.dismissDialog()
            }
            4 -> {
                var btnSswBt = activity.binding!!.btnSswBt
                // Posted to the switch's own queue so the change waits until the view has finished
                // any pending layout.
                btnSswBt.post {
                    activity.binding!!.btnSswBt
                        .setOn(false)
                }
            }
        }
    }
}
