/*
 * A suspend function object carrying one AT command string; each run logs, waits, then hands the
 * string to SPPBluetooth2Controller.getInstance().sendData.
 */
package com.zalnetor.soldera.controller.media

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * at is sent exactly as given: no terminator, check or formatting is added here, and each run
 * sends it once.
 */
internal class SoldeRaMediaSessionDelayedAtCommandTask(
    private val at: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The 2000 ms delay suspends rather than blocks, so cancelling the scope in that window
     * prevents the AT command from being sent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        KLog.d("SoldeRaMediaSession", "TD设备松开，延迟2秒发送AT指令...")
        // 非阻塞延迟
        delay(2000)
        // 通过蓝牙发送消息
        SPPBluetooth2Controller.getInstance().sendData(at)
    }
}
