/*
 * HTTP result callback for a caller suspended on continuation. On success it stores the whole
 * response in the view model's socialNewBean and resumes with the filtered posts. On failure it
 * shows the message as a toast and resumes with an empty list. The toast appears even after
 * cancellation, because only the store and the resume are guarded.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.SocialNewBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Bridges the callback-based request to a suspended caller by resuming it with the followed users'
 * posts.
 */
class SocialHomeChildVMFollowedPostsCallback internal constructor(
    private val continuation: CancellableContinuation<ArrayList<SocialNewBean.ChildDataBean>>,
    private val viewModel: SocialHomeChildVM
) : HttpRequest.ResultCallback<SocialNewBean> {

    override fun onSuccess(msg: String, data: SocialNewBean?) {
        KLog.e("应该执行了吧？")
        // Resumes only while the coroutine is active, so a callback after cancellation leaves the
        // continuation untouched and the view model's data unchanged.
        if (continuation.isActive) {
            viewModel.socialNewBean = data
            // Posts without userInfo are dropped. A null body or list resumes with an empty list
            // rather than null.
            val result =
                data?.data?.filter { it.userInfo != null }?.let { ArrayList(it) } ?: arrayListOf()
            // Example: three posts, one with null userInfo, resume the caller with a new list of
            // two.
            continuation.resume(result)
        }
    }

    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)
        if (continuation.isActive) {
            // Failure resumes with an empty list instead of an exception, so the caller cannot
            // tell an error from no posts.
            continuation.resume(arrayListOf())
        }
    }
}
