/*
 * Login screen fragment bound to LoginVM. It drives a LoadingButton from the view model's start,
 * fail and complete flags, and opens a country picker whose result sets the dial prefix. It also
 * holds a host selector that writes a base URL to the ODMASTER_HSOT preferences under HostUrl. It
 * then restarts the process through an AlarmManager pending intent, so the new host is read on a
 * fresh start. One shared callback is registered on four view-model observables and tells them
 * apart by which one changed.
 */
package com.zalnetor.main.module.login.login

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.drake.engine.utils.throttleClick
import com.ixnoza.loadingbutton.LoadingButton
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.EditDialog
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.main.AppViewModelFactory
import com.zalnetor.main.BR
import com.zalnetor.main.R
import com.zalnetor.main.databinding.MainLoginFrgBinding
import com.zalnetor.main.wiget.countrypick.PickActivity
import kotlin.system.exitProcess

/**
 * 登录fragment
 */
class LoginFragment : BaseFragment<MainLoginFrgBinding, LoginVM>() {
    /**
     * Chosen by AppConfigUtils.isLdbConfig. defValueIp is also the fallback when no HostUrl is
     * stored.
     */
    private val defValueIp: String =
        if (AppConfigUtils.isLdbConfig) {
            "http://second.backend.example/"
        } else {
            "https://main.backend.example/"
        }
    /**
     * Label for the first sheet item, paired with defValueIp under the same config switch.
     */
    private val defValueText: String =
        if (AppConfigUtils.isLdbConfig) {
            "站点B"
        } else {
            "站点A"
        }
    /**
     * Dial prefix shown until the country picker returns one.
     */
    private val DEFAULT_COUNTRY = "1"//默认国家编号
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): Int {
        return R.layout.main_login_frg
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): LoginVM {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory).get(LoginVM::class.java)
    }

    override fun initView(): ToolBar? {
        // The password field starts masked, matching ivPassword's unselected state that the toggle
        // below relies on.
        viewModel.currentPrefixObs.set(DEFAULT_COUNTRY)//设置默认国家
        //默认隐藏密码
        binding.etLoginPwd.transformationMethod =
            PasswordTransformationMethod.getInstance()
        initLoadingButton()
        val updateUrl = SPUtil.newInstance("ODMASTER_HSOT")
            .get("HostUrl", defValueIp)
        KLog.e("切换之后的当前IP是！！！$updateUrl")
        // Maps the stored URL to a label. Any URL not listed, including one typed in the custom
        // dialog, gets the custom label. The button is then hidden, so the selector below is
        // reachable only if its visibility changes.
        binding.btnIp.text = when (updateUrl) {
            "https://main.backend.example/" -> {
                "站点A（仅测试）"
            }

            "http://192.168.0.130:8888/" -> {
                "本地（仅测试）"
            }
            "http://second.backend.example/" -> {
                "站点B（仅测试）"
            }
            "http://us.backend.example/" -> {
                "美国（仅测试）"
            }
            else -> {
                "自定义（仅测试）"
            }
        }
        binding.btnIp.setVisibility(View.GONE)
        viewModel.getLocalAccount()
        viewModel.setIsSave()

        // Each sheet item writes HostUrl and then restarts. The label set just before is lost with
        // the process and rebuilt from HostUrl on the next start.
        binding.btnIp.setOnClickListener {
            BottomDialog.with(context).initSheet()
                .addSheetItem(defValueText) {
                    binding.btnIp.text = defValueText
                    SPUtil.newInstance("ODMASTER_HSOT").updata("HostUrl", defValueIp)
                    restart()
                }
                .addSheetItem("美国") {
                    binding.btnIp.text = "美国"
                    SPUtil.newInstance("ODMASTER_HSOT")
                        .updata("HostUrl", "http://us.backend.example/")
                    restart()
                }
                .addSheetItem("本地") {
                    binding.btnIp.text = "本地"
                    SPUtil.newInstance("ODMASTER_HSOT").updata("HostUrl", "http://192.168.0.130:8888/")
                    restart()
                }
                .addSheetItem("自定义") {
                    binding.btnIp.text = "自定义"
                    EditDialog.with(context).setTitle("输入IP")
                        .setOnUpdateListener { dialog: Layer?, content: String ->
                            SPUtil.newInstance("ODMASTER_HSOT").updata("HostUrl", "http://$content/")
                            restart()
                        }.show()
                }
                .showSheet()
        }
        //密码明文显示或密文显示的切换
        binding.ivPassword.setOnClickListener {
            // isSelected records whether the password is shown as plain text, so each tap flips
            // both the transformation and the flag together.
            if (binding.ivPassword.isSelected) {
                //设置EditText的密码为不可见的
                binding.etLoginPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                //第一个参数true为明文，false为密文
                binding.ivPassword.isSelected = false
            } else {
                //设置EditText的密码为可见的
                binding.etLoginPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                //第一个参数true为明文，false为密文
                binding.ivPassword.isSelected = true
            }
            //切换后将EditText光标置于末尾
            binding.etLoginPwd.setSelection(binding.etLoginPwd.text.toString().length)
        }
        // throttleClick drops rapid repeat taps, so one burst of clicks starts a single login.
        binding.btnRegistered.throttleClick {
            viewModel.startLogin()
        }
        return null
    }

    /**
     * Loading graphics scale with text size. At 40 px text the stroke is 5 (40 × 0.14 = 5.6,
     * truncated) and the end drawable is 80. onLoadingStart blanks the label while loading, and
     * setRestoreTextWhenEnd brings it back when loading ends.
     */
    private fun initLoadingButton() {
        binding.btnRegistered
            .setEnableShrink(false)
            .setDisableClickOnLoading(true)
            .setShrinkDuration(450)
            .setRestoreTextWhenEnd(true)
            .setLoadingStrokeWidth((binding.btnRegistered.textSize * 0.14f).toInt())
            .setLoadingPosition(0)
            .setEndDrawableKeepDuration(400)
            .setLoadingEndDrawableSize((binding.btnRegistered.textSize * 2).toInt())
            .setOnLoadingListener(object : LoadingButton.OnLoadingListenerAdapter() {
                override fun onLoadingStart() {
                    super.onLoadingStart()
                    binding.btnRegistered.text = ""
                }
            })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.startObservable.addOnPropertyChangedCallback(propertyChanged)
        viewModel.uc.failObservable.addOnPropertyChangedCallback(propertyChanged)
        viewModel.uc.completeObservable.addOnPropertyChangedCallback(propertyChanged)
        viewModel.uc.countryObs.addOnPropertyChangedCallback(propertyChanged)
    }

    /**
     * Compares the sender against each observable, so one instance serves all four; the flags'
     * values are never read, only their changes.
     */
    private val propertyChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (sender) {
                viewModel.uc.startObservable -> {
                    binding.btnRegistered.start()
                }
                viewModel.uc.failObservable -> {
                    binding.btnRegistered.fail()
                }
                viewModel.uc.completeObservable -> {
                    binding.btnRegistered.complete()
                }
                // Any change to countryObs opens PickActivity with request code 0; the answer
                // arrives in onActivityResult.
                viewModel.uc.countryObs -> {
                    val intent = Intent(context, PickActivity::class.java)
                    startActivityForResult(intent, 0)
                }
            }
        }
    }

    /**
     * Schedules the app's launch intent at RTC now plus 15 ms, then ends the process with exit
     * code 0. From Android 12 (S) a PendingIntent must declare mutability, hence FLAG_IMMUTABLE;
     * older versions use FLAG_UPDATE_CURRENT.
     */
    fun restart(): Unit {
        val context = requireContext()
        val intent = context.packageManager
            .getLaunchIntentForPackage(context.getPackageName())
        val restartIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                getContext(),
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        manager[AlarmManager.RTC, System.currentTimeMillis() + 15] = restartIntent // 稍后重启应用
        exitProcess(0)
    }

    override fun onResume() {
        super.onResume()
        // The button is cancelled on every resume, so a loading state left when the screen was
        // covered is not shown on return.
        binding.btnRegistered.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker's result code is handled, whatever the request code; data is then
        // required to be non-null. A missing country extra falls back to 1, the same as
        // DEFAULT_COUNTRY.
        when (resultCode) {
            122354 -> {
                val prefix = data!!.getIntExtra("country", 1).toString()
                viewModel.currentPrefixObs.set(prefix)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
