/*
 * Bridges the posts request to a suspended caller. Success stores the response on the view model
 * and resumes with the matching posts; failure shows a toast and resumes with an empty list.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.SocialNewBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SocialHomeChildVMProgramPostsCallback internal constructor(
    private val continuation: CancellableContinuation<ArrayList<SocialNewBean.ChildDataBean>>,
    private val viewModel: SocialHomeChildVM
) : HttpRequest.ResultCallback<SocialNewBean> {

    /**
     * Suspending bridge for a typed post list. Only entries with userInfo and type 4 are kept.
     */
    override fun onSuccess(msg: String, data: SocialNewBean?) {
        KLog.e("应该执行了吧？".plus(data?.data.toString()))
        if (continuation.isActive) {
            viewModel.socialNewBean = data
            val result =
                data?.data?.filter { it.userInfo != null && it.type == 4 }?.let { ArrayList(it) } ?: arrayListOf()
            continuation.resume(result)
        }
    }

    override fun onFailed(core: Int, msg: String) {
        // The toast shows even when the coroutine was already cancelled; only the resume is
        // guarded.
        ToastUtils.showShort(msg)
        if (continuation.isActive) {
            continuation.resume(arrayListOf())
        }
    }
}
