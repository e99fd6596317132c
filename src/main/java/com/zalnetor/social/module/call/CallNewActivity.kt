/*
 * An activity bound to SocialCallBinding and CallVM through BaseActivity, overriding the base
 * class's three setup hooks for content layout, binding variable id and toolbar.
 */
package com.zalnetor.social.module.call

import android.os.Bundle
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.databinding.SocialCallBinding

class CallNewActivity : BaseActivity<SocialCallBinding, CallVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        TODO("Not yet implemented")
    }

    override fun initVariableId(): Int {
        TODO("Not yet implemented")
    }

    override fun initView(): ToolBar {
        TODO("Not yet implemented")
    }
}
