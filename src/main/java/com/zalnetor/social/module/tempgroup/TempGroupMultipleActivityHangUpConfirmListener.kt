/*
 * Confirm and cancel handling for the hang-up tip dialog of TempGroupMultipleActivity. Confirming
 * hands the activity's context to TempGroupVM.quitGroupCall with false.
 */
package com.zalnetor.social.module.tempgroup

import android.content.Context
import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.dialog.TipDialog

/**
 * Confirm/cancel handler for a tip dialog; "yes" leaves the group call, "no" only closes the
 * dialog.
 */
class TempGroupMultipleActivityHangUpConfirmListener(private val activity: TempGroupMultipleActivity) : TipDialog.OnClickListener {
    /**
     * Unlike noClick, this path does not dismiss the layer itself, and the cast assumes the
     * activity's view model is a TempGroupVM.
     */
    override fun yesClick(anyLayer: Layer, v: View) {
        val context: Context = activity.context
        (activity.viewModel as TempGroupVM).quitGroupCall(context, false)
    }

    override fun noClick(anyLayer: Layer, v: View) {
        anyLayer.dismiss()
    }
}
