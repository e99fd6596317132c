/*
 * Permission prompt listener that, once allowed, opens the device scan screen with the bundle the
 * fragment handed in; no other callback is overridden.
 */
package com.zalnetor.social.module.index

import android.os.Bundle
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.activity.DeviceScanActivity

class LdbTalkFragmentScanPermissionListener(
    private val bundle: Bundle,
    private val fragment: LdbTalkFragment
) : PermissionsTipsUtils.OnAllowListener {

    override fun allow() {
        // The title is put into the shared bundle only after permission is granted, just before
        // launching the scan screen.
        bundle.putString("TypeTitle", fragment.getString(R.string.str_scan))
        // The bundle is the caller's own object, so the added title stays in it after launch.
        fragment.startActivity(DeviceScanActivity::class.java, bundle)
    }
}
