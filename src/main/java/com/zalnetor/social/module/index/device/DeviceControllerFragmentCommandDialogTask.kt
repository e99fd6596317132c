package com.zalnetor.social.module.index.device

import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that shows a dialog, then fills the device dialog with command bindings fetched
 * for this bean's id.
 */
class DeviceControllerFragmentCommandDialogTask(
    private val fragment: DeviceControllerFragment,
    private val bean: UserItemDevicesBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dialog is shown before the suspending fetch so it is visible while the call runs.
        fragment.showDialog()
        fragment.showDeviceDialog(
            (fragment.viewModel as DeviceControllerVM).getCommandsBindingBean(bean.id)
        )
    }
}
