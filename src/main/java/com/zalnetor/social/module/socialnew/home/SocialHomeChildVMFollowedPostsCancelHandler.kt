/*
 * Cancellation handler of type (Throwable?) -> Unit that keeps the requested page for its log
 * line; cause is never read.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.utils.KLog

internal class SocialHomeChildVMFollowedPostsCancelHandler(
    private val page: Int
) : (Throwable?) -> Unit {
    /**
     * Runs when the suspended call is cancelled, only logging the page.
     */
    override fun invoke(cause: Throwable?) {
        KLog.d("getFollowUserPost coroutine cancelled for page $page")
    }
}
