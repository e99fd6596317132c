/*
 * Shows one saved device passed in through the intent and lets the user connect or disconnect it
 * with a switch, delete it, or rename it on a separate screen. Type 1 devices go through the
 * classic SPP controller. All other types go through the BLE library, which runs a handshake once
 * the link is ready. Switch toggles, handshake results, connection failures and bus events all end
 * up as delayed messages on one main-looper handler. The bus subscription is live only between
 * onStart and onStop.
 */
package com.zalnetor.social.module.index.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.bumptech.glide.Glide
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceInfoBinding
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity
import com.zalnetor.social.module.index.device.vm.DeviceVM
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class types the binding and view model as nullable, so the code casts binding and uses
 * !! on viewModel each time it reaches them.
 */
class DeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding?, DeviceVM?>() {

    /**
     * Created on first use with the main looper, so messages posted from Bluetooth callbacks are
     * handled on the UI thread.
     */
    val handel by lazy {
        val mainLooper = Looper.getMainLooper()
        DeviceInfoActivityUiHandler(this, mainLooper)
    }

    /**
     * Read once from the "UserDevicesBean" extra and null if that extra is missing; the callbacks
     * that use !! on it require it to be present.
     */
    val deviceDetailsData by lazy {
        intent.getParcelableExtra<UserItemDevicesBean>("UserDevicesBean")
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_info
    }

    override fun initView(): ToolBar? {
        val activity = this
        KLog.e("设备详情页面拿到的数据要正确$deviceDetailsData")
        // Without device data, the image, labels and switch listener are skipped, but the delete
        // and rename handlers below are still attached and each checks for null itself.
        if (deviceDetailsData != null) {
            Glide.with(this).load(deviceDetailsData!!.image).into((binding as ActivityDeviceInfoBinding).ivDevice)

            // The type 1 switch shows on only when the SPP controller holds a device, its state is
            // not Ordinary, and that device's address equals this one; a link to any other address
            // shows off. Type 1 also hides the binding list.
            if (deviceDetailsData?.type == 1) {
                if (SPPBluetooth2Controller.getInstance().device != null) {
                    if (SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.Ordinary) {
                        (binding as ActivityDeviceInfoBinding).btnSswBt.setOn(SPPBluetooth2Controller.getInstance().device.address == deviceDetailsData!!.bluetoothAddress)
                    } else {
                        (binding as ActivityDeviceInfoBinding).btnSswBt.setOn(false)
                    }
                } else {
                    (binding as ActivityDeviceInfoBinding).btnSswBt.setOn(false)
                }
                (binding as ActivityDeviceInfoBinding).recycler.visibility = View.GONE
            } else {
                //获取蓝牙连接信息
                val s = SPUtil.newInstance("Ble").get("address", "") as String
                (binding as ActivityDeviceInfoBinding).btnSswBt.setOn(s == deviceDetailsData!!.bluetoothAddress)
                // For other types, the switch shows whether the address saved under "address" in
                // the "Ble" preferences (empty if none) equals this device's address, and the view
                // model loads the binding list and command bindings by id and type.
                viewModel!!.initDeviceBindingRecyclerAdapterData(
                    this,
                    deviceDetailsData!!.id,
                    deviceDetailsData!!.type
                )
                viewModel?.getCommandsBindingBean(deviceDetailsData!!.id, deviceDetailsData!!.type)
            }

            // The layout's first binding pass sets the title from the PoC radio's details (none
            // here); it runs now, so the device's own name below stays.
            (binding as ActivityDeviceInfoBinding).executePendingBindings()
            (binding as ActivityDeviceInfoBinding).tvComeonTitle.text = deviceDetailsData!!.templateName
            (binding as ActivityDeviceInfoBinding).tvDeviceAddress.text = deviceDetailsData!!.bluetoothAddress
            (binding as ActivityDeviceInfoBinding).tvDeviceName.text = deviceDetailsData!!.name

            //设备连接
            (binding as ActivityDeviceInfoBinding).btnSswBt.setOnSwitchStateChangeListener { aBoolean: Boolean ->
                showDialog()
                // The progress dialog shown above stays open on the normal paths; only the
                // Bluetooth-off exits below dismiss it.
                KLog.e("按下的数据是==$aBoolean")
                // Equivalent to type == 1 alone; this selects the SPP path.
                if (deviceDetailsData!!.type != null && deviceDetailsData!!.type == 1) {
                    // Posted on every type 1 toggle, on or off, before the SPP controller is asked
                    // to act.
                    val eventBusToKen = EventBusToKen("btnCloseBleHomeMessenger")
                    EventBus.getDefault().post(eventBusToKen)
                    if (aBoolean) {
                        KLog.e("外部蓝牙打开了吗==" + BluUtils.getInstance().getmBle().isBleEnable())
                        // The BLE library's enable check also gates the SPP connect, so a type 1
                        // connect needs Bluetooth on as that library reports it.
                        if (!BluUtils.getInstance().getmBle().isBleEnable) {
                            ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
                            dismissDialog()
                            // closeBT queues handler message 4 after 500 ms, the same step used on
                            // every failure path in this class.
                            closeBT()
                            return@setOnSwitchStateChangeListener
                        }
                        SPPBluetooth2Controller.getInstance()
                            .bluConnection2(deviceDetailsData!!.bluetoothAddress)
                    } else {
                        SPPBluetooth2Controller.getInstance()
                            .disconnected(deviceDetailsData!!.bluetoothAddress)
                    }
                } else {
                    if (aBoolean) {
                        if (!BluUtils.getInstance().getmBle().isBleEnable) {
                            ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
                            dismissDialog()
                            closeBT()
                            return@setOnSwitchStateChangeListener
                        }
                        connectBle()
                    } else {
                        // Switching off looks the device up by address and disconnects only if the
                        // library knows it and it is connected; otherwise nothing is sent.
                        val bleDevice =
                            BluUtils.getInstance().getmBle().getBleDevice(deviceDetailsData!!.bluetoothAddress)
                        KLog.e("是否正常获取到蓝牙设备==$bleDevice")
                        if (bleDevice != null && bleDevice.isConnected) {
                            KLog.e("是连接我们就去断开==$bleDevice")
                            BluUtils.getInstance().getmBle().disconnect(bleDevice)
                        }
                    }
                }
                // Queued 2000 ms after every toggle that passed the Bluetooth-off check, whatever
                // the connect or disconnect outcome.
                handel.sendEmptyMessageDelayed(0, 2000)
            }
        }

        //删除按钮
        (binding as ActivityDeviceInfoBinding).tvRight.setOnClickListener {
            // Confirming in this bottom popup deletes the device by id through the view model;
            // cancel or a touch outside only closes it.
            PopupLayer((binding as ActivityDeviceInfoBinding).relativeLayout)
                .setContentView(R.layout.dialog_device_tip)
                .setBackgroundColorInt(ContextCompat.getColor(this, R.color.dialog_blur_bg))
                .setGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOnTouchOutside(true)
                .addOnClickListener({ anim: Layer, _: View ->
                    //删除接口
                    if (deviceDetailsData != null) {
                        viewModel!!.deleteUserDevices(deviceDetailsData!!.id)
                    }
                    anim.dismiss()
                }, R.id.fl_dialog_yes)
                .addOnClickListener({ anim: Layer, _: View ->
                    anim.dismiss()
                }, R.id.fl_dialog_no)
                .show()
        }

        // registerForActivityResult must run before the activity is started, so this launcher
        // relies on initView being called during creation.
        val getResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    //是在DeviceSaveNameActivity修改名字的时候
                    val templateName = result.data?.getStringExtra("templateName") ?: ""
                    // A missing or empty "templateName" in the result leaves the current title
                    // unchanged.
                    if (templateName.isNotEmpty()) {
                        (binding as ActivityDeviceInfoBinding).tvComeonTitle.text =
                            templateName
                    }
                }
            })
        //点击修改名字
        (binding as ActivityDeviceInfoBinding).llName.setOnClickListener {
            if (deviceDetailsData != null) {
                // Passes id, devicesId and the current template name to the rename screen; the new
                // name comes back through the launcher above.
                val bundles = Bundle()
                bundles.putInt("id", deviceDetailsData!!.id)
                bundles.putInt("devicesId", deviceDetailsData!!.devicesId)
                bundles.putString("templateName", deviceDetailsData!!.templateName)
                val intent = Intent(activity, DeviceSaveNameActivity::class.java)
                intent.putExtras(bundles)
                getResultLauncher.launch(intent)
            }
        }
        // Returning null hands no ToolBar back to the base class.
        return null
    }

    override fun initVariableId(): Int {
        // Id of the layout's viewModel binding variable.
        return BR.viewModel
    }

    override fun initViewModel(): DeviceVM? {
        val factory = AppViewModelFactory.getInstance(application)
        // The !! throws a NullPointerException if the factory is null.
        return ViewModelProviders.of(this, (factory as ViewModelProvider.Factory?)!!)
            .get(
                DeviceVM::class.java
            )
    }

    private fun connectBle() {
        // Without device data or an address there is nothing to connect to, so it returns without
        // posting any message.
        if (deviceDetailsData == null || deviceDetailsData!!.bluetoothAddress == null) {
            return
        }
        val ble: Ble<BleDevice?> = BluUtils.getInstance().getmBle()
        ble.connect(deviceDetailsData!!.bluetoothAddress, object : BleConnectCallback<BleDevice?>() {

            override fun onConnectionChanged(device: BleDevice?) {
                // 如果断开的设备地址和当前设备地址不一致，说明不是该设备，不发送该提示
                if (device!!.isDisconnected && deviceDetailsData!!.bluetoothAddress == device.bleAddress
                ) {
                    // Besides the toast, a disconnect of this device sends the Messenger token and
                    // calls closeBT, the same steps as a failed connect; device!! throws if the
                    // library passes null.
                    ToastUtils.showShort(R.string.main_bluetooth_is_disconnected)
                    Messenger.getDefault()
                        .sendNoMsg("com.zalnetor.main.module.index.IndexFragmentdisConnect")
                    closeBT()
                }
            }

            override fun onConnectFailed(bleDevice: BleDevice?, errorCode: Int) {
                super.onConnectFailed(bleDevice, errorCode)
                // Error code 2033 gets the plain disconnected toast, and any other code gets the
                // generic connection-failed text; both then send the same Messenger token and call
                // closeBT.
                if (errorCode == 2033) {
                    ToastUtils.showShort(R.string.main_bluetooth_is_disconnected)
                } else {
                    KLog.e("连接失败，请重启蓝牙")
                    ToastUtils.showShort(
                        Utils.getContext().getString(R.string.blu_connection_failed)
                    )
                }
                Messenger.getDefault()
                    .sendNoMsg("com.zalnetor.main.module.index.IndexFragmentdisConnect")
                closeBT()
            }

            override fun onReady(device: BleDevice?) {
                super.onReady(device)
                // Once the link is ready, a handshake runs before the device is handed on; each
                // handshake result is moved to the main thread before it touches toasts,
                // preferences or the handler.
                BluUtils.getInstance()
                    .hands(device, object : BluUtils.HandsCallBack {
                        /**
                         * 握手成功
                         */
                        override fun onHandsSuccess() {
                            val schedulerComputation = AndroidSchedulers.mainThread()
                            schedulerComputation.scheduleDirect {
                                //获取已保存的蓝牙设备地址
                                val s =
                                    SPUtil.newInstance("Ble").get("address", "") as String
                                KLog.e("获取到的蓝牙地址是==$s")
                                // A device with no name counts as a failure: it shows a toast,
                                // calls closeBT, and returns before message 2, so the handler
                                // never receives this device.
                                if (device!!.bleName == null) {
                                    KLog.e("连接失败，请重启蓝牙")
                                    ToastUtils.showShort(R.string.blu_connection_failed)
                                    closeBT()
                                    return@scheduleDirect
                                } else {
                                    //首先断开其他连接
                                    if (!TextUtils.isEmpty(s)
                                        && device.bleAddress != s //缓存的不是当前需要连接的设备
                                    ) {
                                        // Only one BLE link is kept. If the saved address is
                                        // non-empty and differs, say A is saved while B connects,
                                        // then A is looked up and disconnected if it is still
                                        // connected; an empty saved address or a match skips this.
                                        val bleDevice = BluUtils.getInstance().getmBle().getBleDevice(s)
                                        KLog.e("是否正常获取到蓝牙设备==$bleDevice")
                                        if (bleDevice != null && bleDevice.isConnected) {
                                            KLog.e("是连接我们就去断开旧的==$bleDevice")
                                            BluUtils.getInstance().getmBle().disconnect(bleDevice)
                                        }
                                    }
                                }
                                // Hands the ready device to the handler as message 2 after 200 ms,
                                // with the BleDevice carried in obj.
                                val message = Message()
                                message.obj = device
                                message.what = 2
                                handel.sendMessageDelayed(message, 200)
                            }
                        }

                        /**
                         * 握手失败，主动断开
                         */
                        override fun onHandsFaild() {
                            KLog.e("蓝牙得重新连接")
                            val schedulerComputation = AndroidSchedulers.mainThread()
                            schedulerComputation.scheduleDirect({
                                // The user is told of the failure, and the device disconnected,
                                // only if it is still connected; if the link has already dropped,
                                // nothing happens.
                                if (device!!.isConnected) {
                                    ToastUtils.showShort(
                                        Utils.getContext()
                                            .getString(R.string.blu_bluetooth_module_handshake_failed)
                                    )
                                    BluUtils.getInstance().getmBle().disconnect(device)
                                    closeBT()
                                }
                            })
                        }

                        /**
                         * 发送命令数据成功
                         */
                        override fun onWriteSuccess() {}
                    })
            }

        })

    }

    fun closeBT() {
        // Each failure and bail-out path funnels through this one delayed message 4.
        handel.sendEmptyMessageDelayed(4, 500)
    }

    /**
     * Runs on the main thread. Because of the onStart/onStop registration, tokens posted while the
     * activity is stopped are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        when (msg.token) {
            "ServiceBl2State" -> {
                // Both SPP tokens request message 3, with 500 ms after a service state change and
                // 200 ms after a connect failure.
                handel.sendEmptyMessageDelayed(3, 500)
            }
            "DeviceInfoBL2ConnectFail" -> {
                handel.sendEmptyMessageDelayed(3, 200)
            }
            "DeviceInfoActivityFinish" -> {
                // Any other token is ignored.
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests message 3 after 200 ms on each resume, but only for type 1 devices.
        if (deviceDetailsData?.type == 1) {
            handel.sendEmptyMessageDelayed(3, 200)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the calls paired; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
