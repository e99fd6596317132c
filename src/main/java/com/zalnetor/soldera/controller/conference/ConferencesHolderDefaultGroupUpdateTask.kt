/*
 * A suspend function object that has ConferencesHolder refresh its default group with mContext,
 * read only after the wait so that the context held at that moment is used.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ConferencesHolderDefaultGroupUpdateTask internal constructor() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        // After 500 ms, the default group is updated only if a context is held.
        ConferencesHolder.mContext?.let {
            ConferencesHolder.updateDefaultGroup(it)
        }
    }
}
