/*
 * Holds the state and commands for the reset-password screen, where entity.email carries either an
 * email address or a phone number depending on isEmail. The code button checks input, then either
 * sends an email code at once or, for phones, confirms that the account exists and asks the
 * activity to run a captcha. The submit button checks that both passwords match and sends an MD5
 * hash with the code. Results reach the activity only by flipping the ObservableBoolean flags in
 * uc.
 */
package com.zalnetor.main.module.forget.modify

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.RegexUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.main.R
import com.zalnetor.main.module.forget.finish.FinishActivity
import com.zalnetor.mine.entity.ResginEntity
import com.zenbeza.string.StringUtil

class ModifyVM(application: Application, model: HomeRepository) :
    BaseViewModel<HomeRepository>(application, model) {
    /**
     * Filled by data binding from the form fields: email or phone, code, password and
     * confirmation.
     */
    var entity = ResginEntity()
    private val signSecret = "abcde"
    var uc = UIChangeObserable()

    /**
     * 验证码接口需要的前缀
     */
    var currentPrefixObs = ObservableField<String>()

    /**
     * 邮箱还是手机号
     */
    var isEmail = ObservableBoolean(true)

    /**
     * One-shot event channels to the activity. Each is inverted on use, because ObservableBoolean
     * notifies only when its value changes.
     */
    class UIChangeObserable {
        val startObservable = ObservableBoolean(false)
        val failObservable = ObservableBoolean(false)
        val completeObservable = ObservableBoolean(false)
        val emailCodeObs = ObservableBoolean(false)
        val generateCaptcha = ObservableBoolean(false)
    }

    var onRegisterClick: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        // Both fields must be non-empty and equal before a request is made. Otherwise a toast
        // explains which rule failed.
        if (!StringUtils.isEmpty(entity.passwored) && !StringUtils.isEmpty(entity.confirm)) {
            if (entity.passwored == entity.confirm) {
                retrievePassword()
            } else {
                ToastUtils.showShort(R.string.blu_passwords_inconsistent)
            }
        } else {
            ToastUtils.showShort(R.string.blu_enter_password)
        }
    })

    var onVerificationClick: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        if (isEmail.get()) {
            if (StringUtils.isEmpty(entity.email)) {
                ToastUtils.showShort(R.string.main_enter_email)
                return@BindingAction
            }
            if (!RegexUtils.isEmail(entity.email)) {
                ToastUtils.showShort(R.string.blu_enter_correct_email)
                return@BindingAction
            }
            // Flipped before the request, so the activity's countdown runs even if sending then
            // fails.
            uc.emailCodeObs.set(!uc.emailCodeObs.get())
            sendEmailCode()
        } else {
            // Phone mode reuses entity.email for the number.
            if (StringUtils.isEmpty(entity.email)) {
                ToastUtils.showShort(R.string.blu_enter_phone_number)
                return@BindingAction
            }
            // The format check applies only with prefix 86. For any other prefix, any non-empty
            // text is accepted.
            if (!RegexUtils.isMobileExact1(entity.email) && currentPrefixObs.get() == "86") {
                ToastUtils.showShort(R.string.blu_enter_correct_phone_number)
                return@BindingAction
            }
            isRegSign()
        }
    })

    /**
     * Reports the outcome only by toast; the countdown was already started by the caller.
     */
    fun sendEmailCode() {
        HttpRequest
            .init(model.sendCode(entity.email))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    ToastUtils.showShort(R.string.blu_sent_successfully)
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun retrievePassword() {
        // The phone variant adds the country prefix. Both send the MD5 of the confirmation, which
        // equals the password at this point.
        val observable = if (isEmail.get()) {
            model.retrievePassword(
                entity.email,
                StringUtil.getMD5Str(entity.confirm),
                entity.code
            )
        } else {
            model.retrievePassword(
                entity.email, StringUtil.getMD5Str(entity.confirm), entity.code, currentPrefixObs.get()
            )
        }

        // Signalled before the request so the button shows loading while the call is in flight.
        uc.startObservable.set(!uc.startObservable.get())
        HttpRequest
            .init<Any>(
                observable
            )
            .request(object : HttpRequest.ResultCallback<Any> {
                // Ends the loading state with completion and opens FinishActivity.
                override fun onSuccess(msg: String, data: Any?) {
                    ToastUtils.showShort(Utils.getContext().getString(R.string.social_uccessfully_modified))
                    uc.completeObservable.set(!uc.completeObservable.get())
                    startActivity(FinishActivity::class.java)
                }

                // Shows the server message and returns the button to its failed state.
                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    uc.failObservable.set(!uc.failObservable.get())
                }
            })
    }

    /**
     * Checks the account before any phone code is requested. Success triggers the captcha, and any
     * failure code is shown as an unregistered account.
     */
    fun isRegSign() {
        HttpRequest
            .init<Any>(model.getUserByAccountNumber(entity.email))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    // The activity responds by starting the captcha flow, which later starts the
                    // countdown.
                    uc.generateCaptcha.set(!uc.generateCaptcha.get())
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("core${core}---msg$msg")
                    ToastUtils.showShort(R.string.main_account_not_registered)
                }
            })
    }


}
