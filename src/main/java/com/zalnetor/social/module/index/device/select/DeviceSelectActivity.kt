/*
 * Shows a refreshable list of device types from the view model and sends a tap on a row to the
 * next screen, depending on the item's type and the Bluetooth state. The list is given the view
 * model's deviceDetailsBean list. The page's refresh calls getDeviceList, and two observable flags
 * then redraw the adapter and switch the page to content, empty or error. The tapped item is kept
 * in deviceDetailsData so that a BleDevice arriving later through Messenger can be matched with
 * it, either to send an IMEI or to open the save-name screen. That Messenger registration is
 * removed in onDestroy.
 */
package com.zalnetor.social.module.index.device.select

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceSelectBinding
import com.zalnetor.social.databinding.ItemBindingDeviceBinding
import com.zalnetor.social.module.index.device.activity.DeviceScanActivity
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity

/**
 * Description: 选择设备类型页面
 */
class DeviceSelectActivity : BaseActivity<ActivityDeviceSelectBinding, DeviceSelectVM>() {


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_select
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(): ToolBar {
        binding.rv.linear()
            .setup {
                addType<DeviceDetailsBean>(R.layout.item_binding_device)
                onBind {
                    val model = getModel<DeviceDetailsBean>()
                    val bindingDevice = getBinding<ItemBindingDeviceBinding>()
                    // Each row shows the model's image, loaded by Glide, and its name.
                    Glide.with(context).load(model.image).into(bindingDevice.image)
                    bindingDevice.tvDeviceName.text = model.name
                }
                onClick(R.id.constraintLayout) {
                    val model = getModel<DeviceDetailsBean>()
                    KLog.e("打印设备类型" + model.type)

                    // This is kept on the view model because the Messenger handler in
                    // initViewObservable reads it later, after another screen has picked a device.
                    viewModel.deviceDetailsData = model //暂存选择的设备

                    // Types 1, 4 and 5 are handled here and return. Any other type, for example 2,
                    // falls through to the saved-address check below.
                    when (model.type) {
                        1 -> {
                            val isMICName =
                                SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.MIC && model.name == "MIC"
                            val isPTTName =
                                SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.PTT && model.name == "PTT"
                            // Type 1 goes on only when the SPP controller holds a device and the
                            // SoundManager state matches the item name. For example, state MIC
                            // with name "MIC" goes on, while state PTT with name "MIC" shows the
                            // toast.
                            if (SPPBluetooth2Controller.getInstance().device != null && (isMICName || isPTTName)) {
                                val bundle = Bundle().apply {
                                    putParcelable("deviceDetailsBean", model)
                                }
                                startActivity(DeviceSaveNameActivity::class.java, bundle)
                                // Finishing removes this page, so going back from the save screen
                                // does not return here.
                                finish()
                            } else {
                                ToastUtils.showShort(R.string.tip_device_connected)
                            }
                            return@onClick
                        }
                        4 -> {
                            val bundle = Bundle().apply {
                                putParcelable("deviceDetailsBean", model)
                            }
                            // Unlike the other branches, this one does not finish, so going back
                            // returns to this list.
                            startActivity(DeviceScanActivity::class.java, bundle)
                            return@onClick
                        }
                        5 -> {
                            // Type 5 needs BLE to be enabled before it opens the scan screen.
                            if (!BluUtils.getInstance().getmBle().isBleEnable) {
                                ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
                                return@onClick
                            }
                            //跳转扫描页面BluActivity
                            val bleAddress = "Q1"//要过滤的蓝牙名
                            // The screen is looked up by class name at runtime. Class.forName
                            // throws ClassNotFoundException if that class is not in the app.
                            val bluClz: Class<*> =
                                Class.forName("com.zalnetor.main.module.bluetooth.BluActivity")
                            val bundle = Bundle().apply {
                                // The scan screen receives "Q1" under the key
                                // filteredBluetoothName.
                                putString("filteredBluetoothName", bleAddress)
                            }
                            startActivity(bluClz, bundle)
                            return@onClick
                        }
                    }

                    // The other types also need BLE to be enabled before the saved address is
                    // read.
                    if (!BluUtils.getInstance().getmBle().isBleEnable) {
                        ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on)
                        return@onClick
                    }
                    //检查本地是否已保存蓝牙设备
                    val spfBle = SPUtil.newInstance("Ble")
                    // The address is read from the "Ble" preferences, and defaults to empty when
                    // none is saved.
                    val bleAddress = spfBle.get("address", "") as String
                    KLog.e("当前保存了的蓝牙地址是" + bleAddress)
                    val q2BleDevice = BluUtils.getInstance().getmBle().getBleDevice(bleAddress)

                    // If no address is saved, or the BLE library returns no device for it, the
                    // Bluetooth screen opens without extras. The Messenger handler below then
                    // handles any BleDevice sent under its token.
                    if (TextUtils.isEmpty(bleAddress) || q2BleDevice == null) {
                        KLog.e("跳到BLU页面")
                        val bluClz: Class<*> =
                            Class.forName("com.zalnetor.main.module.bluetooth.BluActivity")
                        startActivity(bluClz)
                        return@onClick
                    }
                    ToastUtils.showShort(R.string.str_device_bluetooth_binded)
                    if (model.type == 5) {
                        viewModel.sendImei(q2BleDevice)
                    } else {
                        // The save screen receives the address, the device and the selected type
                        // item.
                        val bundle = Bundle().apply {
                            putString("address", bleAddress)//蓝牙地址
                            putParcelable("bleDevice", q2BleDevice)//蓝牙信息
                            putParcelable("deviceDetailsBean", model) //设备类型 Type
                        }
                        startActivity(DeviceSaveNameActivity::class.java, bundle)
                        finish()
                    }
                }
                // Tapping the image opens the helper screen with the item's videoUrl and its name
                // as the title.
                onClick(R.id.image) {
                    val model = getModel<DeviceDetailsBean>()
                    val helperClz: Class<*> =
                        Class.forName("com.zalnetor.mine.module.helper.HelperActivity")
                    val bundle = Bundle().apply {
                        putString("url", model.videoUrl)//URL地址
                        putString("title", model.name)//标题
                    }
                    startActivity(helperClz, bundle)
                }
            }.models = viewModel.deviceDetailsBean

        binding.page.apply {
            // Only pull-to-refresh is used. The list is loaded in one request, with no paging.
            setEnableLoadMore(false)//关闭加载更多
            onRefresh {
                //网络请求
                viewModel.getDeviceList()
            }
            // The page stays in the loading state until one of the two observable flags below
            // changes.
            showLoading()
        }
        return binding.toolbar
    }

    override fun initViewModel(): DeviceSelectVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[DeviceSelectVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Handles a BleDevice sent under this string token, using the item stored in
        // deviceDetailsData. That item is null if no row has been tapped yet.
        Messenger.getDefault().register(
            this,
            "com.zalnetor.main.module.index.IndexFragment",
            BleDevice::class.java
        ) { bleDevice ->
            KLog.e("打印下属性type属性" + viewModel.deviceDetailsData?.type)
            // Type 5 with a device sends the IMEI and keeps this page open. In every other case
            // the save screen opens, even when bleDevice is null.
            if (viewModel.deviceDetailsData?.type == 5 && bleDevice != null) {
                viewModel.sendImei(bleDevice)
                return@register
            }
            KLog.e("已经连接，直接去保存" + bleDevice)
            startActivity(DeviceSaveNameActivity::class.java, Bundle().apply {
                putParcelable("bleDevice", bleDevice)
                putParcelable("deviceDetailsBean", viewModel.deviceDetailsData)
            })
            finish()
        }

        //获取设备列表成功
        viewModel.isGetDeviceListSuccess.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The whole list is redrawn, and then the page state is chosen from whether the
                // list is empty.
                binding.rv.bindingAdapter.notifyDataSetChanged()
                //根据列表数据展示空布局还是内容
                if (viewModel.deviceDetailsBean.isEmpty()) {
                    binding.page.showEmpty()
                } else {
                    binding.page.showContent()
                }
            }
        })
        //获取设备列表失败
        viewModel.isGetDeviceListFailed.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Any failure replaces the list with the error state.
                binding.page.showError()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the handler from starting screens or calling finish after this
        // activity is destroyed.
        Messenger.getDefault().unregister(this)
    }

}
