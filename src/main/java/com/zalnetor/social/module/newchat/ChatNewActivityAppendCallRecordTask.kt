/*
 * Delays the append of a call record that arrives through the message bus. The task runs in the
 * activity's lifecycleScope, so the wait ends with the screen.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows an incoming message after a fixed 2000 ms wait.
 */
internal class ChatNewActivityAppendCallRecordTask(
    private val activity: ChatNewActivity,
    private val message: ChatMessage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the activity is destroyed during this wait, the coroutine is cancelled and nothing is
        // added.
        delay(2000)
        activity.addUI(message)
        // Set only after the message has been added to the list.
        ChatMessage.isMessage = true
    }
}
