/*
 * A suspend function object that persists ConferencesHolder's preference data with whatever
 * mContext is held when the wait ends; cancelling the coroutine during the 5000 ms wait skips a
 * deferred save.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ConferencesHolderPreferenceSaveTask internal constructor(
    private val saveNow: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Saves at once when saveNow is set; otherwise it waits 5 seconds before saving, and
        // nothing is saved when there is no context.
        delay(if (saveNow) 0L else 5 * 1000L)
        ConferencesHolder.mContext?.let { ConferencesHolder.savePrefData(it) }
    }
}
