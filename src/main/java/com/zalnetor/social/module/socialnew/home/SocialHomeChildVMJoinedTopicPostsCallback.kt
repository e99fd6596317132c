/*
 * Completes one suspended request from the HTTP callback, at most once and only while the
 * continuation is active. On success it stores the raw SocialNewBean on the view model first.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_res.dao.SocialNewBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Suspending bridge for joined-topic posts. Unlike the other list callbacks, it shows no toast on
 * failure.
 */
class SocialHomeChildVMJoinedTopicPostsCallback internal constructor(
    private val continuation: CancellableContinuation<ArrayList<SocialNewBean.ChildDataBean>>,
    private val viewModel: SocialHomeChildVM
) : HttpRequest.ResultCallback<SocialNewBean> {

    override fun onSuccess(msg: String, data: SocialNewBean?) {
        // The isActive check stops a late callback from touching a cancelled coroutine or
        // overwriting socialNewBean.
        if (continuation.isActive) {
            viewModel.socialNewBean = data
            // Entries without userInfo are dropped, and a missing body or list gives an empty
            // list.
            val result =
                data?.data?.filter { it.userInfo != null }?.let { ArrayList(it) } ?: arrayListOf()
            continuation.resume(result)
        }
    }

    override fun onFailed(core: Int, msg: String) {
        if (continuation.isActive) {
            // The failure message is dropped, so the caller gets only an empty list.
            continuation.resume(arrayListOf())
        }
    }
}
