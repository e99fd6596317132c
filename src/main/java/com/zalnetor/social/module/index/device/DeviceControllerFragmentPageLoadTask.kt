package com.zalnetor.social.module.index.device

import com.drake.brv.PageRefreshLayout
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM
import kotlinx.coroutines.CoroutineScope

class DeviceControllerFragmentPageLoadTask(
    private val layout: PageRefreshLayout,
    private val fragment: DeviceControllerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loads the page at layout.index; the trailing lambda decides whether more pages remain.
        layout.addData((fragment.viewModel as DeviceControllerVM).getUserDeviceListSuspending(layout.index)) {
            val bean = (fragment.viewModel as DeviceControllerVM).userDevicesBean
            // more pages remain until the index reaches the total page count
            if (bean != null) {
                KLog.e("打印下index=" + layout.index + "   page=" + bean.totalPage)
                // Example: index 2, totalPage "3" gives true, so another page may load.
                layout.index < bean.totalPage.toInt()
            } else {
                // Without a loaded bean, more pages are assumed to remain.
                true
            }
        }
    }
}
