/*
 * A suspend function object holding the result of one finished recording: file path, duration in
 * milliseconds, speaker id and listen id. When run, it logs these along with SoldeRaMediaSession's
 * current state, then passes path, duration and speaker to EventBus subscribers as
 * RecordDoneEvent. listenId is only logged and is never part of the event.
 */
package com.zalnetor.soldera.controller.media

import com.zalnetor.basic_core.eventbusbean.RecordDoneEvent
import com.zalnetor.basic_core.utils.KLog
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * 录音完成回调处理
 */
internal class SoldeRaMediaSessionRecordDonePublishTask(
    private val saveFile: String,
    private val durationMs: Long,
    private val speaker: Long,
    private val listenId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Logs the session's mediaType and currentSessionId at the moment of delivery, which may
        // differ from when recording started.
        KLog.e("onRecordDone接收到的saveFile=$saveFile durationMs=$durationMs speaker=$speaker  mediaType=${SoldeRaMediaSession.mediaType}" +
                " currentSessionId=${SoldeRaMediaSession.currentSessionId} listenId=$listenId")

        // Only mediaType 1 publishes RecordDoneEvent; every other value drops the recording result
        // silently, so subscribers never learn of it.
        when (SoldeRaMediaSession.mediaType) {
            1 -> {
                KLog.e("应该发送成功了")
                // Example: with mediaType 1, saveFile p, 3200 ms and speaker 7, RecordDoneEvent(p,
                // 3200, 7) is posted.
                EventBus.getDefault().post(RecordDoneEvent(saveFile, durationMs, speaker))
            }
            else -> {}
        }
    }
}
