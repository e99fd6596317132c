package com.zalnetor.social.module.index.device.vm

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

// On countdown start: disables the button and requests a new code
internal class DeviceSaveNameVMCodeButtonStartAction(
    private val tv: TextView?,
    private val vm: DeviceSaveNameVM,
    private val msg: String
) : suspend (FlowCollector<Int>) -> Unit {
    /**
     * Called before any value is emitted, so the button is disabled before the SMS request goes
     * out.
     */
    override suspend fun invoke(collector: FlowCollector<Int>) {
        tv?.isEnabled = false
        // msg is the server message from the binding dialog and is used as the phone number.
        vm.sendCode(msg)
    }
}
