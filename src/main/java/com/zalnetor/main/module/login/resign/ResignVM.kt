/*
 * Drives the sign-up screen: it checks the form, gets an SMS code after a slider captcha,
 * registers the account, then logs in and loads the user profile. The view is told what to do by
 * flipping flags in UIChangeObserable, which always fires a change. The captcha path goes from
 * onVerificationClick to getGenerateCaptcha, verifyCaptcha and then getSMSCode2. The account path
 * goes from startRegister to resgin, login, getUser and finally GuideActivity. All steps read the
 * form from entity, and the dialing zone from currentPrefixObs.
 */
package com.zalnetor.main.module.login.resign

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.dao.GenerateCaptchaBean
import com.zalnetor.basic_core.dao.LoginBean
import com.zalnetor.basic_core.dao.UserBean
import com.zalnetor.basic_core.dao.VerifyCaptchaBean
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.RegexUtils
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.SignatureUtil
import com.zalnetor.basic_core.utils.SmartDelayUtil
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.R
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.main.module.guide.GuideActivity
import com.zalnetor.mine.entity.ResginEntity
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.SharedPreferences.SPAccount
import com.zenbeza.string.StringUtil
import kotlinx.coroutines.launch

class ResignVM(application: Application, homeRepository: HomeRepository) :
    BaseViewModel<HomeRepository>(application, homeRepository) {

    /**
     * Holds the latest captcha puzzle fetched by getGenerateCaptcha. A success with no data
     * overwrites it with null.
     */
    var generateCaptchaBean: GenerateCaptchaBean? = null
    /**
     * Form state that every step reads: email (also sent as the phone number), passwored, confirm
     * and code.
     */
    var entity: ResginEntity = ResginEntity()
    /**
     * Passed as the secret to SignatureUtil.generateSignature when signing the SMS request in
     * getSMSCode2.
     */
    private val signSecret = "abcde"
    /**
     * Dialing zone, sent as the zone of the SMS request and as the prefix at registration. The
     * value "86" turns on the strict phone check in onVerificationClick.
     */
    var currentPrefixObs: ObservableField<String> = ObservableField()
    /**
     * Event flags the view observes. Each one is flipped with set(!get()) so it always differs
     * from its old value, and ObservableBoolean notifies only on a real change.
     */
    var uc: UIChangeObserable = UIChangeObserable()

    /**
     * 下一步
     */
    fun startRegister() {
        // Checks run in order and stop at the first failure with a toast. Nothing is sent to the
        // server from here.
        if (StringUtils.isEmpty(entity.email) || StringUtils.isEmpty(entity.passwored)) {
            ToastUtils.showShort(R.string.main_phone_or_email_can_not_empty)
            return
        }
        // Length bounds are inclusive: 5 or 17 characters are rejected, while 6 and 16 pass.
        if (entity.passwored.length < 6 || entity.passwored.length > 16) {
            ToastUtils.showShort(R.string.main_str_please_enter_password)
            return
        }
        if (entity.passwored != entity.confirm) {
            ToastUtils.showShort(Utils.getContext().getString(R.string.blu_passwords_inconsistent))
            return
        }
        // The agreement checkbox state is read from shared storage under "LoginCheckBox". If it
        // was never saved, registration stops here.
        if (!SharedUtils.getBoolean("LoginCheckBox")) {
            ToastUtils.showShort(R.string.str_login_toast)
            return
        }

        // Only signals the view that validation passed. No request is sent by this method.
        uc.resginObservable.set(!uc.resginObservable.get())
    }

    /**
     * 注册
     */
    fun resgin() {
        // The password is sent as an MD5 hash, and login hashes it the same way, so both calls
        // agree on the credential.
        HttpRequest.init(
            model.register(
                entity.email,
                StringUtil.getMD5Str(entity.passwored),
                entity.code,
                currentPrefixObs.get()
            )
        )
            .bindLifecycle(lifecycleProvider)
            .listener(object : HttpRequest.RequestListener {
                override fun onStart() {
                    // Lets the view show its progress state before the request goes out.
                    uc.startObservable.set(!uc.startObservable.get())
                }

                override fun onFinish() {

                }

            }).request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    // Only the message "OK" leads to login. Any other success message does
                    // nothing, with no toast and no navigation.
                    if ("OK" == msg) {
                        ToastUtils.showShort(R.string.main_register_success)
                        login()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    // Lets the view leave its progress state. The server message is then shown as
                    // a toast.
                    uc.failObservable.set(!uc.failObservable.get())
                    ToastUtils.showShort(msg)
                }

            })
    }

    /**
     * 点击获取验证码
     */
    var onVerificationClick: BindingCommand<*> = BindingCommand<Any>({
        // Only the email field is checked here. Password fields are not needed to request a code.
        if (StringUtils.isEmpty(entity.email)) {
            ToastUtils.showShort(R.string.mian_enter_phonr)
            return@BindingCommand
        }
        entity.email.replace(" ", "")
        // A number is rejected only when it fails the mobile pattern and the zone is "86". With
        // any other zone, any non-empty value passes.
        if (!RegexUtils.isMobileExact1(entity.email)
            && (currentPrefixObs.get() == "86")
        ) {
            ToastUtils.showShort(R.string.blu_enter_correct_phone_number)
            return@BindingCommand
        }
        // Asks the view to start the captcha. The view is expected to call getGenerateCaptcha.
        uc.generateCaptcha.set(!uc.generateCaptcha.get())
    })

    var onCountryClick: BindingCommand<*> = BindingCommand<Any>({
        // Asks the view to open its country picker, which sets the zone.
        uc.countryObs.set(!uc.countryObs.get())
    })
    /**
     * 网络请求 获取验证码
     */
    fun getGenerateCaptcha(isRefresh: Boolean = false) {

        // startTime is taken before the dialog opens, so the refresh path can time its dismissal
        // from when the request began.
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            showDialog()
            HttpRequest.init(model.generateCaptcha())
                .request(object : HttpRequest.ResultCallback<GenerateCaptchaBean> {

                    override fun onSuccess(msg: String, data: GenerateCaptchaBean?) {
                        KLog.e("获取验证码拼图成功$msg" + "数据" + data)
                        generateCaptchaBean = data
                        // On a refresh the view redraws the puzzle in place. Dismissal goes to
                        // SmartDelayUtil with startTime and 1000. On a first fetch the view opens
                        // the puzzle and the dialog closes at once.
                        if (isRefresh) {
                            uc.verificationRefresh.set(!uc.verificationRefresh.get())
                            SmartDelayUtil.execute(viewModelScope, startTime, 1000) {
                                dismissDialog()
                            }
                        } else {
                            uc.verificationClickObs.set(!uc.verificationClickObs.get())
                            dismissDialog()
                        }
                    }

                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("获取图片失败${core}数据$msg")
                        ToastUtils.showShort(msg)
                        // The dialog is closed on failure too, so it never stays open after an
                        // error.
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * 网络请求 验证验证码
     */
    fun verifyCaptcha(captchaId: String, x: Int?) {
        showDialog()
        // x is the slider position the user chose. The server checks it against captchaId and
        // returns a token if it matches.
        HttpRequest.init(model.verifyCaptcha(captchaId, x))
            .request(object : HttpRequest.ResultCallback<VerifyCaptchaBean> {
                override fun onSuccess(msg: String, data: VerifyCaptchaBean?) {
                    KLog.e("验证成功吗" + msg + "数据" + data)
                    dismissDialog()
                    // A success without data counts as a failed check. The user sees a toast and
                    // the captcha stays open.
                    if (data == null) {
                        ToastUtils.showShort(R.string.blu_verification_failed_restart)
                    } else {
                        // The view closes the puzzle first, and then the SMS request is sent with
                        // the token from this check.
                        viewModelScope.launch {
                            uc.verificationCloseDialog.set(!uc.verificationCloseDialog.get())
                            getSMSCode2(data.captchaToken)
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("验证失败${core}数据$msg")
                    ToastUtils.showShort(msg)
                    // Tells the view the slide was wrong, so it can reset the puzzle.
                    uc.verificationFailed.set(!uc.verificationFailed.get())
                    dismissDialog()
                }
            })
    }

    /**
     * 拼图验证成功获取验证码
     */
    fun getSMSCode2(captchaToken: String?) {
        KLog.e("currentPrefixObs==" + currentPrefixObs.get())
        KLog.e("email==" + entity.email)

        // 生成签名
        val params: MutableMap<String, String?> = HashMap()
        // Keys and values here must match what getSMSCode sends: type 1, zone, phone and
        // captchaToken. Otherwise the signature will not match on the server.
        params["type"] = "1"
        params["zone"] = currentPrefixObs.get()
        params["phone"] = entity.email
        params["captchaToken"] = captchaToken
        // The same timestamp and nonce go into the signature and into the request itself.
        val timestamp = System.currentTimeMillis()
        val nonce = SignatureUtil.generateNonce()
        val signature =
            SignatureUtil.generateSignature(
                signSecret,
                params,
                timestamp,
                nonce
            )
        KLog.e("生成签名成功", signature)

        HttpRequest.init(
            model.getSMSCode(
                1,
                currentPrefixObs.get(),
                entity.email,
                captchaToken,
                timestamp,
                nonce,
                signature
            )
        )
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    KLog.e("获取验证码成功$msg" + "数据" + data)
                    dismissDialog()
                    // Tells the view the code was sent, for example to start a resend countdown.
                    // The returned data is shown as a toast.
                    uc.getsmsCodeObs.set(!uc.getsmsCodeObs.get())
                    ToastUtils.showShort(data.toString())
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取验证码失败${core}数据$msg")
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * Spaces are removed from the email before it is sent, and the same cleaned value is saved by
     * SPAccount.
     */
    fun login() {
        HttpRequest.init(
            model.login(
                entity.email.replace(" ", ""),
                StringUtil.getMD5Str(entity.passwored)
            )
        )
            .bindLifecycle(lifecycleProvider)
            .listener(object : HttpRequest.RequestListener {
                override fun onStart() {

                    uc.startObservable.set(!uc.startObservable.get())
                }

                override fun onFinish() {
                }

            })
            .request(object : HttpRequest.ResultCallback<LoginBean> {
                override fun onSuccess(msg: String, data: LoginBean?) {

                    // On success the session is stored and the account is saved. Auto-login is
                    // switched on, and the PTT client gets the new account before the profile is
                    // loaded.
                    UserUtils.getInstance().login(data)
                    SPAccount.saveAccount(entity.email.replace(" ", ""), entity.passwored)
                    StringUtil.persistentPreferenceInfo(
                        Utils.getContext(),
                        "isAutoLogin",
                        true
                    )
                    PTTClient.getInstance().accountManager().updateLoginAccount(data);
                    // The profile needs the session that was just stored, so it is loaded only
                    // after login succeeds.
                    getUser()
                }

                override fun onFailed(core: Int, msg: String) {
                    uc.failObservable.set(!uc.failObservable.get())
                    ToastUtils.showShort(msg)
                }

            })

    }

    fun getUser() {
        HttpRequest.init(model.getUserInfo())
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<UserBean> {
                override fun onSuccess(msg: String, data: UserBean?) {
                    // Null data ends the flow quietly, with no toast, no flag and no navigation.
                    data?.let {
                        uc.completeObservable.set(!uc.completeObservable.get())
                        UserUtils.getInstance().saveUser(it)
                        // The profile background URL is stored under "SOCIALBG" before the screen
                        // changes.
                        SPUtil.getInstance().save(
                            "SOCIALBG",
                            it.backgroundUrl
                        )
                        startActivity(GuideActivity::class.java)
                    }

                }

                override fun onFailed(core: Int, msg: String) {
                    uc.failObservable.set(!uc.failObservable.get())
                    ToastUtils.showShort(msg)
                }

            })
    }

    /**
     * Each flag is a one-way event, not a state. Only the flip matters, so observers must not read
     * meaning into true or false.
     */
    class UIChangeObserable {
        var startObservable: ObservableBoolean = ObservableBoolean(false)
        var failObservable: ObservableBoolean = ObservableBoolean(false)
        var completeObservable: ObservableBoolean = ObservableBoolean(false)
        var resginObservable: ObservableBoolean = ObservableBoolean(false)
        var countryObs: ObservableBoolean = ObservableBoolean(false)
        var getsmsCodeObs: ObservableBoolean = ObservableBoolean(false)
        var verificationClickObs: ObservableBoolean = ObservableBoolean(false)
        var verificationRefresh: ObservableBoolean = ObservableBoolean(false)
        var verificationFailed: ObservableBoolean = ObservableBoolean(false)
        var verificationCloseDialog: ObservableBoolean = ObservableBoolean(false)
        var generateCaptcha: ObservableBoolean = ObservableBoolean(false)
    }
}
