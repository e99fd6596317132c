/*
 * ViewModel behind the device-select screen: it loads the user's devices from the repository and
 * reads an IMEI from a Bluetooth device. For the IMEI, sendImei subscribes to notifications, sends
 * a command, and waits on a deferred that the notify callback completes. Reply chunks collect in
 * the shared disStr buffer, which the callback and the coroutine each reset. Once an IMEI is
 * found, the save-name screen opens with a bundle and this one finishes.
 */
package com.zalnetor.social.module.index.device.select

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.utils.walkie.BytesUtil
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.bean.DeviceEnum
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DeviceSelectVM(
    val mApplication: Application,
    repo: SocialRepository,
) : BaseViewModel<SocialRepository>(mApplication, repo) {

    //原始数据传递
    var deviceDetailsData: DeviceDetailsBean? = null

    // Which popup the device screen opens; the older add-device screen sets Select.
    var deviceEnum: DeviceEnum? = null

    /**
     * Holds only the most recent sendImei coroutine, because each call overwrites it, so onDestroy
     * cancels that one.
     */
    private var timeoutJob: Job? = null

    /**
     * Replaced in full on each successful list request; being observable lets bound views refresh.
     */
    val deviceDetailsBean = ObservableArrayList<DeviceDetailsBean>()

    //设备列表请求结果，每次回调翻转一次
    val isGetDeviceListSuccess = ObservableBoolean(false)
    /**
     * Like the success flag, its value carries no meaning; observers react to each flip.
     */
    val isGetDeviceListFailed = ObservableBoolean(false)

    /**
     * The BLE name is read before launching so the bundle later carries the same name used for
     * this request.
     */
    fun sendImei(bleDevice: BleDevice) {
        val bleName = bleDevice.bleName
        timeoutJob = viewModelScope.launch {
            val deferred = CompletableDeferred<String>()

            //监听数据
            BluUtils.getInstance().mBle.enableNotifyByUuid(
                bleDevice,
                true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb"),
                object : BleNotifyCallback<BleDevice>() {
                    // Each notification is turned into a hex string without spaces and appended to
                    // disStr. For example, chunks "12 34" then "4F 4B" give "1234" (no marker,
                    // keep waiting) then "12344F4B", which matches. The whole buffer is then
                    // turned into text and completes the deferred.
                    override fun onChanged(
                        device: BleDevice?,
                        characteristic: BluetoothGattCharacteristic?
                    ) {
                        //去掉空格
                        val disStr2 =
                            BytesUtil.BinaryToHexString(characteristic!!.value).trim { it <= ' ' }.replace(" ", "")
                        KLog.e("返回的字符串为$disStr2")
                        disStr += disStr2
                        if (disStr.contains("4F4B")) {
                            //16进制转为字符串
                            val msgData = BytesUtil.hexToString(disStr)
                            deferred.complete(msgData)
                            disStr = ""
                        }

                    }
                })
            // Waits a second after subscribing before the command goes out, so the reply arrives
            // through the callback above.
            delay(1000)
            //发送imei指令
            BluUtils.getInstance().sendCmds(bleDevice, "AT+CGSN\r\n")

            // Gives the reply at most 1000 ms; on timeout result is null and the flow ends with a
            // toast.
            val result = withTimeoutOrNull(1000) {
                deferred.await()
            }

            KLog.e("result${result}")

            if (result.isNullOrEmpty()) {
                ToastUtils.showShort(mApplication.getString(R.string.str_imei_toast))
                // Clears leftover chunks so they don't prefix the next attempt's reply.
                disStr = ""
                return@launch
            }
            val intent = result
            // An empty return means the reply held no IMEI, which is treated the same as no reply.
            val imeiIntent = BytesUtil.extractIMEI(intent)
            KLog.i("成功打印Imei${imeiIntent}")
            if (TextUtils.isEmpty(imeiIntent)) {
                ToastUtils.showShort(mApplication.getString(R.string.str_imei_toast))
            } else {
                try {
                    // Passes the BLE name, the original details, and the IMEI on, then finish
                    // closes this screen.
                    val bundle = Bundle()
                    bundle.putString("q1BluName", bleName)
                    bundle.putParcelable("deviceDetailsBean", deviceDetailsData)
                    bundle.putString("imeiIntent", imeiIntent)
                    startActivity(DeviceSaveNameActivity::class.java, bundle)
                    finish()
                } catch (e: Exception) {
                    KLog.e("异常", e.message ?: "未知异常")
                    ToastUtils.showShort(R.string.http_unknown_mistake)
                }


            }
        }

    }


    fun getDeviceList() {
        HttpRequest.init(model.listDevices)
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<List<DeviceDetailsBean>> {
                override fun onSuccess(msg: String, data: List<DeviceDetailsBean>) {
                    deviceDetailsBean.clear()
                    deviceDetailsBean.addAll(data)
                    // ObservableBoolean notifies only when the value changes, so flipping
                    // guarantees a callback on every success.
                    isGetDeviceListSuccess.set(!isGetDeviceListSuccess.get())
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    isGetDeviceListFailed.set(!isGetDeviceListFailed.get())
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending IMEI wait so it can't show toasts or open screens after destruction.
        timeoutJob?.cancel()
    }

    //用于存储从设备接收的数据
    var disStr: String = ""

}
