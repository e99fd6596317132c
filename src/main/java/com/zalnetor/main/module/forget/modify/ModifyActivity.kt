/*
 * Drives the screen for resetting a forgotten password by email or phone number, bound to ModifyVM
 * and reacting to the signal flags that the view model toggles. The view model checks input and
 * calls the server. This activity turns its start, fail and complete signals into LoadingButton
 * states, and turns its code-sent and captcha signals into a 60-second resend countdown. The
 * countdown lives in currentSecond and is driven by a main-looper Handler that reposts itself each
 * second. The handler is created in initView, so it must exist before any signal can start it.
 */
package com.zalnetor.main.module.forget.modify

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.PasswordTransformationMethod
import com.chad.library.BR
import com.ixnoza.loadingbutton.LoadingButton
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.Captcha2Dialog
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.main.AppViewModelFactory
import com.zalnetor.main.R
import com.zalnetor.main.databinding.MainModifyBinding
import com.zalnetor.main.module.login.resign.CaptchaVerificationManager
import com.zalnetor.soldera.global.Tools
import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModelProviders

class ModifyActivity : BaseActivity<MainModifyBinding, ModifyVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_modify
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ModifyVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(
            ModifyVM::class.java
        )
    }

    /**
     * Seconds left before the code button is enabled again; 0 means no countdown is running.
     */
    private var currentSecond = 0

    private var dialogFailedJob: Job? = null

    private var handler: Handler? = null

    /**
     * Length of the resend countdown in seconds; each tick takes about one second.
     */
    private val COUNTDOWN = 60

    private val DEFAULT_COUNTRY = "1"

    override fun initView(): ToolBar {
        // Each message shows the remaining seconds, disables the button, decrements and schedules
        // the next message after 1000 ms. Starting from 60, the button shows 60s down to 1s, and
        // the message that finds 0 restores the label and enables it.
        handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (currentSecond > 0) {
                    binding.btnRegisteredVerification.text = "${currentSecond}s"
                    binding.btnRegisteredVerification.isEnabled = false
                    currentSecond--
                    handler!!.sendEmptyMessageDelayed(0, 1000L)
                } else {
                    // Reached when the counter hits 0, roughly 60 seconds after the countdown
                    // starts.
                    binding.btnRegisteredVerification.text = getString(R.string.main_get_code)
                    binding.btnRegisteredVerification.isEnabled = true
                }
            }
        }
        // Phone requests use this prefix until the country picker returns another one through
        // onActivityResult.
        viewModel.currentPrefixObs.set(DEFAULT_COUNTRY)
        binding.etRegisteredPwd
            .transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etRegisteredConfirmPwd
            .transformationMethod = PasswordTransformationMethod.getInstance()
        initLoadingButton()
        // A flag of 1 selects phone mode; any other value, or a missing flag, selects email. With
        // no extras at all, isEmail keeps its default of true and the hint is not set.
        intent.extras?.let {
            val flag = it.getInt("flag", 0)
            if (flag == 1) {
                viewModel.isEmail.set(false)
                binding.etRegisteredName.hint = getString(R.string.mian_enter_phonr)
            } else {
                viewModel.isEmail.set(true)
                binding.etRegisteredName.hint = getString(R.string.main_enter_email)
            }
        }
        binding.toolbar.setTiltleColor(resources.getColor(R.color.black))
        return binding.toolbar
    }

    private val captchaDialog = Captcha2Dialog()

    override fun initViewObservable() {
        super.initViewObservable()
        // The view model flips each flag rather than setting it true, so every event is a real
        // change. Only the notification matters here, not the value.
        viewModel.uc.startObservable.onChanged {
            binding.btnRegistered.start()
        }
        viewModel.uc.failObservable.onChanged {
            binding.btnRegistered.fail()
        }
        viewModel.uc.completeObservable.onChanged {
            binding.btnRegistered.complete()
        }
        // Email mode starts the countdown as soon as the send request is issued, not after it
        // succeeds.
        viewModel.uc.emailCodeObs.onChanged {
            // 开始验证码倒计时
            currentSecond = COUNTDOWN
            handler!!.sendEmptyMessage(0)
        }
        // Phone mode reaches this point only after the account lookup in isRegSign succeeds. The
        // countdown then starts from the captcha manager's callback, not here.
        viewModel.uc.generateCaptcha.onChanged {
            Tools.closeKeybord(binding.btnRegisteredVerification)
            context?.let {
                val manager = CaptchaVerificationManager(viewModel) {
                    currentSecond = COUNTDOWN
                    handler!!.sendEmptyMessage(0)
                }
                // In phone mode entity.email holds the phone number, which is passed along with
                // the current country prefix.
                manager.startVerificationFlow(it, 2, viewModel.entity.email, viewModel.currentPrefixObs.get())
            }
        }
    }

    fun initLoadingButton() {
        // The loading spinner stroke is 14% of the text size and the end drawable is twice the
        // text size. For example, 40 px text gives a 5 px stroke and an 80 px drawable.
        binding.btnRegistered.setEnableShrink(false)
            .setDisableClickOnLoading(true)
            .setShrinkDuration(450L)
            .setRestoreTextWhenEnd(true)
            .setLoadingStrokeWidth((binding.btnRegistered.getTextSize() * 0.14f).toInt())
            .setLoadingPosition(0)
            .setEndDrawableKeepDuration(400L)
            .setLoadingEndDrawableSize((binding.btnRegistered.getTextSize() * 2).toInt())
            .setOnLoadingListener(object : LoadingButton.OnLoadingListenerAdapter() {
                // The label is cleared so only the spinner shows while loading;
                // setRestoreTextWhenEnd(true) puts it back afterwards.
                override fun onLoadingStart() {
                    super.onLoadingStart()
                    binding.btnRegistered.setText("")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this result code carries a country. The integer extra, defaulting to 1, becomes the
        // string prefix used by phone requests.
        if (resultCode == 122354) {
            val countryCode = data!!.getIntExtra("country", 1).toString()
            viewModel.currentPrefixObs.set(countryCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the countdown stops touching the binding after the screen is
        // gone.
        handler?.removeCallbacksAndMessages(null)
    }

}
