/*
 * Connects the delete-post confirmation dialog to the detail view model: the confirm button passes
 * the view model's postID to delete.
 */
package com.zalnetor.social.module.socialnew.vm

import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.dialog.TipDialog

/**
 * 删除帖子确认弹窗的点击监听
 */
class SocialNewMsgDtlVMDeletePostConfirmListener(private val viewModel: SocialNewMsgDtlVM) : TipDialog.OnClickListener {
    /**
     * Deletes the post this detail screen shows; the cancel button does nothing and leaves the
     * dialog's own handling.
     */
    override fun yesClick(anyLayer: Layer, v: View) {
        viewModel.delete(viewModel.postID)
    }

    override fun noClick(anyLayer: Layer, v: View) {

    }
}
