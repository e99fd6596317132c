/*
 * Runs a slider-captcha check before asking for an SMS code, for a view model whose model is a
 * HomeRepository or SocialRepository. startVerificationFlow stores type, email and zone and then
 * fetches a puzzle. The first fetch opens a Captcha2Dialog, and later fetches refresh that dialog
 * in place. The dialog's verify callback posts the captcha id and x offset: a token closes the
 * dialog and leads to a signed SMS-code request, while no token or a failed call marks the dialog
 * failed and fetches a new puzzle one second later. dialogFailedJob holds the pending retry and is
 * cancelled on manual refresh and on dismiss.
 */
package com.zalnetor.main.module.login.resign

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.dao.GenerateCaptchaBean
import com.zalnetor.basic_core.dao.VerifyCaptchaBean
import com.zalnetor.basic_core.dialog.Captcha2Dialog
import com.zalnetor.basic_core.http.BaseResponse
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SignatureUtil
import com.zalnetor.basic_core.utils.SmartDelayUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.R
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.basic_res.retrofit.SocialRepository

import io.reactivex.Observable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * viewModel provides the loading dialog, the lifecycle binding, the coroutine scope and the
 * repository. onSmsCodeSuccess runs only inside getSmsCode's success callback.
 */
class CaptchaVerificationManager(
    private val viewModel: BaseViewModel<*>,
    private val onSmsCodeSuccess: () -> Unit
) {

    /**
     * Stays null until the first puzzle is shown. The dismiss hook sets it back to null, so the
     * next showCaptchaDialog builds a new dialog.
     */
    var captchaDialog: Captcha2Dialog? = null

    // 失败重试的状态锁
    private var dialogFailedJob: Job? = null

    /**
     * Sent as a string in the signed map and as an Int argument to getSMSCode.
     */
    private var type = 0

    /**
     * Signed in the map under the key "phone" and passed as the third getSMSCode argument.
     */
    private var email = ""

    /**
     * A null zone is stored as "", so the signed map never holds null.
     */
    private var zone = ""

    /**
     * Key passed to SignatureUtil.generateSignature in getSmsCode.
     */
    private val signSecret = "abcde"

    /**
     * 启动整个验证流程的入口方法
     */
    fun startVerificationFlow(context: Context, type: Int, email: String, zone: String?) {
        // These must be set before any request, because getSmsCode reads them later in the chain.
        this.type = type
        this.email = email
        this.zone = zone ?: ""
        KLog.d("启动整个验证流程的入口方法->type=${type} email${email} zone${zone}")
        // isRefresh is false, so a successful fetch opens the dialog instead of refreshing one.
        getGenerateCaptcha(context, false)
    }


    /**
     * 获取拼图
     */
    fun getGenerateCaptcha(context: Context, isRefresh: Boolean) {

        // When the model is unsupported, executeRepoAction has already shown a toast, and the
        // method returns before any loading dialog appears.
        val apiCall = executeRepoAction { repo ->
            when (repo) {
                is HomeRepository -> {
                    repo.generateCaptcha()
                }

                is SocialRepository -> {
                    repo.generateCaptcha()
                }

                else -> null
            }
        } ?: return

        // Captured before showDialog, so SmartDelayUtil measures from when the loading dialog
        // appeared.
        val startTime = System.currentTimeMillis()
        viewModel.showDialog()

        HttpRequest.init(apiCall).bindLifecycle(viewModel.lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<GenerateCaptchaBean> {
                override fun onSuccess(msg: String, data: GenerateCaptchaBean?) {
                    KLog.d("获取拼图成功")

                    if (data != null) {
                        // A refresh reuses the open dialog through a safe call. If it was
                        // dismissed first, captchaDialog is null and the new puzzle is not shown.
                        if (isRefresh) {
                            captchaDialog?.refresh(context, data)

                            // 只有在刷新时执行这种停顿效果
                            SmartDelayUtil.execute(
                                scope = viewModel.viewModelScope, // 具体调用的页面VM
                                startTime = startTime,
                                minShowTime = 2000L
                            ) {
                                // On refresh, dismissal goes through SmartDelayUtil with this
                                // startTime and a 2000 ms minShowTime on the view model scope.
                                KLog.d("应该1秒后关闭吧？")
                                viewModel.dismissDialog()
                            }
                        } else {
                            // The puzzle dialog is shown before the loading dialog is closed.
                            showCaptchaDialog(context, data)
                            viewModel.dismissDialog()
                        }
                    } else {
                        ToastUtils.showShort(R.string.http_unknown_mistake)
                    }
                }

                // No automatic retry here. The flow ends unless it is started again.
                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取拼图失败: $msg")
                    viewModel.dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 弹出拼图弹窗
     */
    fun showCaptchaDialog(context: Context, captchaData: GenerateCaptchaBean) {
        // One dialog instance is reused for later shows until dismiss clears it.
        if (captchaDialog == null) {
            captchaDialog = Captcha2Dialog()
        }

        captchaDialog?.show(context, captchaData, object : Captcha2Dialog.CaptchaListener {
            override fun onVerify(captchaId: String, x: Int) {
                verifyCaptcha(context, captchaId, x)
            }

            override fun onRefresh() {
                // Cancels a pending automatic retry so it cannot fetch a second puzzle alongside
                // this manual refresh.
                dialogFailedJob?.cancel()
                getGenerateCaptcha(context, true)
            }
        })


        captchaDialog?.onDismiss {
            KLog.d("释放")

            // Cancelling here stops a retry scheduled after the dialog has closed from reopening
            // the flow.
            dialogFailedJob?.cancel()
            captchaDialog = null
        }
    }

    private fun verifyCaptcha(context: Context, captchaId: String, x: Int?) {

        val apiCall = executeRepoAction { repo ->
            when (repo) {
                is HomeRepository -> {
                    repo.verifyCaptcha(captchaId, x)
                }

                is SocialRepository -> {
                    repo.verifyCaptcha(captchaId, x)
                }

                else -> null
            }
        } ?: return

        viewModel.showDialog()

        HttpRequest.init(apiCall).bindLifecycle(viewModel.lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<VerifyCaptchaBean> {
                override fun onSuccess(msg: String, data: VerifyCaptchaBean?) {

                    // Success needs a non-null token. A response without one is handled like a
                    // failed check.
                    if (data?.token != null) {
                        KLog.d("拼图校验成功")
                        ToastUtils.showShort(R.string.str_success)
                        captchaDialog?.dismiss()
                        getSmsCode(data.token!!)
                    } else {
                        // Cancelling before launching keeps one tracked retry, so quick repeated
                        // failures do not stack refreshes.
                        dialogFailedJob?.cancel()
                        dialogFailedJob = viewModel.viewModelScope.launch {
                            ToastUtils.showShort(R.string.blu_verification_failed_restart)
                            captchaDialog?.failed()
                            // The failed state stays visible for 1000 ms before
                            // getGenerateCaptcha(context, true) loads a new puzzle into the same
                            // dialog.
                            delay(1000L)
                            getGenerateCaptcha(context, true)
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("拼图校验失败: $msg")

                    dialogFailedJob?.cancel()
                    dialogFailedJob = viewModel.viewModelScope.launch {
                        // This branch closes the loading dialog before showing the failure.
                        viewModel.dismissDialog()
                        ToastUtils.showShort(msg)
                        captchaDialog?.failed()
                        delay(1000L)
                        getGenerateCaptcha(context, true)
                    }
                }
            })
    }

    private fun getSmsCode(captchaToken: String) {
        val paramsMap = hashMapOf(
            "type" to type.toString(),
            "zone" to zone,
            "phone" to email,
            "captchaToken" to captchaToken
        )
        // The same timestamp and nonce that were signed are sent with the request.
        val timestamp = System.currentTimeMillis()
        val nonce = SignatureUtil.generateNonce()
        val sign = SignatureUtil.generateSignature(signSecret, paramsMap, timestamp, nonce)

        val apiCall = executeRepoAction { repo ->
            when (repo) {
                is HomeRepository -> {
                    repo.getSMSCode(type, zone, email, captchaToken, timestamp, nonce, sign)
                }

                is SocialRepository -> {
                    repo.getSMSCode(type, zone, email, captchaToken, timestamp, nonce, sign)
                }

                else -> null
            }
        } ?: return

        // No showDialog here: the loading dialog opened by verifyCaptcha is still showing, and
        // both callbacks below close it.
        HttpRequest.init(apiCall).bindLifecycle(viewModel.lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    KLog.d("获取短信验证码成功")

                    viewModel.dismissDialog()

                    // The toast shows data.toString(), whatever the response body is.
                    ToastUtils.showShort(data.toString())

                    // 短信发送成功，通知调用方
                    onSmsCodeSuccess()
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取短信验证码失败: $msg")
                    viewModel.dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 统一执行 Repository 可能产生的不同具体功能。
     */
    private fun <T> executeRepoAction(action: (Any) -> Observable<BaseResponse<T>>?): Observable<BaseResponse<T>>? {
        // The model type is checked once here, and the action lambda then dispatches on the
        // concrete repository. Any other model gets a toast and a null result, so every caller
        // returns without sending a request.
        val repo = viewModel.model
        return when (repo) {
            is HomeRepository, is SocialRepository -> action(repo)
            else -> {
                ToastUtils.showShort("Unsupported ViewModel for Captcha")
                null
            }
        }
    }
}
