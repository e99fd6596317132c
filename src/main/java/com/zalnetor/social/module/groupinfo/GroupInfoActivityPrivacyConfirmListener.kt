/*
 * Handles the answers of the confirmation dialog for the privacy switch; isOn is the state the
 * switch was moved to.
 */
package com.zalnetor.social.module.groupinfo

import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.dialog.TipDialog

/**
 * 群聊中私有化Toggle开关监听
 */
class GroupInfoActivityPrivacyConfirmListener(
    private val activity: GroupInfoActivity, private val isOn: Boolean
) :
    TipDialog.OnClickListener {
    /**
     * Applies the toggle's new state, sent as 1 when on and 0 when off, to both the local flag and
     * the server-side group visibility.
     */
    override fun yesClick(anyLayer: Layer, v: View?) {
        // The local value is set before the request and is not rolled back here, whatever the
        // request's outcome.
        activity.viewModel.isPrivate = if (isOn)1 else 0
        activity.viewModel.modifyGroupVisibility(if (isOn)1 else 0)
    }

    /**
     * On cancel the switch is flipped back, so it shows the state from before the tap.
     */
    override fun noClick(anyLayer: Layer, v: View?) {
        activity.binding.btnSswPriver.isOn = isOn.not()
    }

}
