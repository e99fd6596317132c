/*
 * Switches teen mode on or off with a code typed into a verification-code input, where the mode's
 * state is the password stored under the shared key "teenagerPassword". With no password stored,
 * the completed code is saved, turning the mode on; with one stored, a matching code clears it and
 * a wrong code empties the input and shows a toast. Titles follow the same branch, and the screen
 * closes after a successful entry.
 */
package com.zalnetor.mine.module.teenager

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityTeenagerPasswordBinding
import com.wynsbin.vciv.VerificationCodeInputView

class TeenagerPasswordActivity : BaseActivity<ActivityTeenagerPasswordBinding, TeenagerVM>() {
    // 尚未设置密码时为true，此时输入的密码用于开启模式
    val isExistence by lazy { TextUtils.isEmpty(SharedUtils.getString("teenagerPassword")) }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_teenager_password
    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): TeenagerVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(TeenagerVM::class.java)
    }

    override fun initView(): ToolBar {
        binding.tvTitle.text = if (isExistence) "开启未成年人模式" else "关闭未成年人模式"
        binding.tvContent.text = if (isExistence) "请输入密码确认,将同时开启此模式" else "请输入密码确认,将同时关闭此模式"
        binding.vcivCode.onInputListener = object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String) {
                KLog.e("肯定成功的吧？")
                if (!isExistence) {
                    if (code == SharedUtils.getString("teenagerPassword")) {
                        // TextUtils.isEmpty in isExistence treats this empty value as unset, so
                        // the next visit shows the enable branch.
                        SharedUtils.setString("teenagerPassword", "")
                    } else {
                        binding.vcivCode.clearCode()
                        ToastUtils.showShort("密码错误")
                        return
                    }
                } else {
                    SharedUtils.setString("teenagerPassword", code)
                }
                finish()
            }

            override fun onInput() {
            }
        }

        // Posted so the click runs after the input view is attached, tapping it once when the
        // screen opens.
        binding.vcivCode.post {
            binding.vcivCode.performClick()
        }
        return binding.toolbar
    }



}
