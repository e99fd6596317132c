/*
 * Hosts the About Us screen and supplies BaseActivity with its layout, the binding variable for
 * its view model, and its toolbar.
 */
package com.zalnetor.mine.module.about

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding, AboutUsVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about_us
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Builds AboutUsVM through AppViewModelFactory so the factory can pass it an Application.
     * ViewModelProviders scopes the instance to this activity, so it is reused across
     * configuration changes.
     */
    override fun initViewModel(): AboutUsVM {
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(activity?.application)
        )[AboutUsVM::class.java]
    }


    override fun initView(): ToolBar? {
        return binding.toolbar
    }

}
