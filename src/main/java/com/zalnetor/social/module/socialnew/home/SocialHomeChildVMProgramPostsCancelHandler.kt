/*
 * Cancellation hook of type (Throwable?) -> Unit that logs the page it was built with.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.utils.KLog

internal class SocialHomeChildVMProgramPostsCancelHandler(
    private val page: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        KLog.d("getSocialData coroutine cancelled for page $page")
    }
}
