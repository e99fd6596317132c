package com.zalnetor.social.module.index.device.vm

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

// When the countdown ends: re-enables the button and restores its label
internal class DeviceSaveNameVMCodeButtonCompletionAction(
    private val tv: TextView?
) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    /**
     * Runs on normal end, error or cancellation, so the button is usable again instead of staying disabled.
     */
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable?) {
        tv?.isEnabled = true
        tv?.text = "发生验证码"
    }
}
