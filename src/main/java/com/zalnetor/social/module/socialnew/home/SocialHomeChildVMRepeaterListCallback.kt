/*
 * Completes a suspended repeater-list request from the HTTP callback. It stores the raw SocialBean
 * in the view model's socialBean field rather than in socialNewBean.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.SocialBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Suspending bridge for the repeater list. Items are copied into a new ArrayList, and a null body
 * or list becomes empty.
 */
class SocialHomeChildVMRepeaterListCallback internal constructor(
    private val continuation: CancellableContinuation<ArrayList<SocialBean.ItemsBean>>,
    private val viewModel: SocialHomeChildVM
) : HttpRequest.ResultCallback<SocialBean> {

    override fun onSuccess(msg: String, data: SocialBean?) {
        if (continuation.isActive) {
            // Stored before the resume, so code that runs once the caller continues already sees
            // this response.
            viewModel.socialBean = data
            val result = data?.items?.let {
                ArrayList(it)
            } ?: arrayListOf()
            continuation.resume(result)
        }
    }

    override fun onFailed(core: Int, msg: String) {
        // The toast shows even if the caller was cancelled; only the resume checks isActive.
        ToastUtils.showShort(msg)
        if (continuation.isActive) {
            continuation.resume(arrayListOf())
        }
    }
}
