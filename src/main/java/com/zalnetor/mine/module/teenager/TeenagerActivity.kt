/*
 * Hosts the teen mode screen: it inflates the activity_teenager_main layout, binds a TeenagerVM to
 * the layout's viewModel variable and returns the layout's toolbar to the base activity from
 * initView.
 */
package com.zalnetor.mine.module.teenager

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityTeenagerMainBinding

class TeenagerActivity : BaseActivity<ActivityTeenagerMainBinding, TeenagerVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_teenager_main
    override fun initVariableId(): Int = BR.viewModel
    override fun initViewModel(): TeenagerVM {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        // TeenagerVM takes a MineRepository in its constructor, which the default provider cannot
        // supply, so the custom factory is passed here.
        return ViewModelProviders.of(this, factory).get(TeenagerVM::class.java)
    }

    override fun initView(): ToolBar = binding.toolbar
}
