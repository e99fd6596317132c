package com.zalnetor.social.module.index.device.vm

import android.widget.TextView
import com.zalnetor.basic_core.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Collects the failure flow and shows each emitted value in [tv].
 */
internal class DeviceSaveNameVMCodeCountdownTask(
    private val tv: TextView?,
    private val deviceSaveNameVM: DeviceSaveNameVM,
    private val msg: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The catch sits after onStart and onCompletion, so failures in those steps are only logged,
     * while errors thrown in collect still propagate. A null tv makes collect a no-op.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow(DeviceSaveNameVMCountdownEmitAction())
            .onStart(DeviceSaveNameVMCodeButtonStartAction(tv, deviceSaveNameVM, msg))
            .onCompletion(DeviceSaveNameVMCodeButtonCompletionAction(tv))
            .catch { KLog.e("Unkown Error") }
            .collect { tv?.text = it.toString() }
    }
}
