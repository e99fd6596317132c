/*
 * A suspend function object carrying one speaking-state callback: listen id, state, speaker id and
 * receive type. When run, it first updates SoldeRaMediaSession's shared playback and speaking
 * flags, then sets the sound channel, then posts SpeakingStateUpdateEvent. Because of that order,
 * a subscriber that reads those flags when the event arrives finds them already changed. The event
 * carries the session's current mediaType in place of recvType, which is only logged.
 */
package com.zalnetor.soldera.controller.media

import com.zalnetor.basic_core.eventbusbean.SpeakingStateUpdateEvent
import com.zalnetor.basic_core.utils.KLog
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * 说话状态更新回调处理
 */
internal class SoldeRaMediaSessionSpeakingStateUpdateTask(
    private val listenId: Int,
    private val state: Int,
    private val speakerId: Long,
    private val recvType: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Example: state 1 while both isLocalPlaying and isMySelfSpeaking are true stops playback,
     * stops talking, sets isOtherSpeaking, passes true to soundChannelSettings, and posts state 1.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        KLog.e("onSpeakingStateUpdate接收到的listenId=$listenId state=$state speakerId=$speakerId recvType=$recvType" +
                "  本地mediaType=${SoldeRaMediaSession.mediaType}")

        // State 1 means another party has started speaking; any other value, not just 0, clears
        // isOtherSpeaking.
        if (state == 1) {
            // 如果正在播放本地文件，则停止
            if (SoldeRaMediaSession.isLocalPlaying) {
                // Local playback is stopped first so it does not overlap the incoming speech.
                SoldeRaMediaSession.stopPlayLocalAudioFile()
            }
            // 如果自己正在说话，先停止
            if (SoldeRaMediaSession.isMySelfSpeaking) {
                // Our own talking is cut before isOtherSpeaking is set, so the session never holds
                // both speakers as active.
                SoldeRaMediaSession.stopTalking()
                KLog.e("发送广播松开按钮停止说话")
            }
            SoldeRaMediaSession.isOtherSpeaking = true
        } else {
            SoldeRaMediaSession.isOtherSpeaking = false
        }

        // 设置音频通道
        SoldeRaMediaSession.soundChannelSettings(state == 1)

        // 发布更新后的状态
        EventBus.getDefault().post(SpeakingStateUpdateEvent(listenId, state, speakerId, SoldeRaMediaSession.mediaType))
    }
}
