/*
 * Runs when the tip dialog's confirm button fires and passes the settings activity's context into
 * the data teardown. Both steps share one try block, so an exception in the teardown also skips
 * the kill, and the callback still returns normally.
 */
package com.zalnetor.mine.module.setting

import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.soldera.global.InitialWatcher
import com.zalnetor.soldera.global.SdkApp

/**
 * Confirm handler for a tip dialog: tears down SDK data and then kills the app process; noClick
 * does nothing, so cancelling leaves state untouched.
 */
class SettingControllerActivityCloseAppConfirmListener(private val activity: SettingControllerActivity) : TipDialog.OnClickListener {

    override fun yesClick(anyLayer: Layer, v: View) {
        try {
            // Data teardown runs before the kill, since nothing after killOwnApp can be relied on
            // to execute.
            InitialWatcher.deInitDatas(activity.context)
            SdkApp.getInstance().killOwnApp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun noClick(anyLayer: Layer, v: View) {

    }
}
