/*
 * Callback that turns the post-detail answer into navigation. Success opens
 * SocialNewMsgDtlActivity through the view model, with the id under "postID" and the detail under
 * "detailData". Failure shows the message as a toast.
 */
package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import java.io.Serializable

class SocialHomeChildVMPostDetailOpenCallback internal constructor(
    private val postId: Int,
    private val viewModel: SocialHomeChildVM
) : HttpRequest.ResultCallback<SocialDetailBean> {

    /**
     * Opens the detail screen with the post id and the detail data. The data may be null and is
     * passed as is.
     */
    override fun onSuccess(msg: String, data: SocialDetailBean?) {
        val bundle = Bundle()
        bundle.putInt("postID", postId)
        // The cast only selects Bundle's Serializable overload; a null detail is stored as null.
        bundle.putSerializable("detailData", data as Serializable?)
        viewModel.startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        // The dialog is dismissed on both success and failure, so every request path closes it.
        viewModel.dismissDialog()
    }

    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)
        viewModel.dismissDialog()
    }
}
