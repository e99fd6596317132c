/*
 * Built with the feed page number, so cancelling the suspended request leaves a debug line naming
 * that page.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.utils.KLog

internal class SocialHomeChildVMRecommendedPostsCancelHandler(
    private val page: Int
) : (Throwable?) -> Unit {
    /**
     * Cancellation hook that only logs the requested page.
     */
    override fun invoke(cause: Throwable?) {
        KLog.d("getSocialData coroutine cancelled for page $page")
    }
}
