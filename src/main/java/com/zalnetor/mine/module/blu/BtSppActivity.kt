/*
 * Screen shell for the Bluetooth serial link: the base activity inflates activity_bt_spp, creates
 * BtSppVM through the app factory and binds it to the layout's viewModel variable.
 */
package com.zalnetor.mine.module.blu

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityBtSppBinding

/**
 * Bluetooth serial screen: the paired PTT accessory, the state of the serial link and a button
 * that connects it.
 */
class BtSppActivity : BaseActivity<ActivityBtSppBinding, BtSppVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_bt_spp

    override fun initVariableId(): Int = BR.viewModel

    /**
     * BtSppVM's constructor also takes a repository, so the default factory could not create it.
     * The provider keeps one instance across configuration changes.
     */
    override fun initViewModel(): BtSppVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))[BtSppVM::class.java]

    override fun initView(): ToolBar = binding.toolbar

    override fun onResume() {
        super.onResume()
        // The link may have changed while the screen was away (system Bluetooth settings).
        viewModel.refresh()
    }
}
