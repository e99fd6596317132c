/*
 * A suspend function object that posts an EventBusToKen named btnCloseBleHomeMessenger on the
 * default EventBus one minute after being run; subscribers matching that token decide what
 * follows.
 */
package com.zalnetor.soldera.controller.media

import com.zalnetor.basic_core.bus.EventBusToKen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * 延时关闭设备
 */
internal class SoldeRaMediaSessionDelayedDeviceCloseTask : suspend (CoroutineScope) -> Unit {

    /**
     * Fires 60000 ms after invocation unless the scope is cancelled first; nothing here cancels it
     * when talking stops.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 非阻塞延迟
        delay(60000)
        EventBus.getDefault().post(EventBusToKen("btnCloseBleHomeMessenger"))
    }
}
