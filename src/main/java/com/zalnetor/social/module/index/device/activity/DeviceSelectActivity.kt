/*
 * Lets the user pick a device to add. Setup puts the view model in Select mode, loads the device
 * list and binds the layout to it. A BleDevice posted through Messenger under the given token then
 * either goes to the view model for sending an IMEI or opens the naming screen. The registration
 * ends in onDestroy.
 */
package com.zalnetor.social.module.index.device.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceSelectBinding
import com.zalnetor.social.module.index.device.bean.DeviceEnum
import com.zalnetor.social.module.index.device.select.DeviceSelectVM

/**
 * @Description: 添加设备页面
 */
class DeviceSelectActivity : BaseActivity<ActivityDeviceSelectBinding, DeviceSelectVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_select
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(): ToolBar {
        viewModel.run {
            deviceEnum = DeviceEnum.Select
            getDeviceList()
        }
        return binding.toolbar
    }

    override fun initViewObservable() {
        super.initViewObservable()
        Messenger.getDefault().register(
                this, "com.zalnetor.main.module.index.IndexFragment", BleDevice::class.java
        ) { bledevice ->
            KLog.e("打印下属性type属性" + viewModel.deviceDetailsData?.type)
            // 类型为5且有设备时先发送IMEI，否则直接去保存设备名称
            if (viewModel.deviceDetailsData?.type == 5 && bledevice != null) {
                // Only type 5 with a non-null device takes this path, and this screen stays open.
                viewModel.sendImei(bledevice)
            } else {
                KLog.e("已经连接，直接去保存$bledevice")
                // Every other case lands here, including a null device; either extra may therefore
                // be null.
                startActivity(DeviceSaveNameActivity::class.java, Bundle().apply {
                    putParcelable("bleDevice", bledevice)
                    putParcelable("deviceDetailsBean", viewModel.deviceDetailsData)
                })
                // Finishing means going back from the naming screen skips this screen.
                finish()
            }
        }
    }

    override fun initViewModel(): DeviceSelectVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        // Scoped to this activity, so the same view model survives configuration changes.
        return ViewModelProviders.of(this, factory).get(DeviceSelectVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, Messenger stops holding or notifying this destroyed activity.
        Messenger.getDefault().unregister(this)
    }

    override fun rightListener(view: View?) {
        super.rightListener(view)
        try {
            // The class is resolved by name at runtime; if it is absent, the exception is only
            // printed and nothing opens.
            startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
