/*
 * Handles the answer to posting a comment or a reply from the post detail view model. Success
 * flips isCommentStart and reloads comments from page 1. Failure closes the dialog and shows the
 * message. isComment only changes the log text.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils

class SocialNewMsgDtlVMCommentOrReplyCallback(private val isComment: Boolean,
                                             private val viewModel: SocialNewMsgDtlVM) : HttpRequest.ResultCallback<Any> {
    /**
     * 请求成功
     *
     * @param msg 提示信息
     */
    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("是否是评论$isComment" + "成功 msg=$msg")

        // Flipping the flag, rather than setting it to true, makes every success a change that
        // observers of isCommentStart see.
        viewModel.isCommentStart.set(!viewModel.isCommentStart.get())
        //刷新评论
        viewModel.page = 1
        // page is set to 1 first, so the reload starts at the first page and later paging
        // continues from there.
        viewModel.getNewComment(viewModel.postID, viewModel.page)
    }

    /**
     * 请求失败
     *
     * @param core 错误码
     * @param msg  异常信息
     */
    override fun onFailed(core: Int, msg: String) {
        KLog.e("是否是评论" + isComment + "失败，原因是" + msg + "---code：" + core)
        // The dialog is dismissed here on failure; the success path leaves it to the comment
        // reload.
        viewModel.dismissDialog()
        ToastUtils.showShort(msg)
    }
}
