/*
 * Drives a device screen that reads and changes an APN setting on a connected Bluetooth LE device
 * by sending AT-style text commands. onCreate restores the last saved device by address and
 * subscribes to Messenger broadcasts that keep the bound name, icon and APN visibility in step
 * with connection changes. The click commands check that Bluetooth is on and a device is
 * connected, then either toggle the edit dialog or run getQOne. getQOne enables notifications,
 * sends one command, collects the notified chunks in disStr until a terminator appears, and waits
 * up to five seconds for the decoded reply; a successful update is followed by a fresh query.
 */
package com.zalnetor.social.module.index.device.vm

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.utils.walkie.BytesUtil
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DeviceApnVM(val mApplication: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(mApplication, repository) {

    /**
     * Shows the not-connected text until a connected device with a non-empty name is seen.
     */
    val bluName: ObservableField<String> =
        ObservableField(mApplication.getString(R.string.aprs_bluetooth_has_not_connect))
    val bluConnectedSrc =
        ObservableInt(R.mipmap.ic_device_disconnect)
    /**
     * Inverted on each onClickUpdateApn when a connected device is known; nothing in this class
     * resets it otherwise.
     */
    val showDialog = ObservableBoolean(false)
    val apnName = ObservableField("")
    /**
     * Set true only after a successful query fills apnName, and set false whenever a broadcast
     * reports a missing or disconnected device.
     */
    val showApn = ObservableBoolean(false)

    /**
     * Checked by every command path; it is null when no device matches the saved address or the
     * last broadcast carried none.
     */
    internal var bleDevice: BleDevice? = null

    override fun onCreate() {
        super.onCreate()
        // Restores the device from the address saved in the "Ble" preferences, so an earlier
        // connection shows up without waiting for a broadcast.
        val string = SPUtil.newInstance("Ble").get("address", "")
        bleDevice = BluUtils.getInstance().mBle.getBleDevice(string)
        // A connected device with an empty name leaves the disconnected label and icon in place.
        if (bleDevice != null && bleDevice!!.isConnected) {
            if (bleDevice!!.bleName.isNotEmpty()) {
                bluName.set(bleDevice!!.bleName)
                bluConnectedSrc.set(R.mipmap.ic_device_connect)
            }
        }

        // Each device broadcast replaces bleDevice; only a connected, named device returns early,
        // and every other case falls through to the disconnected state and hides the APN.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragment", BleDevice::class.java) {
            bleDevice = it
            if (bleDevice != null && bleDevice!!.isConnected) {
                if (bleDevice!!.bleName.isNotEmpty()) {
                    bluName.set(bleDevice!!.bleName)
                    bluConnectedSrc.set(R.mipmap.ic_device_connect)
                    return@register
                }
            }
            bluName.set(mApplication.getString(R.string.aprs_bluetooth_has_not_connect))
            bluConnectedSrc.set(R.mipmap.ic_device_disconnect)
            showApn.set(false)
        }
        // A disconnect broadcast resets the display but leaves bleDevice unchanged, so the command
        // checks still depend on its isConnected flag.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragmentdisConnect") {
            showApn.set(false)
            bluName.set(mApplication.getString(R.string.aprs_bluetooth_has_not_connect))
            bluConnectedSrc.set(R.mipmap.ic_device_disconnect)
        }
    }

    val onClickStartBlu = BindingCommand<Any>({
        startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"))
    })

    val onClickUpdateApn = BindingCommand<Any>({
        if (!BluUtils.getInstance().mBle.isBleEnable) {
            ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
        } else if (bleDevice != null && (bleDevice == null || bleDevice!!.isConnected)) {
            showDialog.set(!showDialog.get())
        } else {
            ToastUtils.showShort(R.string.blu_connect_Bluetooth)
            startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"))
        }
    })

    val onClickQueryingApn = BindingCommand<Any>({
        if (!BluUtils.getInstance().mBle.isBleEnable) {
            ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
        } else if (bleDevice != null && (bleDevice == null || bleDevice!!.isConnected)) {
            getQOne()
        } else {
            ToastUtils.showShort(R.string.blu_connect_Bluetooth)
            startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"))
        }
    })
    /**
     * Accumulates hex text across notifications; every running query shares it, and it is cleared
     * after a complete reply or a timeout.
     */
    var disStr = ""
    private var timeoutJob: Job? = null

    /**
     * With isUpdate false it sends a query; with true it joins str, account and password with
     * commas, so a, b, c become AT+CGUIP=a,b,c followed by CR LF.
     */
    fun getQOne(isUpdate: Boolean = false,  str: String = "", account: String="", password: String = "") {
        if (bleDevice == null) {
            ToastUtils.showShort(R.string.blu_connect_Bluetooth)
            startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"))
            return
        }

        timeoutJob = viewModelScope.launch {

            val cmds = if (isUpdate) "AT+CGUIP=$str,$account,$password\r\n" else "AT+CGQIP\r\n"
            val deferred = CompletableDeferred<String>()

            // Notifications are enabled before the command is sent, so the reply chunks reach the
            // callback.
            BluUtils.getInstance().mBle.enableNotifyByUuid(bleDevice,
                true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb"),
                object : BleNotifyCallback<BleDevice>() {
                    override fun onChanged(
                        device: BleDevice?,
                        characteristic: BluetoothGattCharacteristic?
                    ) {

                        val s = BytesUtil.BinaryToHexString(characteristic!!.value)
                        val str = s.trim().replace(" ", "")
                        KLog.e("返回的字符串为$str")
                        // Replies arrive in chunks; collect them until the terminator shows up
                        disStr += str
                        KLog.e("拼接之后$disStr")
                        // When the collected hex contains the terminator, the whole buffer is
                        // decoded to text, the waiting coroutine is released and the buffer is
                        // emptied.
                        if (disStr.contains("4F4B")) {
                            val string = BytesUtil.hexToString(disStr)
                            deferred.complete(string)

                            disStr = ""
                        }
                    }
                })
            // Waits one second after enabling notifications before sending the command.
            delay(1000)
            BluUtils.getInstance().sendCmds(bleDevice, cmds)
            // Yields null if no terminated reply arrives within five seconds.
            val result = withTimeoutOrNull(5000) { deferred.await() }

            KLog.e("result==$result")
            // On a timeout or an empty decoded reply the buffer is cleared, so stale chunks do not
            // prefix the next reply.
            if (result.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.str_query_timeout)
                disStr = ""
                return@launch
            }

            try {
                if (isUpdate) {
                    ToastUtils.showShort(mApplication.getString(R.string.social_uccessfully_modified))
                    // Runs a new query to read the changed value back; its launch replaces
                    // timeoutJob.
                    getQOne()
                } else {
                    ToastUtils.showShort(mApplication.getString(R.string.str_success))
                    // Drops the last three characters of the trimmed reply, so a ten-character
                    // reply keeps its first seven.
                    val nick = result
                        .trim()
                        .dropLast(3)

                    apnName.set(nick)
                    showApn.set(true)
                }

            } catch (e: Exception) {
                KLog.e("异常", e.message ?: "未知异常")
                ToastUtils.showShort(R.string.http_unknown_mistake)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the query held in timeoutJob and removes both Messenger registrations made in
        // onCreate.
        timeoutJob?.cancel()
        Messenger.getDefault().unregister(this)
    }

}
