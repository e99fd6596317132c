package com.zalnetor.social.module.index.device.vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Countdown source: emits 60 down to 0, one value per second
internal class DeviceSaveNameVMCountdownEmitAction : suspend (FlowCollector<Int>) -> Unit {
    /**
     * Waits one second before each value, so the first 60 appears after 1s and the last 0 after
     * 61s.
     */
    override suspend fun invoke(collector: FlowCollector<Int>) {
        for (i in 60 downTo 0) {
            delay(1000)
            collector.emit(i)
        }
    }
}
