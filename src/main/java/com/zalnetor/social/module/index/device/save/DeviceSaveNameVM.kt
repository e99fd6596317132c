/*
 * Backs the device naming screen: it sends add, edit and rename requests for devices through the
 * repository, shows a loading dialog while each request is pending, and on success posts a
 * "RefreshDeviceData" event and then closes or redirects the screen. The isClick flag gates the
 * four device-saving methods, and each of their callbacks resets it. When adding an intercom
 * device returns code 504, the returned message is kept as a phone number. The view can then run a
 * captcha step (getGenerateCaptcha, verifyCaptcha), request an SMS code with the captcha token
 * through getSMSCode2, and submit that code through updatePoCRadio. The ObservableBoolean fields
 * are flipped rather than set, so the view sees every signal whatever the current value.
 */
package com.zalnetor.social.module.index.device.save

import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.binding.command.BindingConsumer
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dao.GenerateCaptchaBean
import com.zalnetor.basic_core.dao.VerifyCaptchaBean
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SignatureUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.activity.DeviceInfoActivity
import com.zalnetor.social.module.index.device.bean.DeviceSaveNameEntity
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeviceSaveNameVM(
    application: Application,
    repository: SocialRepository
) : BaseViewModel<SocialRepository>(application, repository) {

    /**
     * Shared by addPoCRadio, addUserDevices, updateUserDevices and setPoCRadioName:
     * compareAndSet(true, false) lets the first call through, and later calls do nothing until a
     * success or failure callback sets it back to true.
     */
    private val isClick = AtomicBoolean(true)
    /**
     * Written by GenerateCaptchaCallback with the latest puzzle response, which may be null.
     */
    var generateCaptchaBean: GenerateCaptchaBean? = null
    /**
     * maxLength 20 is the denominator of the counter that onChange builds, for example "7/20".
     */
    val entity = DeviceSaveNameEntity(maxLength = 20)
    /**
     * Used as the key for SignatureUtil.generateSignature when getSMSCode2 signs its request.
     */
    private val signSecret: String = "abcde"
    /**
     * Flipped on a 504 from addPoCRadio to signal the view; only the change matters, not the
     * value.
     */
    val showDialogObs = ObservableBoolean(false)
    /**
     * Filled from the 504 response message and sent as the phone parameter by getSMSCode2.
     */
    var phone: String = ""
    /**
     * Flipped by GenerateCaptchaCallback after a first captcha load; verificationRefresh is
     * flipped after a refresh instead.
     */
    var verificationClickObs: ObservableBoolean = ObservableBoolean(false)
    var verificationRefresh: ObservableBoolean = ObservableBoolean(false)
    var verificationFailed: ObservableBoolean = ObservableBoolean(false)
    var verificationCloseDialog: ObservableBoolean = ObservableBoolean(false)
    var getSmsCodeObs: ObservableBoolean = ObservableBoolean(false)

    //添加公网对讲设备
    fun addPoCRadio(
        context: AppCompatActivity,
        imei: String,
        iccid: String,
        deviceModel: String,
        deviceName: String,
        devicesId: Int,
        type: Int
    ) {
        // The logged type is the region value actually sent (1 in mainland mode, 2 otherwise), not
        // the type parameter.
        KLog.e(
            "imei=$imei " +
                    "iccid=$iccid " +
                    "deviceModel=$deviceModel " +
                    "deviceName=$deviceName  " +
                    "devicesId=$devicesId  " +
                    "type=${if (BaseApp.getIsCN()) 1 else 2}"
        )
        try {
            // If another guarded request is still pending, this call returns without showing a
            // dialog or sending anything.
            if (isClick.compareAndSet(true, false)) {
                showDialog()
                HttpRequest
                    // 国际版是2(2:国际,1:大陆 默认值是2)
                    .init(
                        model.addPoCRadio(
                            imei, iccid, deviceModel, deviceName, devicesId.toString(),
                            if (BaseApp.getIsCN()) 1.toString() else 2.toString(), "2"
                        )
                    )
                    .bindLifecycle(lifecycleProvider)
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String?, data: Any?) {
                            // Reset first so that a later tap can start a new request once this
                            // one has ended.
                            isClick.set(true)
                            dismissDialog()
                            Log.e("DeviceVM", "添加成功")
                            ToastUtils.showShort(R.string.social_added_successfully)

                            // Unlike the other methods, this event carries the type argument.
                            EventBus.getDefault()
                                .post(EventBusToKen("RefreshDeviceData", type))
                            // Closes every activity except the home one, so the user lands back
                            // there after the add.
                            AppManager.getAppManager().finishExceptHomeActivity()
                        }

                        override fun onFailed(core: Int, msg: String?) {
                            isClick.set(true)
                            dismissDialog()
                            KLog.e("添加公网设备失败$core 原因:$msg ")

                            // core is the result code from the server: 503 and 504 get special
                            // handling, and every other code is shown as a toast.
                            when (core) {
                                // On 503 the message is shown in a dialog; the device list is
                                // still refreshed and the screen closed, but only after the user
                                // taps the dialog.
                                503 -> {
                                    val tipSingleDialog =
                                        TipSingleDialog.with(context).setTip(msg)
                                    tipSingleDialog.setOnClickListener {
                                        EventBus.getDefault()
                                            .post(EventBusToKen("RefreshDeviceData", type))
                                        finish()
                                    }.show()
                                }
                                // On 504 the message is the phone number to verify; a null message
                                // ends here with a toast and no dialog.
                                504 -> {
                                    if (msg == null) {
                                        ToastUtils.showShort("未知错误")
                                        return
                                    }
                                    phone = msg
                                    // Flipping rather than setting true means a second 504 still
                                    // fires a change.
                                    showDialogObs.set(!showDialogObs.get())
                                }
                                else -> {
                                    // If msg is null, toString() makes the toast show the text
                                    // "null".
                                    ToastUtils.showShort(msg.toString())
                                }
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or sending the request are only logged; the user
            // gets no message.
            KLog.e(e.message)
            e.printStackTrace()
        }
    }

    //添加本机的相关信息
    fun addUserDevices(
        devicesId: Int,
        templateName: String,
        bluetoothName: String,
        connectionStatus: Int,
        bluetoothAddress: String
    ) {
        KLog.e(
            "打印参数=devicesId=$devicesId" +
                    " templateName=$templateName " +
                    "bluetoothName= $bluetoothName " +
                    "connectionStatus=$connectionStatus " +
                    "bluetoothAddress=$bluetoothAddress"
        )

        // Uses the same guard as addPoCRadio, so only one device-saving request runs at a time.
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest
                .init(
                    model.addUserDevices(
                        devicesId,
                        templateName,
                        bluetoothName,
                        connectionStatus,
                        bluetoothAddress
                    )
                )
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<UserItemDevicesBean?> {
                    override fun onSuccess(msg: String?, data: UserItemDevicesBean?) {
                        isClick.set(true)
                        dismissDialog()
                        KLog.e("添加成功$data")
                        // Posted without a type, unlike in addPoCRadio.
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                        val bundle = Bundle()
                        // The returned device, which may be null, goes to DeviceInfoActivity under
                        // "UserDevicesBean", and then this screen finishes.
                        bundle.putParcelable("UserDevicesBean", data)
                        startActivity(DeviceInfoActivity::class.java, bundle)
                        finish()
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        isClick.set(true)
                        dismissDialog()
                        ToastUtils.showShort(msg)
                        KLog.e("添加失败$core$msg")
                    }
                })
        }
    }

    //区别是修改本机的相关信息，
    fun updateUserDevices(
        devicesId: String,
        templateName: String,
        id: Int,
        activity: DeviceSaveNameActivity
    ) {
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest.init(
                model.editUserDevices(
                    devicesId,
                    templateName,
                    id
                )
            ).bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<Any?> {
                    override fun onSuccess(msg: String, data: Any?) {
                        isClick.set(true)
                        KLog.e("更新成功$data")
                        dismissDialog()
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                        // Hands the new name back to the activity that started this one for a
                        // result, under the key "templateName".
                        activity.setResult(
                            RESULT_OK, Intent()
                                .putExtra("templateName", templateName)
                        )
                        finish()
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        isClick.set(true)
                        dismissDialog()
                        ToastUtils.showShort(msg)
                        KLog.e("更新失败$msg")
                    }

                })
        }
    }


    /**
     * Renames an intercom device by id. On success it behaves like updateUserDevices, posting the
     * refresh event and returning the name as "templateName". On failure it only logs, hides the
     * dialog and clears the guard.
     */
    fun setPoCRadioName(id: Int, name: String, activity: DeviceSaveNameActivity) {
        KLog.e("id==$id")
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest.init(
                model.setPoCRadioName(
                    id.toString(),
                    name
                )
            )
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<Objects?> {
                    override fun onSuccess(msg: String?, data: Objects?) {
                        isClick.set(true)
                        KLog.e("请求成功" + data)
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                        dismissDialog()
                        activity.setResult(
                            RESULT_OK, Intent()
                                .putExtra("templateName", name)
                        )
                        finish()
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        isClick.set(true)
                        KLog.e("请求失败$core$msg")
                        dismissDialog()

                    }
                })
        }
    }

    //发送短信
    private fun sendCode(phone: String) {
        // Type 6 and zone "86" match the values getSMSCode2 sends; this variant sends no captcha
        // token and no signature.
        val type = 6
        HttpRequest.init(model.getSMSCode(type, "86", phone)).bindLifecycle(lifecycleProvider)
            .request(DeviceSaveNameVMSmsCodeCallback())
    }

    //获取验证码图片
    fun getGenerateCaptcha(isRefresh: Boolean = false) {
        // startTime is taken before the request so that GenerateCaptchaCallback can time the
        // dialog's dismissal from when loading began.
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            showDialog()
            // The captcha calls are not bound to the lifecycle provider and have no isClick guard,
            // so every call sends a new request.
            HttpRequest.init(model.generateCaptcha())
                .request(GenerateCaptchaCallback(this@DeviceSaveNameVM, isRefresh, startTime))
        }
    }

    //验证验证码
    fun verifyCaptcha(captchaId: String?, x: Int?) {
        showDialog()
        HttpRequest.init(model.verifyCaptcha(captchaId, x))
            .request(object : HttpRequest.ResultCallback<VerifyCaptchaBean?> {
                override fun onSuccess(msg: String, data: VerifyCaptchaBean?) {
                    KLog.e("验证成功吗$msg" + "数据" + data)
                    dismissDialog()
                    // A success with no data is treated as a failed verification and only toasts;
                    // a non-null result goes to DeviceSaveNameVMCaptchaPassedTask in the
                    // view-model scope.
                    if (data == null) {
                        ToastUtils.showShort(com.zalnetor.basic_res.R.string.blu_verification_failed_restart)
                    } else {
                        viewModelScope.launch(
                            block = DeviceSaveNameVMCaptchaPassedTask(this@DeviceSaveNameVM, data)
                        )
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("验证失败${core}数据$msg")
                    ToastUtils.showShort(msg)
                    // Flipped on each rejected answer so the view is signalled every time.
                    verificationFailed.set(!verificationFailed.get())
                    dismissDialog()
                }
            })
    }

    fun getSMSCode2(captchaToken: String?) {
        KLog.e("email==$phone")
        // The map holds the same type, zone, phone and captchaToken values that are sent below, as
        // strings, so the signature covers exactly what the request carries.
        val parameters: MutableMap<String, String?> = HashMap()
        parameters["type"] = 6.toString()
        parameters["zone"] = "86"
        parameters["phone"] = phone
        parameters["captchaToken"] = captchaToken
        // timestamp and nonce go both into the signature and into the request, so both must come
        // from these same variables.
        val timestamp = System.currentTimeMillis()
        val nonce: String = SignatureUtil.generateNonce()
        // If generateSignature returns null, an empty sign is sent.
        val sign: String = SignatureUtil.generateSignature(
            signSecret,
            parameters,
            timestamp,
            nonce
        ) ?: ""
        KLog.e("生成签名成功", sign)
        HttpRequest.init(
            model.getSMSCode(
                6,
                "86",
                phone,
                captchaToken,
                timestamp,
                nonce,
                sign
            )
        )
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    KLog.e("获取验证码成功${msg}数据$data")
                    dismissDialog()
                    // Flipped to tell the view that the SMS code was sent.
                    getSmsCodeObs.set(!getSmsCodeObs.get())
                    // If the response has no data, the toast shows the text "null".
                    ToastUtils.showShort(data.toString())
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取验证码失败${core}数据$msg")
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }

            })
    }


    // 输入内容变化时刷新字数统计
    var onChange: BindingCommand<String> = BindingCommand(object : BindingConsumer<String> {
        override fun call(s: String) {
            KLog.e("这里有监听到数据吗" + s)
            // Builds the counter as current length over maxLength, so "hello" gives "5/20", then
            // notifies the binding that lengthStr changed so the counter text redraws.
            entity.lengthStr = s.length.toString() + "/" + entity.maxLength;
            entity.notifyPropertyChanged(BR.lengthStr);
        }

    })

    fun updatePoCRadio(imei: String, type: Int, code: String) {
        KLog.e("当前的验证码是" + code)
        showDialog()
        // The region argument is fixed at 2 here. type is not sent; it goes to
        // DeviceSaveNameVMDeviceOverrideCallback together with this view model. This call has no
        // isClick guard.
        HttpRequest.init(model.updatePoCRadio(imei, 2,code)).bindLifecycle(lifecycleProvider)
            .request(DeviceSaveNameVMDeviceOverrideCallback(type,this@DeviceSaveNameVM))

    }
}
