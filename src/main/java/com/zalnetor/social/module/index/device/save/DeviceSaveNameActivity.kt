/*
 * Lets the user name a device before adding it, or rename a device already saved. Intent extras
 * are read lazily, the first time each one is used. initView copies them into the view model's
 * entity and the toolbar. Either save button then calls start(). start() takes the add path or the
 * rename path and picks a view model call by device type. initViewObservable turns the view
 * model's dialog, captcha and SMS-code events into UI actions.
 */
package com.zalnetor.social.module.index.device.save

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.Captcha2Dialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceSaveNameBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class DeviceSaveNameActivity : BaseActivity<ActivityDeviceSaveNameBinding, DeviceSaveNameVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_save_name
    }

    /**
     * Decides the mode: non-empty means rename, while null or empty means add. Both start() and
     * the toolbar title branch on it.
     */
    private val deviceInfoTemplateName by lazy {
        intent.getStringExtra("templateName")
    }
    /**
     * Both integer extras default to 0 when absent, so the rename calls can receive 0.
     */
    private val deviceInfoId by lazy {
        intent.getIntExtra("id", 0)
    }
    private val deviceInfoDevicesId by lazy {
        intent.getIntExtra("devicesId", 0)
    }

    private val bleDevice by lazy {
        intent.getParcelableExtra<BleDevice>("bleDevice")
    }

    /**
     * In add mode its type picks the save path. When it is null, start() gives up before saving.
     */
    val deviceDetailsData by lazy {
        intent.getParcelableExtra<DeviceDetailsBean>("deviceDetailsBean")
    }

    private val pocRadioIntent by lazy {
        intent.getStringExtra("pocRadioIntent")
    }
    val imeiIntent by lazy {
        intent.getStringExtra("imeiIntent")
    }
    /**
     * Falls back to an empty string, so addPoCRadio always gets a non-null ICCID.
     */
    private val iccidIntent by lazy {
        intent.getStringExtra("iccidIntent") ?: ""
    }

    private val q1BluName by lazy {
        intent.getStringExtra("q1BluName")
    }


    override fun initView(): ToolBar {
        KLog.e("当前IMEI是${imeiIntent}")
        KLog.e("当前deviceDetailsData是${deviceDetailsData}")
        // Prefills the field and its counter. For example, template "Kitchen" with a maxLength of
        // 20 shows "7/20".
        deviceInfoTemplateName?.apply {
            viewModel.entity.text = this
            viewModel.entity.lengthStr = "${this.length}/${viewModel.entity.maxLength}"
        }
        // Types 4 and 5 mark the entity as binding and hide the toolbar's right text. That leaves
        // tvStart as their only way to save.
        deviceDetailsData?.apply {
            viewModel.entity.type = type
            if (type == 5) {
                viewModel.entity.isBinding = true
                binding.toolbar.rightTv.visibility = View.INVISIBLE
            } else if (type == 4) {
                viewModel.entity.isBinding = true
                binding.toolbar.rightTv.visibility = View.INVISIBLE
            }
            // The hint doubles as the default name for types 4 and 5. For example, type 4 with
            // name "Radio" and IMEI "861234567890123" gives "Radio-0123". Type 5 uses the
            // q1BluName extra, which may be null.
            viewModel.entity.hint = if (type == 5) {
                q1BluName
            } else if (type == 4) {
                if (imeiIntent != null)
                    name +"-"+ imeiIntent!!.takeLast(4)
                else
                    name
            } else {
                name
            }
        }
        // The title follows the same empty-template test that start() uses to choose add or
        // rename.
        binding.toolbar.setTiltle(getString(if (TextUtils.isEmpty(deviceInfoTemplateName)) R.string.str_device_add else R.string.str_device_revise_name))
        // Called once after every entity field is set, so the bound views refresh together.
        viewModel.entity.notifyChange()
        return binding.toolbar
    }

    override fun initData() {
        super.initData()
        // Both controls run the same start(). throttleClick limits rapid repeated taps.
        binding.toolbar.rightTv.throttleClick {
            KLog.e("点击1")
            start()
        }
        binding.tvStart.throttleClick {
            KLog.e("点击2")
            start()
        }
    }

    /**
     * Types 1, 4 and 5 each return inside their own block. Only the other types reach the BLE add
     * at the end.
     */
    private fun start() {
        if (TextUtils.isEmpty(deviceInfoTemplateName)) {
            // Without the details bean no add call can be built, so any shown dialog is dismissed
            // and nothing is saved.
            if (deviceDetailsData == null) {
                KLog.e("异常" + deviceDetailsData)
                dismissDialog()
                return
            }
            val inputString = binding.editText.getText().toString()
            var editString = inputString
            // An empty field falls back to the bean's name for the type 1 and BLE adds.
            if (TextUtils.isEmpty(inputString)) {
                editString = deviceDetailsData!!.name
            }
            deviceDetailsData?.let {
                // Type 1 takes the device currently held by the serial Bluetooth controller. It is
                // added only when the Bluetooth state is not Ordinary and a device exists. Either
                // way the method returns here.
                if (it.type == 1) {
                            val device =
                                SPPBluetooth2Controller.getInstance().device
                            if (SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.Ordinary && device != null) {
                                viewModel.addUserDevices(
                                    deviceDetailsData!!.id,
                                    editString,
                                    device.name,
                                    0,
                                    device.address,
                                )
                            } else {
                                KLog.e("异常，可能蓝牙断了")
                        }
                        return
                    }
            }
            deviceDetailsData?.let {
                if (it.type == 4 || it.type == 5) {

                    KLog.e("当前IMEI${imeiIntent}")
                    // Types 4 and 5 fall back to the visible hint, not the bean name. What gets
                    // saved therefore matches what the empty field showed.
                    val codeString = if (TextUtils.isEmpty(inputString)) {
                        binding.editText.hint.toString()
                    }else{
                        inputString
                    }
                    // The radio is added only when an IMEI extra exists. The return below runs
                    // either way, so a missing IMEI saves nothing.
                    imeiIntent?.let {id ->
                        viewModel.addPoCRadio(
                            this,
                            id,
                            iccidIntent,
                            deviceDetailsData!!.name,
                            codeString,
                            deviceDetailsData!!.id,
                            deviceDetailsData!!.type!!
                            )
                    }
                    return
                }
            }
            // Other types need a BLE device extra, whose name and address are sent with the chosen
            // name.
            if (bleDevice != null) {
                KLog.e("正确" + deviceDetailsData)
                viewModel.addUserDevices(
                    deviceDetailsData!!.id,
                    editString,
                    bleDevice!!.bleName,
                    0,
                    bleDevice!!.bleAddress,
                )
            }else {
                KLog.e("异常" + bleDevice)
            }
        } else {
            //编辑保存
            //两种情况 Poc电台还有蓝牙
            var name = binding.editText.getText().toString()
            // In rename mode an empty field keeps the current template name.
            if (TextUtils.isEmpty(binding.editText.getText().toString())) {
                name = deviceInfoTemplateName!!
            }
            // A non-empty pocRadioIntent extra selects the radio rename. Otherwise the user-device
            // update runs with devicesId as a string plus the record id.
            if (!TextUtils.isEmpty(pocRadioIntent)) {
                viewModel.setPoCRadioName(
                    deviceInfoId,
                    name,
                    this
                )
            } else {
                viewModel.updateUserDevices(deviceInfoDevicesId.toString(), name, deviceInfoId,this)
            }
        }
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): DeviceSaveNameVM {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory)[DeviceSaveNameVM::class.java]
    }

    /**
     * For type 5, leaving through the toolbar posts a "RefreshDeviceData" event carrying the type.
     * The system back button below posts the same event.
     */
    override fun leftListener(v: View?) {
        super.leftListener(v)
        deviceDetailsData?.apply {
            if (type == 5) {
                EventBus.getDefault().post(EventBusToKen("RefreshDeviceData",
                    type
                ))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        deviceDetailsData?.apply {
            if (type == 5) {
                EventBus.getDefault().post(EventBusToKen("RefreshDeviceData",
                    type
                ))
            }
        }
    }

    /**
     * Holds the job from the latest failed-verification event. Each new failure replaces it.
     */
    var dialogFailedJob: Job? = null

    var tvCode: TextView? = null

    /**
     * One dialog instance is reused, so show, refresh and dismiss all act on the same captcha
     * window.
     */
    val captchaDialog = Captcha2Dialog()

    override fun initViewObservable() {
        super.initViewObservable()
        // Each flow runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        viewModel.showDialogObs.onChanged {
            //显示等待框
            lifecycleScope.launch {
                showDialogFlow(this@DeviceSaveNameActivity)
            }
        }
        // The captcha opens only when the view model already holds a generated captcha bean.
        // Otherwise the click does nothing.
        viewModel.verificationClickObs.onChanged {
            //点击验证码框
            viewModel.generateCaptchaBean?.let { it1 ->
                captchaDialog.show(
                    context = context,
                    data = it1,
                    captchaListener = captchaListener(this)
                )
            }
        }
        // Refresh reuses the open dialog with the latest captcha bean instead of opening a new
        // one.
        viewModel.verificationRefresh.onChanged {
            //点击刷新页面
            viewModel.generateCaptchaBean?.let { it1 ->
                captchaDialog.refresh(context = context, data = it1)
            }
        }
        viewModel.verificationFailed.onChanged {
            //提交验证码失败
            dialogFailedJob = lifecycleScope.launch {
                verificationFailedFlow(this@DeviceSaveNameActivity)
            }
        }
        // Closing acts on the shared captchaDialog field.
        viewModel.verificationCloseDialog.onChanged {
            //关闭弹窗
            captchaDialog.dismiss()
        }
        // Each SMS-code event starts a new coroutine running getSmsCodeFlow.
        viewModel.getSmsCodeObs.onChanged {
            lifecycleScope.launch{
                //倒计时
                getSmsCodeFlow(this@DeviceSaveNameActivity)
            }
        }

    }


}
