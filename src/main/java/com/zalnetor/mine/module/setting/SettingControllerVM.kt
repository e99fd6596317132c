/*
 * Backs the settings screen: data-bound click commands either open other activities or send
 * account requests through MineRepository, and outcomes reach the view only by flipping
 * ObservableBoolean flags grouped in uc. Requests go through HttpRequest.init(call).request with a
 * callback. Logout and email-top replies are handled by LogoutCallback and SetEmailTopCallback,
 * while remote access, email change and account deletion use inline callbacks. Every request
 * dereferences model with !!, so the repository must be non-null.
 */
package com.zalnetor.mine.module.setting

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.dao.UserBean
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.retrofit.MineRepository
import com.zalnetor.mine.R
import com.zalnetor.mine.module.backstage.BackstageSwitchActivity
import com.zalnetor.mine.module.black.BlackActivity
import com.zalnetor.mine.module.bluConfig.BluConfigActivity
import com.zalnetor.mine.module.change.ChangeActivity
import com.zalnetor.mine.module.feedback.FeedBackControllerActivity
import com.zalnetor.mine.module.open.FunctionSwitchActivity
import com.zalnetor.mine.module.ota.OtaActivity
import com.zalnetor.mine.module.permissions.PermissionsActivity
import com.zalnetor.mine.module.teenager.TeenagerActivity
import com.zalnetor.mine.module.teenager.TeenagerPasswordActivity
import com.zalnetor.soldera.utils.ToastUtil
import com.zenbeza.string.StringUtil

class SettingControllerVM(val mApplication: Application, mineRepository: MineRepository) : BaseViewModel<MineRepository>(mApplication, mineRepository) {

    /**UI change**/
    var uc = UIChangeObservable()

    /**UI entity**/
    var entity: ObservableField<UserBean> = ObservableField(UserUtils.getInstance().user)

    /**
     * Each flag marks an event, not a state. Senders negate the current value because
     * ObservableBoolean notifies only on a change, so the view must react to any change rather
     * than to true.
     */
    class UIChangeObservable {
        var startObservable = ObservableBoolean(false)
        var failObservable = ObservableBoolean(false)
        var completeObservable = ObservableBoolean(false)

        //中继开启
        var openRemteSuccessdObs = ObservableBoolean(false)
        var openRemteFaildObs = ObservableBoolean(false)

        //关闭页面
        var onCloseClicksObs = ObservableBoolean(false)

        //注销
        var onDeleteObs = ObservableBoolean(false)
        var onDeleteSuccessObs = ObservableBoolean(false)
    }

    /**
     * 退出登录
     */
    var onLogoutClick = BindingCommand<Any>(BindingAction() {
        // Signals the view before the request is sent; LogoutCallback later flips
        // completeObservable or failObservable.
        uc.startObservable.set(!uc.startObservable.get())
        val call = model!!.loginOut()
        // LogoutCallback keeps this view model so it can reach mApplication and uc after the
        // reply.
        HttpRequest.init(call).request(LogoutCallback(this))
    })

    /**
     * 返回按钮
     */
    var onCloseClick = BindingCommand<Any>(BindingAction() {
        uc.onCloseClicksObs.set(!uc.onCloseClicksObs.get())
    })


    /**
     * 反馈问题
     */
    var onFeedbackClick = BindingCommand<Any>(BindingAction {
        startActivity(FeedBackControllerActivity::class.java)
    })


    /**
     * 黑名单
     */
    var onBlackClick = BindingCommand<Any>(BindingAction {
        startActivity(BlackActivity::class.java)
    })

    /**
     * 修改密码
     */
    var onChangeClick = BindingCommand<Any>(BindingAction {
        startActivity(ChangeActivity::class.java)
    })


    /**
     * 控制器权限设置
     */
    var onPermissionsClick = BindingCommand<Any>(BindingAction {
        startActivity(PermissionsActivity::class.java)
    })


    /**
     * 注销
     */
    var onDeleteClick = BindingCommand<Any>(BindingAction {
        // Sends no request here; the request itself is made by logOff(password).
        uc.onDeleteObs.set(!uc.onDeleteObs.get())
    })


    /**
     * 蓝牙配置
     */
    var onBluConfigClick = BindingCommand<Any>(BindingAction {
        startActivity(BluConfigActivity::class.java)
    })


    /**
     * 蓝牙升级
     */
    var onBluOtaClick = BindingCommand<Any>(BindingAction {
        startActivity(OtaActivity::class.java)
    })


    /**
     * 功能开关
     */
    var onFunctionSwitchClick = BindingCommand<Any>(BindingAction {
        startActivity(FunctionSwitchActivity::class.java)
    })


    /**
     * 后台开关
     */
    var onBackstageSwitchClick = BindingCommand<Any>(BindingAction {
        startActivity(BackstageSwitchActivity::class.java)
    })


    /**
     * 青少年模式
     */
    var onTeenagerClick = BindingCommand<Any>(BindingAction {

        // A stored, non-empty teenagerPassword routes to TeenagerPasswordActivity, while a missing
        // or empty value (TextUtils.isEmpty treats null and "" alike) opens TeenagerActivity.
        val teenagerPassword = SharedUtils.getString("teenagerPassword")
        if(TextUtils.isEmpty(teenagerPassword)) {
            startActivity(TeenagerActivity::class.java)
        }else {
            startActivity(TeenagerPasswordActivity::class.java)
        }
    })



    /**
     * 隐私
     */
    var onUserPrivacyClick = BindingCommand<Any>(BindingAction {
        try {
            val bundle = Bundle()
            // onUserAgreementClick opens the same activity with privacyUser 1; this handler passes
            // 0.
            bundle.putInt("privacyUser", 0)
            // The activity is looked up by name at runtime, so this module needs no compile-time
            // reference to it; if the lookup or start throws, the click does nothing.
            val cls = Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity")
            startActivity(cls, bundle)
        } catch (e: Exception) {

        }
    })

    /**
     * 协议模式
     */
    var onUserAgreementClick = BindingCommand<Any>(BindingAction {
        try {
            val bundle = Bundle()
            bundle.putInt("privacyUser", 1)
            val cls = Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity")
            startActivity(cls, bundle)
        } catch (e: Exception) {
        }
    })

    /**
     * 开远程
     */
    fun onpenRemote(password: String) {
        // Only a null login stops the request; the login object is not used further.
        val user = UserUtils.getInstance().login
        if (user == null) {
            KLog.e("Token is null")
            ToastUtils.showShort("Data loading failed, please try again")
            return
        }
        // Unlike logOff, the password goes through StringUtil.getMD5Str before it is sent.
        val call = model!!.openRemote(StringUtil.getMD5Str(password))
        HttpRequest.init(call).request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                // Success and failure flip separate flags, so the view can tell the outcomes
                // apart; both also toast the server message.
                uc.openRemteSuccessdObs.set(!uc.openRemteSuccessdObs.get())
                ToastUtils.showShort(msg)
            }

            override fun onFailed(core: Int, msg: String) {
                uc.openRemteFaildObs.set(!uc.openRemteFaildObs.get())
                ToastUtils.showShort(msg)
            }
        })
    }


    /**
     * 设置邮箱top状态
     */
    fun setEmailTop(emailTop: Int) {
        val user = UserUtils.getInstance().login
        // Without a logged-in user this returns silently, with no toast, unlike onpenRemote.
        if (user == null) {
            return
        }
        val call = model!!.upDateUserEmailTop(emailTop)
        // SetEmailTopCallback receives emailTop so it can store the same value in the cached user
        // on success.
        HttpRequest.init(call).request(SetEmailTopCallback(emailTop))
    }

    fun setEmail(email: String) {
        val call = model!!.upDateUserEmail(email)
        HttpRequest.init(call).request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                // After the email is saved, a second request sets emailTop to 1; a failure there
                // is reported by SetEmailTopCallback, not here.
                setEmailTop(1)
            }

            override fun onFailed(core: Int, msg: String) {
                ToastUtil.showToast(msg)
            }
        })
    }

    fun logOff(password: String) {
        val call = model!!.logOff(password)
        HttpRequest.init(call).request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                ToastUtil.showToast(R.string.str_cancel_out_success)
                // Unlike LogoutCallback, no status request, delay or holder logout comes before
                // this; the view is signalled only after it.
                UserUtils.getInstance().logout()
                uc.onDeleteSuccessObs.set(!uc.onDeleteSuccessObs.get())
            }

            override fun onFailed(core: Int, msg: String) {
                ToastUtil.showToast(msg)
            }
        })
    }
}
