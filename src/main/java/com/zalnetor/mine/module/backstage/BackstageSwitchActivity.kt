/*
 * Screen with three rows that each lead to a system setting: battery-optimization exemption,
 * auto-start settings and the floating-window permission. initView first shows a centered tip
 * dialog, then wires each row's click and returns the toolbar to the base activity. The view model
 * comes from AppViewModelFactory and is bound to the layout through BR.viewModel.
 */
package com.zalnetor.mine.module.backstage

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity

import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.BootstrapUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityBackstageSwitchBinding
import com.zalnetor.social.BR
import com.zalnetor.social.systemx.DialogUtils

class BackstageSwitchActivity : BaseActivity<ActivityBackstageSwitchBinding, BackstageSwitchVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_backstage_switch
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): BackstageSwitchVM {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory)[BackstageSwitchVM::class.java]
    }

    override fun initView(): ToolBar {
        // The tip dialog opens each time the view is initialised; touching outside it, pressing
        // back or tapping its tv_setting view closes it, and that button does nothing else.
        AnyLayer.dialog(context).setGravity(Gravity.CENTER).setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
        .setCancelableOnTouchOutside(true)
        .setCancelableOnClickKeyBack(true)
        .setContentView(R.layout.dialog_backstage_switch_tip)
        .addOnClickListener(
            { layer, view -> layer.dismiss() },
            intArrayOf(R.id.tv_setting))
        .show()
        binding.llBattery.setOnClickListener {
            // Same fallback as the dialog: if the battery-optimization screen cannot be started,
            // the general application settings screen opens.
            try {
                val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }catch (e:Exception){
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
        }
        binding.llBootstrap.setOnClickListener {
            KLog.e("点击了")
            BootstrapUtils.startToAutoStartSetting(context)
        }
        binding.llWindow.setOnClickListener {
            // The lambda passed here only writes a log line.
            DialogUtils.checkSuspendedWindowPermission(this){
                KLog.e("权限已经打开了！！")
            }
        }
        return binding.toolbar
    }
}
