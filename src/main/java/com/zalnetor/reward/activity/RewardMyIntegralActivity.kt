/*
 * Shows the user's points screen. It inflates the layout and binds RewardMyIntegralModel, built by
 * AppViewModelFactory, to the layout's viewModel variable. It opens the loading dialog in initView
 * before handing back the toolbar.
 */
package com.zalnetor.reward.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.reward.BR
import com.zalnetor.reward.R
import com.zalnetor.reward.databinding.ActivityRewardMyIntegralBinding
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardMyIntegralModel

class RewardMyIntegralActivity : BaseActivity<ActivityRewardMyIntegralBinding, RewardMyIntegralModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reward_my_integral
    }

    override fun initView(): ToolBar {
        showDialog()
        return binding.toolbar
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RewardMyIntegralModel {
        val factory = AppViewModelFactory.getInstance(this.application);
        // Scoping to this activity keeps the same model across configuration changes.
        return ViewModelProviders.of(this, factory)
            .get(RewardMyIntegralModel::class.java);
    }
}
