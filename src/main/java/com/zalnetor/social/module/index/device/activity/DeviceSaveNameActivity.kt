/*
 * Lets the user name a device when adding it, or rename a device that already has a name. Every
 * input comes from an intent extra, read lazily on first use. A non-empty templateName selects
 * rename mode, and its absence selects add mode. initView fills the view model's entity and sets
 * the title, and the save button routes to an add or rename call on the view model based on the
 * device type. Leaving a type 5 device posts a refresh event, and a main-thread handler closes the
 * screen when it receives message 0 or 1.
 */
package com.zalnetor.social.module.index.device.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceSaveNameBinding
import com.zalnetor.social.module.index.device.vm.DeviceSaveNameVM
import org.greenrobot.eventbus.EventBus

class DeviceSaveNameActivity : BaseActivity<ActivityDeviceSaveNameBinding, DeviceSaveNameVM>() {

    /**
     * Each extra is read once, on first access. Absent string and parcelable extras stay null, and
     * absent int extras become 0.
     */
    private val deviceInfoTemplateName by lazy {
        intent.getStringExtra("templateName")
    }
    private val deviceInfoId by lazy {
        intent.getIntExtra("id", 0)
    }
    private val deviceInfoDevicesId by lazy {
        intent.getIntExtra("devicesId", 0)
    }

    private val bleDevice by lazy {
        intent.getParcelableExtra<BleDevice>("bleDevice")
    }

    private val deviceDetailsData by lazy {
        intent.getParcelableExtra<DeviceDetailsBean>("deviceDetailsBean")
    }

    private val pocRadioIntent by lazy {
        intent.getStringExtra("pocRadioIntent")
    }

    //设备的IMEI
    private val imeiIntent by lazy {
        intent.getStringExtra("imeiIntent")
    }

    private val q1BluName by lazy {
        intent.getStringExtra("q1BluName")
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_save_name
    }

    override fun initVariableId()= BR.viewModel

    override fun initViewModel(): DeviceSaveNameVM {
       val viewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, viewModelFactory).get(
                DeviceSaveNameVM::class.java
        )
    }

    override fun initView(): ToolBar {
        KLog.e("当前IMEI是"+imeiIntent)
        KLog.e("当前deviceDetailsData是"+deviceDetailsData)
        // Pre-fills the editor with the current name and shows its length against maxLength. For
        // example, "Home" gives "4/" followed by maxLength.
        if (deviceInfoTemplateName != null) {
            viewModel.entity.text = deviceInfoTemplateName!!
            viewModel.entity.lengthStr = "${deviceInfoTemplateName!!.length}/${viewModel.entity.maxLength}"
        }
        if (deviceDetailsData != null) {
            viewModel.entity.type = deviceDetailsData!!.type
            // Types 4 and 5 both set isBinding; other types leave the entity's existing value.
            if (deviceDetailsData!!.type == 5) {
                viewModel.entity.isBinding = true
            } else if (deviceDetailsData!!.type == 4) {
                viewModel.entity.isBinding = true
            }
            // The hint depends on the type. Type 5 uses q1BluName. Type 4 appends the last four
            // IMEI characters to the catalog name when an IMEI was passed, so name "R1" with an
            // IMEI ending in 4821 gives "R1-4821". Every other type uses the name alone.
            viewModel.entity.hint = if (deviceDetailsData!!.type == 5) { q1BluName } else { if(deviceDetailsData!!.type == 4){
                if(imeiIntent!= null){
                    deviceDetailsData!!.name+"-"+imeiIntent!!.takeLast(4)
                }else{
                    deviceDetailsData!!.name
                }}else{
                deviceDetailsData!!.name
            }
            }
        }
        // An empty or null templateName shows the add title; otherwise the rename title is shown.
        binding.toolbar.setTiltle(getString(if (TextUtils.isEmpty(deviceInfoTemplateName)) {
            R.string.str_device_add
        } else {
            R.string.str_device_revise_name
        }))
        // Pushes all the entity fields set above to the data-bound layout in one notification.
        viewModel.entity.notifyChange()
        return binding.toolbar
    }

    override fun initData() {
        super.initData()
        //保存名字
        binding.tvStart.throttleClick {
            KLog.e("点击1")
            // This is add mode. Without deviceDetailsData there is nothing to register, so the
            // click only dismisses any dialog and returns.
            if (TextUtils.isEmpty(deviceInfoTemplateName)) {
                if (deviceDetailsData == null) {
                    KLog.e("异常"+deviceDetailsData)
                    dismissDialog()
                    return@throttleClick
                }
                val name = binding.editText.text.toString()
                // On the Bluetooth add paths, an empty field falls back to the catalog name.
                val name2 = if (TextUtils.isEmpty(name)) deviceDetailsData!!.name else name
                //先判断是否连接了蓝牙
                if (deviceDetailsData != null && deviceDetailsData!!.type != null && deviceDetailsData!!.type == 1) {
                    val socketController = SPPBluetooth2Controller.getInstance().device
                    //蓝牙还没有断才可以传没绑定的数据
                    if (SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.Ordinary && socketController != null) {
                        viewModel.addUserDevices(deviceDetailsData!!.id, name2, socketController.name, 0, socketController.address)
                    } else {
                        KLog.e("异常，可能蓝牙断了")
                    }
                } else if (deviceDetailsData?.type == 4 || deviceDetailsData?.type == 5) {
                    KLog.e("当前IMEI" + imeiIntent)
                    // Types 4 and 5 fall back to the displayed hint instead, so the IMEI-suffixed
                    // name or q1BluName default is what gets saved. Nothing is sent when no IMEI
                    // was passed.
                    val name3 = if (TextUtils.isEmpty(name)) binding.editText.hint.toString() else name
                    if (null != imeiIntent) {
                        viewModel.addPoCRadio(this@DeviceSaveNameActivity, imeiIntent!!, deviceDetailsData!!.name, name3, deviceDetailsData!!.id, deviceDetailsData!!.type)
                    }
                } else {
                    // All remaining types take the name and address from the BLE device passed in;
                    // without it, the click only logs.
                    if (bleDevice != null) {
                        KLog.e("正确" + deviceDetailsData)
                        viewModel.addUserDevices(deviceDetailsData!!.id, name2, bleDevice!!.bleName, 0, bleDevice!!.bleAddress)
                    } else {
                        KLog.e("异常" + bleDevice)
                    }
                }
            } else {
                // This is rename mode, where empty input keeps templateName. A non-empty
                // pocRadioIntent selects the radio rename by id; otherwise the user-device update
                // runs with devicesId as a string plus id.
                val changeName = if (TextUtils.isEmpty(binding.editText.text.toString())) deviceInfoTemplateName else binding.editText.text.toString()
                if (!TextUtils.isEmpty(pocRadioIntent)) {
                    viewModel.setPoCRadioName(deviceInfoId, changeName!!, this@DeviceSaveNameActivity)
                } else {
                    viewModel.updateUserDevices(deviceInfoDevicesId.toString(), changeName!!, deviceInfoId, this@DeviceSaveNameActivity)
                }
            }
        }
    }

    override fun leftListener(view: View) {
        super.leftListener(view)
        // Only type 5 devices post RefreshDeviceData, carrying the type, when the toolbar back
        // button is used.
        if(deviceDetailsData!=null){
            if(deviceDetailsData!!.type==5){
                EventBus.getDefault().post(EventBusToKen("RefreshDeviceData",deviceDetailsData!!.type))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Mirrors the toolbar case for the system back key; the event is posted after the
        // superclass has begun finishing the screen.
        if(deviceDetailsData!=null){
            if(deviceDetailsData!!.type==5){
                EventBus.getDefault().post(EventBusToKen("RefreshDeviceData",deviceDetailsData!!.type))
            }
        }
    }

    /**
     * Runs on the main looper. Message 0 closes the dialog, opens DeviceInfoActivity with the
     * message's data bundle and finishes. Message 1 posts a plain RefreshDeviceData event, closes
     * the dialog and finishes.
     */
    private val handel by lazy {
        object :Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0->{
                        dismissDialog()
                        startActivity(DeviceInfoActivity::class.java, msg.data)
                        finish()
                    }
                    1->{
                        EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                        dismissDialog()
                        finish()
                    }

                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears all pending messages so none can start an activity or finish the screen after it
        // is destroyed.
        handel.removeCallbacksAndMessages(null)
    }

}
