/*
 * Shows a settings screen of toggle switches whose states are read from and written back to
 * SharedUtils boolean keys when the view is built. Two of the switches go through a confirmation
 * dialog: confirming stores the new value and logs out through SdkApp after a 300 ms delay, and
 * cancelling flips the switch back. The overlay-window switch is tied to a permission check both
 * at start and in onActivityResult for request code 1001. The location switch calls the view
 * model, and the view model's failure flag is observed to restore the switch from the cached user
 * and close the loading dialog.
 */
package com.zalnetor.mine.module.open

import android.content.Intent
import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.sevenheaven.iosswitch.ShSwitchView
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.DiyPermissionDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityFunctionSwitchBinding
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.social.BR
import com.zalnetor.social.systemx.DialogUtils
import com.zalnetor.social.systemx.ViewModleMain
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FunctionSwitchActivity : BaseActivity<ActivityFunctionSwitchBinding, FunctionSwitchVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_function_switch
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): FunctionSwitchVM {
        val viewModelFactory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, viewModelFactory).get(FunctionSwitchVM::class.java)
    }

    /**
     * Returns the binding's toolbar as the last expression of the with block. Each switch is
     * seeded from stored state before its listener is attached.
     */
    override fun initView(): ToolBar = with(binding) {
        btnPocButton.isOn = SharedUtils.getBoolean("btnPocButton", false)
        btnPocButton.setOnSwitchStateChangeListener {
            SharedUtils.setBoolean("btnPocButton", it)
        }
        btnPoc.isOn = SharedUtils.getBoolean("btnPoc", false)
        btnPoc.setOnSwitchStateChangeListener {
            // The value is not stored here; it is written only when the user confirms in
            // moduleChangingDialog.
            moduleChangingDialog(it, true)
        }
        btnStatus.isOn = SharedUtils.getBoolean("btnStatus", false)
        btnStatus.setOnSwitchStateChangeListener {
            moduleChangingDialog(it, false)
        }
        //全局浮层权限检测
        if (DialogUtils.commonROMPermissionCheck(context)) {
            // The stored value is restored only while overlay permission is granted; without
            // permission the switch is forced off and the stored flag is cleared.
            btnSystemDialog.isOn = SharedUtils.getBoolean("btnSystemWindow")
        }else{
            btnSystemDialog.isOn = false
            SharedUtils.setBoolean("btnSystemWindow", false)
        }
        btnSystemDialog.setOnSwitchStateChangeListener(ShSwitchView.OnSwitchStateChangeListener { isOn ->
            if (isOn) {
                // The flag becomes true only through the callback passed to the permission check,
                // so until that callback runs the key keeps its previous value.
                DialogUtils.checkSuspendedWindowPermission(
                    this@FunctionSwitchActivity
                ) { SharedUtils.setBoolean("btnSystemWindow", true) }
            } else {
                KLog.e("设置为false")
                SharedUtils.setBoolean("btnSystemWindow", false)
            }
        })

        btnPromptTone.isOn = SharedUtils.getBoolean("btnPromptTone", false)
        btnPromptTone.setOnSwitchStateChangeListener {
            SharedUtils.setBoolean("btnPromptTone", it)
        }
        btnOpenH3.isOn = SharedUtils.getBoolean("TurnOnH3PlusBeeps", false)
        btnOpenH3.setOnSwitchStateChangeListener {
            SharedUtils.setBoolean("TurnOnH3PlusBeeps", it)
        }
        // locationEnabled uses 0 for on, so the switch is on when the cached user's value is 0.
        btnLocationEnabled.isOn =
            UserUtils.getInstance().user.locationEnabled == 0
        btnLocationEnabled.setOnSwitchStateChangeListener {
            showDialog()
            // Maps the switch back to that encoding: on sends 0 and off sends 1. The cached user
            // changes only on success; on failure the observer in initViewObservable resets the
            // switch from the cache.
            this@FunctionSwitchActivity.viewModel.upDateUserInfo(if (!it) 1 else 0)
        }
        toolbar
    }


    /**
     * changing is the switch's new state, and isPoc chooses both the btnPoc or btnStatus key and
     * the matching switch.
     */
    private fun moduleChangingDialog(changing: Boolean, isPoc: Boolean) {
        DiyPermissionDialog.with(context)
            .setContent(getString(R.string.str_module_changing))
            .setButton(getString(R.string.str_btn_cancel), getString(R.string.str_btn_ok))
            .setOnClickListener(object : DiyPermissionDialog.OnClickListener {
                override fun onYes() {
                    SharedUtils.setBoolean(if (isPoc) "btnPoc" else "btnStatus", changing)
                    showDialog()
                    // Waits 300 ms before logOut on the activity's lifecycle scope, so the wait is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(300)
                        SdkApp.getInstance().logOut()
                    }
                }

                override fun onNo() {
                    if (isPoc) {
                        // Cancelling only reverts the switch, because the stored key was not
                        // written.
                        binding.btnPoc.isOn = !changing
                    } else {
                        binding.btnStatus.isOn = !changing
                    }
                }
            }).show()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.isUpDataUserinfoFailed.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The flag's value is ignored; any change resyncs the switch from the cached user,
                // which is not updated on failure.
                binding.btnLocationEnabled.isOn = UserUtils.getInstance().user.locationEnabled == 0
                dismissDialog()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rechecks the permission instead of reading resultCode. On grant it also posts true to
        // ViewModleMain.isShowSuspendWindow.
        if (requestCode == 1001) {
            // 回调结果为通用权限回调
            if (DialogUtils.commonROMPermissionCheck(context)) {
                ViewModleMain.isShowSuspendWindow.postValue(true)
                SharedUtils.setBoolean("btnSystemWindow", true)
                binding.btnSystemDialog.isOn = true
            } else {
                SharedUtils.setBoolean("btnSystemWindow", false)
                binding.btnSystemDialog.isOn = false
            }
        }
    }

}
