/*
 * Writes each countdown value into the activity's code button as its text, so 42 becomes "42".
 */
package com.zalnetor.social.module.index.device.save

import kotlinx.coroutines.flow.FlowCollector

internal class CountdownCollector(private val activity: DeviceSaveNameActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.tvCode?.text = value.toString()
    }
}
