/*
 * Coroutine body for the chat activity that opens shared content described by a JSON string. It
 * first suspends for time, so cancelling the running coroutine during the wait skips the load. It
 * then parses data with GsonUtil and passes pid, brand and walkieName to the activity's view
 * model.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.soldera.chatnew.bean.ContentShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits time milliseconds, then parses data as ContentShare and loads that program.
 */
internal class ChatNewActivityOpenSharedProgramTask(
    private val time: Long,
    private val data: String,
    private val activity: ChatNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(time)
        val document = GsonUtil.GsonToBean(data, ContentShare::class.java)
        // If parsing gives null, nothing is requested.
        if (document != null) {
            activity.viewModel.getProgramContentById(document.pid, document.brand, document.walkieName)
        }
    }
}
