/*
 * A suspend function object holding a caller-chosen wait; each run suspends that long, then syncs
 * all conference states, and cancellation during the wait skips the sync.
 */
package com.zalnetor.soldera.controller.conference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ConferencesHolderConferenceStateSyncTask internal constructor(
    private val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay comes from the caller; zero syncs the state of all conferences at once.
        delay(delayMillis)
        ConferencesHolder.synAllConferenceState()
    }
}
