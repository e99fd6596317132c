/*
 * ViewModel for a device-naming screen that sends add, rename and edit requests for devices to the
 * server through the repository held as `model`. One AtomicBoolean lets only one of the guarded
 * requests run at a time. Each request shows a loading dialog, and every callback re-opens the
 * guard and dismisses that dialog. On success, most paths post a "RefreshDeviceData" EventBus
 * event and then finish or return a result. For addPoCRadio, a 504 failure opens a
 * verification-code dialog, and the entered code is sent through updatePoCRadio.
 */
package com.zalnetor.social.module.index.device.vm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.binding.command.BindingConsumer
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.activity.DeviceInfoActivity
import com.zalnetor.social.module.index.device.activity.DeviceSaveNameActivity
import com.zalnetor.social.module.index.device.bean.DeviceSaveNameEntity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

class DeviceSaveNameVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Request guard shared by addPoCRadio, addUserDevices, setPoCRadioName and updateUserDevices:
     * compareAndSet(true, false) lets a tap through only while no guarded request is pending, and
     * both success and failure callbacks set it back to true so the user can try again.
     */
    private val isClick = AtomicBoolean(true)
    /**
     * Holds the counter text bound to the layout; maxLength 10 is the denominator shown in it.
     */
    val entity = DeviceSaveNameEntity(maxLength = 10)

    /**
     * Bound to the name input's text changes; the counter is rebuilt from the full current text,
     * so typing "abc" yields "3/10", and notifyPropertyChanged is needed because the field is set
     * directly rather than through an observable setter.
     */
    var onChange: BindingCommand<String> =
        BindingCommand(object : BindingConsumer<String> {
            override fun call(des: String) {
                KLog.e("这里有监听到数据吗${des}")
                entity.lengthStr = "${des.length}/${entity.maxLength}"
                entity.notifyPropertyChanged(BR.lengthStr)
            }

        })

    /**
     * Registers a device by IMEI; `type` is not sent to the server, it is only carried into the
     * RefreshDeviceData events so listeners know which list to reload.
     */
    fun addPoCRadio(
        context: AppCompatActivity,
        imei: String,
        deviceModel: String,
        deviceName: String,
        devicesId: Int,
        type: Int
    ) {
        // The logged `type` is the region flag computed from BaseApp.getIsCN(), not the `type`
        // parameter.
        KLog.e("imei=$imei deviceModel=$deviceModel deviceName=$deviceName " + " devicesId=$devicesId  type=${if (BaseApp.getIsCN()) 1 else 2}")
        try {
            // A second tap while the request is in flight is ignored silently, with no toast.
            if (isClick.compareAndSet(true, false)) {
                showDialog()
                // Arguments in order: IMEI, an empty second field, model, name, the device id as
                // text, a region code of "1" when BaseApp.getIsCN() is true and "2" otherwise, and
                // a fixed "2".
                HttpRequest.init(
                    model.addPoCRadio(
                        imei, "", deviceModel, deviceName, "$devicesId",
                        "${if (BaseApp.getIsCN()) 1 else 2}", "2"
                    )
                ).bindLifecycle(lifecycleProvider).request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        isClick.set(true)
                        dismissDialog()
                        Log.e("DeviceVM", "添加成功")
                        ToastUtils.showShort(R.string.social_added_successfully)
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData", type))
                        // Closes every activity except the home one, so the whole add flow is left
                        // and not just this screen.
                        AppManager.getAppManager().finishExceptHomeActivity()
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        isClick.set(true)
                        dismissDialog()
                        KLog.e("添加公网设备失败${core} 原因:${msg} ")
                        when (core) {
                            // 503 shows the server message in a single-button dialog; confirming
                            // still posts the refresh event and closes this screen.
                            503 -> {
                                TipSingleDialog.with(context).setTip(msg)
                                    .setOnClickListener{
                                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData", type))
                                        finish()
                                    }
                                    .show()
                            }
                            // For 504 the server message is used as the name of the account that
                            // already holds the device, so without it the dialog cannot be built
                            // and only a generic toast is shown.
                            504 -> {
                                if (msg == null) {
                                    ToastUtils.showShort("未知错误")
                                    return
                                }
                                // The dialog cannot be dismissed by tapping outside, so the user
                                // must choose yes, no or request a code.
                                AnyLayer.dialog(context)
                                    .setContentView(R.layout.dialog_device_override)
                                    .setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
                                    .setCancelableOnTouchOutside(false)
                                    .addOnClickListener({ dialog, view ->

                                        if (view.id == R.id.tv_get_code) {
                                            val tv = dialog.findViewById<TextView>(R.id.tv_get_code)
                                            // Runs the resend countdown in the hosting activity's scope
                                            context.lifecycleScope.launch(
                                                block = DeviceSaveNameVMCodeCountdownTask(tv, this@DeviceSaveNameVM, msg)
                                            )
                                        } else if (view.id == R.id.fl_dialog_yes) {
                                            // Reads the code at confirm time; a missing EditText
                                            // gives null, which TextUtils.isEmpty treats as empty,
                                            // so the `!!` below is only reached with real text.
                                            val code =
                                                dialog.findViewById<EditText>(R.id.et_code)?.text?.toString()
                                            if (TextUtils.isEmpty(code)) {
                                                ToastUtils.showShort("验证码不能为空")
                                                return@addOnClickListener
                                            }
                                            // Passes `type` on as `from`, so the override result
                                            // posts the same refresh type as a normal add.
                                            updatePoCRadio(imei, type, code!!)
                                            dialog.dismiss()
                                        } else {
                                            dialog.dismiss()
                                        }
                                    }, R.id.fl_dialog_yes, R.id.fl_dialog_no, R.id.tv_get_code)
                                    .addDataBindCallback {
                                        val tr =
                                            it.findViewById<TextView>(R.id.tv_content) ?: return@addDataBindCallback
                                        // The account name from `msg` is embedded in the prompt,
                                        // and replaceSpan below swaps that same substring for the
                                        // span built from it.
                                        val content =
                                            "该设备已被「${msg}」绑定，绑定到自己账号需通过验证码进行确认，是否发送验证码继续绑定?"
                                        // ClickableMovementMethod is what lets a clickable span in
                                        // the replaced text receive taps.
                                        tr.movementMethod = ClickableMovementMethod.getInstance()
                                        tr.text = content.replaceSpan(
                                            msg,
                                            replacement = DeviceSaveNameVMBoundAccountSpanReplacement(msg)
                                        )
                                    }
                                    .show()
                            }
                            else -> ToastUtils.showShort(msg.toString())

                        }
                    }

                })
            }

        } catch (e: Exception) {
            // Exceptions thrown while building or sending the request are logged and swallowed;
            // the guard and loading dialog are left as they were at the throw.
            KLog.e(e.message)
            e.printStackTrace()
        }

    }


    /**
     * Requests an SMS code for the given number with country code 86; the result goes to
     * DeviceSaveNameVMSmsCodeCallback.
     */
    internal fun sendCode(phone: String) {
        HttpRequest.init(model.getSMSCode(6, "86", phone))
            .bindLifecycle(lifecycleProvider).request(
                DeviceSaveNameVMSmsCodeCallback()
            )
    }

    /**
     * Confirms binding an already-bound device with the entered code. It does not use the isClick
     * guard; its callback is given `from` and this ViewModel so it can finish the flow.
     */
    private fun updatePoCRadio(imei: String, from: Int, text: String) {
        KLog.e("当前的验证码是***")
        showDialog()
        // The fixed 2 here matches the fixed trailing "2" sent by addPoCRadio.
        HttpRequest.init(model.updatePoCRadio(imei, 2, text))
            .bindLifecycle(lifecycleProvider).request(DeviceSaveNameVMDeviceOverrideCallback(from, this))
    }

    /**
     * 添加新设备
     *
     * @param devicesId         设备型号
     * @param templateName 设备名称
     * @param bluetoothName        蓝牙名称
     * @param connectionStatus     是否连接
     * @param bluetoothAddress     蓝牙mac
     */
    fun addUserDevices(
        devicesId: Int,
        templateName: String,
        bluetoothName: String,
        connectionStatus: Int,
        bluetoothAddress: String
    ) {
        KLog.e("打印参数=devicesId=${devicesId} templateName=${templateName} bluetoothName= ${bluetoothName}" +
                " connectionStatus=${connectionStatus} bluetoothAddress=${bluetoothAddress}")
        // Same guard as addPoCRadio, so an add and a rename cannot both be in flight from this
        // ViewModel.
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest.init(
                model.addUserDevices(
                    devicesId,
                    templateName,
                    bluetoothName,
                    connectionStatus,
                    bluetoothAddress
                )
            )
                .bindLifecycle(lifecycleProvider).request(
                    object : HttpRequest.ResultCallback<UserItemDevicesBean> {
                        // On success the returned device is passed to DeviceInfoActivity under the
                        // "UserDevicesBean" key, and this screen closes so back navigation skips
                        // it.
                        override fun onSuccess(msg: String?, resultVO: UserItemDevicesBean?) {
                            isClick.set(true)
                            dismissDialog()
                            KLog.e("添加成功" + resultVO)
                            // Posted without a type, unlike the PoC radio path.
                            EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                            val bundle = Bundle()
                            bundle.putParcelable("UserDevicesBean", resultVO)
                            startActivity(DeviceInfoActivity::class.java, bundle)
                            finish()
                        }

                        // The server message is shown as the toast as-is.
                        override fun onFailed(core: Int, msg: String?) {
                            isClick.set(true)
                            dismissDialog()
                            ToastUtils.showShort(msg)
                            KLog.e("添加失败" + core + msg)
                        }
                    }
                )
        }
    }

    /**
     * Renames a PoC radio by id; the caller's activity is needed so the new name can be returned
     * through setResult before finish.
     */
    fun setPoCRadioName(id: Int, name: String, activity: DeviceSaveNameActivity) {
        KLog.e("id==$id")
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest.init(model.setPoCRadioName("$id", name))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<Objects> {
                    override fun onSuccess(msg: String?, data: Objects?) {
                        isClick.set(true)
                        KLog.e("请求成功$data")
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                        dismissDialog()
                        // The caller reads the new name from the "templateName" extra; the result
                        // must be set before finish() for the caller to receive it.
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("templateName", name))
                        finish()
                    }

                    // A failed rename only logs and resets state; the screen stays open with the
                    // typed name so the user can retry.
                    override fun onFailed(core: Int, msg: String?) {
                        isClick.set(true)
                        KLog.e("请求失败$core$msg")
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * Edits a user device's name and model, then returns the new name to the caller the same way
     * setPoCRadioName does.
     */
    fun updateUserDevices(devicesId: String, templateName: String, deviceModel: Int, activity: DeviceSaveNameActivity) {
        if (isClick.compareAndSet(true, false)) {
            showDialog()
            HttpRequest.init(
                model.editUserDevices(devicesId, templateName, deviceModel)
            )
                .bindLifecycle(lifecycleProvider).request(
                    object : HttpRequest.ResultCallback<Any> {
                        // `msg` is declared non-null here, unlike the other callbacks, and is not
                        // used.
                        override fun onSuccess(msg: String, resultVO: Any?) {
                            isClick.set(true)
                            KLog.e("更新成功" + resultVO)
                            dismissDialog()
                            EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                            // Returns the name that was sent, not a value read back from the
                            // response.
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra("templateName", templateName))
                            finish()
                        }

                        override fun onFailed(core: Int, msg: String?) {
                            isClick.set(true)
                            dismissDialog()
                            ToastUtils.showShort(msg)
                            KLog.e("更新失败" + msg)
                        }
                    }
                )
        }
    }
}
