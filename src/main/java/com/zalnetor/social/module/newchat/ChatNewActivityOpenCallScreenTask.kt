/*
 * Coroutine body of type suspend (CoroutineScope) -> Unit for the chat activity: it pauses 200 ms,
 * then starts CallActivity; the scope argument is unused.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.social.module.call.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Opens the call screen after a 200 ms delay.
 */
internal class ChatNewActivityOpenCallScreenTask(
    private val activity: ChatNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        activity.startActivity(CallActivity::class.java)
    }
}
