/*
 * Coroutine body for a delayed open of a shared program. The wait is read from the shared
 * AtomicReference only when invoke runs, so the value stored last before then is used. After the
 * wait, the share's pid, brand and walkieName go to the detail activity's view model.
 */
package com.zalnetor.social.module.socialnew.activity

import com.zalnetor.soldera.chatnew.bean.ContentShare
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the given time, then loads the shared program content.
 */
internal class SocialNewMsgDtlActivitySharedPlanOpenTask(
    private val time: AtomicReference<Long?>,
    private val activity: SocialNewMsgDtlActivity,
    private val shareClicked: ContentShare
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // time must be set before this runs; a null value throws here instead of loading.
        delay(time.get()!!)
        // Runs after the delay, so the content is fetched from the share's pid, brand and
        // walkieName as they are at that moment.
        activity.viewModel!!.getProgramContentById(
            shareClicked.pid,
            shareClicked.brand,
            shareClicked.walkieName
        )
    }
}
