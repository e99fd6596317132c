package com.zalnetor.social.module.index.device

import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.social.module.index.device.select.DeviceSelectActivity

/**
 * Permission-tips callback that opens DeviceSelectActivity only once the user allows.
 */
class DeviceControllerFragmentSelectPermissionListener(private val fragment: DeviceControllerFragment) :
    PermissionsTipsUtils.OnAllowListener {
    override fun allow() {
        fragment.startActivity(DeviceSelectActivity::class.java)
    }
}
