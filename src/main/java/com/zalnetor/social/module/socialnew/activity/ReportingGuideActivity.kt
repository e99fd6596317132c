/*
 * Displays the reporting guide screen with a toolbar, bound to a SocialUniversalVM obtained
 * through the app's view model factory. It adds no behaviour of its own: the base activity uses
 * the layout id, toolbar, binding variable id and view model that these overrides return.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityReportingGuideBinding
import com.zalnetor.social.module.socialnew.vm.SocialUniversalVM

class ReportingGuideActivity : BaseActivity<ActivityReportingGuideBinding, SocialUniversalVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reporting_guide
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialUniversalVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SocialUniversalVM::class.java)
    }
}
