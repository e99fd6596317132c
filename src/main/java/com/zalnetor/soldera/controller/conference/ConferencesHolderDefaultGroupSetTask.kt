/*
 * A suspend function object that keeps a group id from construction and, when run, makes it
 * ConferencesHolder's default group after its wait, unless the coroutine is cancelled first.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 10秒后设置默认组
 */
internal class ConferencesHolderDefaultGroupSetTask internal constructor(
    private val groupId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fixed wait of 10 × 1000 = 10000 ms before setting groupId as the default group.
        delay(10 * 1000L)
        ConferencesHolder.setDefaultGroupConf(groupId)
    }
}
