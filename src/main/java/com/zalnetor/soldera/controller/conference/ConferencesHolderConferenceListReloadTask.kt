/*
 * A suspend function object run in a coroutine to refresh ConferencesHolder's conference list;
 * cancelling that coroutine during its wait skips the reload.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延时更新会议列表
 */
internal class ConferencesHolderConferenceListReloadTask internal constructor() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 500 ms and then reloads the conference list.
        delay(500L)
        ConferencesHolder.loadConferencesList()
    }
}
