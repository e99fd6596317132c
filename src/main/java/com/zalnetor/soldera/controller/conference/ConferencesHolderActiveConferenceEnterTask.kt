/*
 * A suspend function object that enters ConferencesHolder's active conference after a short wait;
 * gActiveGId and mContext are read when the wait ends, not when the task is built.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延时进入当前活动的会议
 */
internal class ConferencesHolderActiveConferenceEnterTask internal constructor() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        // If no context is held after the 100 ms wait, the conference is not entered.
        ConferencesHolder.mContext?.let { ConferencesHolder.enterConferenceInternal(it, ConferencesHolder.gActiveGId) }
    }
}
