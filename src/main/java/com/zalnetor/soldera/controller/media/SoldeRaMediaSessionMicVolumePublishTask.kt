/*
 * A suspend function object carrying one microphone level dp; when run it logs the value and posts
 * it as UpdateMicStatusEvent on the default EventBus, with no suspension, so it finishes in one
 * step.
 */
package com.zalnetor.soldera.controller.media

import com.zalnetor.basic_core.eventbusbean.UpdateMicStatusEvent
import com.zalnetor.basic_core.utils.KLog
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * 音量变化回调处理
 */
internal class SoldeRaMediaSessionMicVolumePublishTask(
    private val dp: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        KLog.e("onVolumeChange接收到的dp=$dp")
        // dp is forwarded unchanged; no range check or scaling is applied here.
        EventBus.getDefault().post(UpdateMicStatusEvent(dp))
    }
}
