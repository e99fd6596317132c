/*
 * Links a TipDialog confirmation to the model's exchange request for the one trophy bean captured
 * at construction; the listener holds no other state.
 */
package com.zalnetor.reward.viewmodel

import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean

/**
 * Confirm-dialog listener; only the yes button triggers an exchange, and the bean may be null.
 */
class RewardMainModelExchangeConfirmListener(
    private val model: RewardMainModel,
    private val data: RewardTrophyBean?
) : TipDialog.OnClickListener {
    override fun yesClick(anyLayer: Layer, v: View) {
        // This submits the bean captured when the listener was built, not any later selection.
        data?.let { model.addRewardExchange(it) }
    }

    /**
     * Declining does nothing beyond the dialog's own dismissal.
     */
    override fun noClick(anyLayer: Layer, v: View) {
    }

}
