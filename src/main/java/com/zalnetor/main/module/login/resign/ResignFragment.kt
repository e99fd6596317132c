/*
 * Drives a sign-up screen bound to a ResignVM. It turns the view model's event observables into
 * loading-button states, a captcha dialog, a country-picker launch and an SMS-code countdown. The
 * countdown runs on a main-looper Handler that re-posts itself every second while currentSecond is
 * above zero, and it is started only when the verification flow reports SMS success. When the
 * captcha dialog reports too many failures, a CountDownTimer locks the register button for sixty
 * seconds. The timer and any pending handler messages are cleared in onDestroy.
 */
package com.zalnetor.main.module.login.resign

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.drake.engine.utils.throttleClick
import com.ixnoza.loadingbutton.LoadingButton
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.main.AppViewModelFactory
import com.zalnetor.main.BR
import com.zalnetor.main.R
import com.zalnetor.main.databinding.MainResignBinding
import com.zalnetor.main.dialog.CaptchaDialog
import com.zalnetor.main.wiget.countrypick.PickActivity
import com.zalnetor.soldera.global.Tools

class ResignFragment : BaseFragment<MainResignBinding, ResignVM>() {

    /**
     * Seconds the verification-code button stays disabled after a code is sent.
     */
    private  val COUNTDOWN:Int=60
    /**
     * Prefix written to currentPrefixObs when the view is set up, before any country is picked.
     */
    private  val DEFAULT_COUNTRY:String="1"
    /**
     * Remaining countdown seconds. The handler decrements it, and at 0 it re-enables the code
     * button.
     */
    private var currentSecond: Int = 0//当前秒
    var timer: CountDownTimer? = null
    private var handler: Handler? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.main_resign
    }

    override fun initView(): ToolBar? {
        // Each message shows currentSecond and schedules the next one a second later. Starting at
        // 60, it shows 60s down to 1s, and the 61st message restores the label.
        handler = object :Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Skips UI updates once the fragment is no longer attached, since the binding may
                // be gone.
                if (isAdded) {
                    if (currentSecond > 0) {
                        binding.btnRegisteredVerification.text = currentSecond.toString() + "s"
                        binding.btnRegisteredVerification.isEnabled = false
                        currentSecond--
                        handler?.sendEmptyMessageDelayed(0, 1000)
                    } else {
                        binding.btnRegisteredVerification.text = getString(R.string.main_get_code)
                        binding.btnRegisteredVerification.isEnabled = true
                    }
                }
            }
        }
        viewModel.currentPrefixObs.set(DEFAULT_COUNTRY)

        // Both password fields are masked.
        binding.etRegisteredPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etRegisteredConfirmPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        initLoadingButton()
        binding.btnRegistered.throttleClick {
            viewModel.startRegister()
        }
        return null
    }

    private fun initLoadingButton() {

        // No shrink animation and clicks are ignored while loading. The label comes back at the
        // end, the stroke is 14% of the text size and the end icon is twice the text size.
        binding.btnRegistered.setEnableShrink(false)
            .setDisableClickOnLoading(true)
            .setShrinkDuration(450)
            .setRestoreTextWhenEnd(true)
            .setLoadingStrokeWidth((binding.btnRegistered.textSize*0.14F).toInt())
            .setLoadingPosition(0)
            .setEndDrawableKeepDuration(400)
            .setLoadingEndDrawableSize((binding.btnRegistered.textSize*2).toInt())
            .setOnLoadingListener(object :LoadingButton.OnLoadingListenerAdapter(){
                override fun onLoadingStart() {
                    super.onLoadingStart()
                    // Clears the label while the spinner shows; setRestoreTextWhenEnd puts it back
                    // afterwards.
                    binding.btnRegistered.text = ""
                }
            })

    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ResignVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        return ViewModelProviders.of(this, factory).get(ResignVM::class.java)
    }
    override fun onResume() {
        super.onResume()
        // Resets the button on every resume, so a loading state left from before does not persist.
        binding.btnRegistered.cancel()
    }
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // Drops queued countdown messages so none run after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only this result code is handled. The int extra "country", defaulting to 1, becomes
            // the prefix string.
            122354 -> if (data != null) {
                val country = data.getIntExtra("country", 1)
                viewModel.currentPrefixObs.set(country.toString())
            }
        }
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Start, fail and complete events map directly onto the loading button's states.
        viewModel.uc.startObservable.onChanged {
            binding.btnRegistered.start()
        }
        viewModel.uc.failObservable.onChanged {
            binding.btnRegistered.fail()
        }
        viewModel.uc.completeObservable.onChanged {
            binding.btnRegistered.complete()
        }
        viewModel.uc.resginObservable.onChanged {
            CaptchaDialog.with(activity)
                .setCaptchaListener(object : CaptchaDialog.CaptchaListener{
                    override fun onAccess() {
                        // The captcha was passed, so registration continues in the view model.
                        viewModel.resgin();
                    }
                    override fun onMaxFailed(msg: String) {
                        ToastUtils.showShort(msg)
                        // Locks the register button for 60 s. Each tick shows the whole seconds
                        // left, so 45000 ms shows 45.
                        timer = object : CountDownTimer((1 * 60 * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                binding.btnRegistered.isEnabled=false
                                binding.btnRegistered.text = Utils.getContext().getString(R.string.blu_retry, millisUntilFinished / 1000)
                            }
                            override fun onFinish() {
                                binding.btnRegistered.isEnabled=true
                                binding.btnRegistered.text = getString(R.string.main_sing_up)
                            }
                        }.start()
                    }
                    override fun onFailed() {

                    }

                })
                .show()
        }

        viewModel.uc.countryObs.onChanged {
            // Request code 0 is ignored on return; onActivityResult checks only the result code.
            startActivityForResult(Intent(context, PickActivity::class.java), 0)
        }
        viewModel.uc.generateCaptcha.onChanged {
            Tools.closeKeybord( binding.btnRegisteredVerification);
            if(context != null){
                val verificationManager = CaptchaVerificationManager(viewModel,
                    onSmsCodeSuccess = {
                        currentSecond=COUNTDOWN
                        handler!!.sendEmptyMessage(0)
                    }
                )
                // Passes 1 together with the entity's email and the current prefix. On SMS success
                // the code-button countdown starts at COUNTDOWN.
                verificationManager.startVerificationFlow(requireContext(), 1,viewModel.entity.email,viewModel.currentPrefixObs.get())
            }
        }
    }
}
