/*
 * Runs the login and registration screen: a ViewPager holds a LoginFragment at page 0 and a
 * ResignFragment at page 1, and the view-model's observables flip between them while swapping tab
 * backgrounds and indicator icons. On first run a consent dialog that cannot be dismissed must be
 * answered. Accepting stores the consent, starts the server-IP and splash-photo requests when
 * online, and initialises UMeng analytics. Declining sends the user home and ends the process.
 * Text links open PrivacyUserActivity with privacyUser 1 for the user agreement and 0 for the
 * privacy policy, and two back presses within 2 seconds also leave the app.
 */
package com.zalnetor.main.module.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.HighlightSpan
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.NetUtils
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.main.AppViewModelFactory
import com.zalnetor.main.BR
import com.zalnetor.main.R
import com.zalnetor.main.databinding.MainLoginBinding
import com.zalnetor.main.module.guide.adapter.SectionsPagerAdapter
import com.zalnetor.main.module.login.login.LoginFragment
import com.zalnetor.main.module.login.resign.ResignFragment
import com.zalnetor.main.module.privacy.PrivacyUserActivity
import com.umeng.commonsdk.UMConfigure
import kotlin.system.exitProcess

/**
 * use   :登录、注册界面
 */
class LoginActivity :
    BaseActivity<MainLoginBinding,LoginMainVM>() {
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it, since the current time minus 0 is far above 2000.
     */
    private var exitTime: Long = 0
    /**
     * Page order matters: the observers treat index 0 as login and index 1 as registration.
     */
    private val fragments: ArrayList<BaseFragment<out ViewDataBinding, out BaseViewModel<HomeRepository>>> by lazy {
        arrayListOf (LoginFragment (), ResignFragment())
    }

    /**
     * These exact texts are the search targets of replaceSpan, so only places where they appear
     * verbatim in the tip strings become clickable.
     */
    private val userAgreement:String by lazy { getString(R.string.str_user_agreement) }
    private val privacyPolicy:String by lazy { getString(R.string.str_privacy_user) }
    /**
     * Extra passed by the launching screen; absent means false.
     */
    private val isDebugIpFailed by lazy { intent.getBooleanExtra("DebugIpFailed",false) }

    /**
     * Layout-stable plus fullscreen flags let the content draw under the now transparent status
     * bar.
     */
    override fun initParam() {
        super.initParam()
        val decorView: View = window.decorView
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        // Window features are only accepted before the content view is installed, so this has to
        // stay in initParam.
        supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_login
    }

    override fun initView(): ToolBar? {
        // Reports the failed IP lookup named by the launch extra.
        if (isDebugIpFailed){
            ToastUtils.showLong("获取IP错误，请重新选择IP")
        }
        binding.viewpager.setNoScroll(true)
        binding.viewpager.adapter = SectionsPagerAdapter(supportFragmentManager,fragments.toList())
        // With only two pages, keeping one offscreen page keeps both fragments alive when
        // switching.
        binding.viewpager.setOffscreenPageLimit(1)
        binding.viewpager.setCurrentItem(0)
        // Page 0 is shown first, so the registration indicator starts hidden and ivLogin keeps its
        // layout state.
        binding.ivResign.setVisibility(View.GONE)
        // The dialog appears on every launch until "isAgree" has been stored as true by its accept
        // button.
        if (!SharedUtils.getBoolean("isAgree")){
            protocolDialog()
        }
        // Shown only when there is no network at startup; networkErrorobs can show it later.
        if (!NetUtils.isConnected()){
            binding.btnOffline.setVisibility(View.VISIBLE)
        }
        // The checkbox state is restored from "LoginCheckBox" and written back on every toggle.
        binding.checkBox.isChecked = SharedUtils.getBoolean("LoginCheckBox")
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            SharedUtils.setBoolean("LoginCheckBox",isChecked)
        }

        // Without this movement method the HighlightSpan click handlers would not receive taps.
        binding.tvUrl.movementMethod = ClickableMovementMethod.getInstance()
        binding.tvUrl.text =
            getString(R.string.str_login_tip)
                .replaceSpan(userAgreement) {
                    SpannableString(userAgreement).setSpan(
                        HighlightSpan("#ed6a2c") {
                           // privacyUser 1 selects the user agreement page.
                           startActivity(PrivacyUserActivity::class.java,Bundle().apply {
                               putInt("privacyUser",1)
                           })
                        })
                }.replaceSpan(privacyPolicy) {
                    SpannableString(privacyPolicy).setSpan(
                        HighlightSpan("#ed6a2c") {
                            // privacyUser 0 selects the privacy policy page.
                            startActivity(PrivacyUserActivity::class.java,Bundle().apply {
                                putInt("privacyUser",0)
                            })
                        })
                }
        return null
    }

    private fun protocolDialog(){
        // Touching outside and the back key are both disabled, so the dialog only closes through
        // one of its two buttons.
        AnyLayer.dialog(context)
            .setContentView(R.layout.basic_core_protocol_dialog)
            .setBackgroundColorInt(resources.getColor(R.color.dialog_blur_bg))
            .setCancelableOnTouchOutside(false)
            .setCancelableOnClickKeyBack(false)
            .addDataBindCallback {
                val desc = it.findViewById<TextView>(R.id.tv_tip)
                val protocol = getString(R.string.mian_str_protocol)
                // The app name fills the format slot first, and the agreement and policy links are
                // then applied to the formatted text.
                val tip = String.format(protocol,getString(R.string.app_name))
                desc?.movementMethod = ClickableMovementMethod.getInstance()
                desc?.text = tip.replaceSpan(userAgreement) {
                    SpannableString(userAgreement).setSpan(
                        HighlightSpan("#ed6a2c") {
                            startActivity(PrivacyUserActivity::class.java,Bundle().apply {
                                putInt("privacyUser",1)
                            })
                        })
                }.replaceSpan(privacyPolicy) {
                    SpannableString(privacyPolicy).setSpan(
                        HighlightSpan("#ed6a2c") {
                            startActivity(PrivacyUserActivity::class.java,Bundle().apply {
                                putInt("privacyUser",0)
                            })
                        })
                }
            }
            .addOnClickListener({ objectAnyLayer, view ->
                objectAnyLayer.dismiss()
                // The dialog has already been dismissed here, whichever button was pressed.
                when(view.id){
                    R.id.fl_dialog_yes ->{
                        SharedUtils.setBoolean("isAgree", true)
                        // Both requests are started only when a connection exists; showDialog is
                        // called before them.
                        if (NetUtils.isConnected()){
                            showDialog()
                            viewModel.getServiceIp()
                            viewModel.getCoopenPhoto(context)
                        }
                        // The app key is chosen by isLdbConfig; it is passed together with the
                        // device brand as channel, the phone device type and an empty push secret.
                        var mPhone = if (AppConfigUtils.isLdbConfig()) "YOUR_UMENG_APPKEY_1" else "YOUR_UMENG_APPKEY_2"
                        UMConfigure.init(
                            context,
                            mPhone,
                            android.os.Build.BRAND,
                            UMConfigure.DEVICE_TYPE_PHONE,
                            ""
                        )
                    }
                    else ->{
                        // Declining clears the stored consent, so the dialog returns on the next
                        // launch, then opens the home screen and ends the process.
                        finish()
                        SharedUtils.setBoolean("isAgree", false)
                        val startMain = Intent(Intent.ACTION_MAIN)
                        startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startMain.addCategory(Intent.CATEGORY_HOME)
                        startActivity(startMain)
                        exitProcess(0)
                    }
                }
            },R.id.fl_dialog_yes,R.id.fl_dialog_no)
            .show()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The provider is scoped to this activity, so the same LoginMainVM is returned while the
     * activity lives.
     */
    override fun initViewModel(): LoginMainVM? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(activity.application)
        return ViewModelProviders.of(this, factory)[LoginMainVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //跳转登录界面
        viewModel.uc.loginObservable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Any change to loginObservable triggers this; the page check makes it act only
                // when moving from registration back to login.
                if (binding.viewpager.currentItem == 1){
                    binding.viewpager.setCurrentItem(0)
                    // Tab backgrounds are swapped so that the registration tab takes bg_signin_ui
                    // and the login tab is cleared.
                    binding.llRegistered.setBackgroundResource(R.drawable.bg_signin_ui)
                    binding.llLogin.background = null
                    binding.ivResign.setVisibility(View.GONE)
                    binding.ivLogin.setVisibility(View.VISIBLE)
                }
            }
        })

        //跳转注册
        viewModel.uc.resginObservable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Mirrors the login callback: it acts only when moving from page 0 to 1.
                if (binding.viewpager.currentItem == 0){
                    binding.viewpager.setCurrentItem(1)
                    binding.llLogin.setBackgroundResource(R.drawable.bg_login_ui)
                    binding.llRegistered.background = null
                    binding.ivResign.setVisibility(View.VISIBLE)
                    binding.ivLogin.setVisibility(View.GONE)
                }
            }
        })

        // Once shown, the offline button is never hidden again by this activity.
        viewModel.uc.networkErrorobs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.btnOffline.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * For example, a press at t=10000 with exitTime 0 gives 10000 > 2000, so the toast shows and
     * exitTime becomes 10000. A second press at t=11500 gives 1500, which is not above 2000, so
     * the app exits.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(applicationContext, Utils.getContext().getString(R.string.blu_press_again_exit), Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startMain.addCategory(Intent.CATEGORY_HOME)
                startActivity(startMain)
                System.exit(0)
            }
            // Back key-down returns false without calling super, so Activity's default back
            // handling is skipped for it; other keys and actions go to super.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun isPermission(): Boolean {
        return XXPermissions.isGranted(
            context,
            Permission.READ_PHONE_STATE
        )
    }
}
