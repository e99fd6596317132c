/*
 * Runs the settings screen: it shows the stored user flags, the cache size and the app version,
 * and passes switch toggles and dialog input to SettingControllerVM. `initView` reads
 * `viewModel.entity` once to set the starting switch states and wires the cache-clean button.
 * `initViewObservable` reacts to the view model's `uc` events, which drive the `btnLoginout`
 * LoadingButton and end in `SdkApp` logout. The remote, email and delete requests each start from
 * a dialog here, and their results come back through those `uc` events. The `openRemote` flag on
 * the `UserUtils` user is written by several of these handlers.
 */
package com.zalnetor.mine.module.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.engine.utils.throttleClick
import com.ixnoza.loadingbutton.LoadingButton
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.dialog.EditDialog
import com.zalnetor.basic_core.dialog.NetTipDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.greendao.ManagerFactory
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.Utils.CleanMessageUtil
import com.zalnetor.mine.databinding.MineSettingBinding
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zenbeza.string.StringUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingControllerActivity : BaseActivity<MineSettingBinding, SettingControllerVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.mine_setting
    }

    override fun initView(): ToolBar {
        // When `openRemote` is 1, the switch is turned on, disabled and hidden, and the `txtOpen`
        // label is shown in its place, so this screen offers no way to turn it off.
        if (viewModel.entity.get() != null && viewModel.entity.get()!!.openRemote == 1) {
            binding.btnSsw.setOn(true)
            binding.btnSsw.isEnabled = false
            binding.btnSsw.visibility = View.GONE
            binding.txtOpen.visibility = View.VISIBLE
        }
        // `emailTop` 1 means on, matching the `setEmailTop(1)` and `setEmailTop(2)` calls in the
        // email switch listener.
        if (viewModel.entity.get() != null && viewModel.entity.get()!!.emailTop == 1) {
            binding.btnSswEmail.setOn(true)
        }
        // If the size cannot be computed, the exception is printed and `tvCache` keeps its layout
        // text.
        try {
            binding.tvCache.text = CleanMessageUtil.getTotalCacheSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initLoadingButton()

        // Once the exemption is granted, the switch is turned on and disabled. The state is read
        // only here, so a grant made later in system settings appears only when this screen is set
        // up again.
        val isIgnoring = isIgnoringBatteryOptimizations()
        if (isIgnoring) {
            binding.btnSswBattery.isEnabled = false
        }
        binding.btnSswBattery.setOn(isIgnoring)
        // The label is built as the localized prefix, a full-width colon, then the version name.
        binding.tvUpdate.text = getString(R.string.mine_latest_version) + "：" + Utils.getVersionName()
        binding.btnClean.throttleClick {
            // "context" here is the clicked view's context
            lifecycleScope.launch {
                // Deletes every model and funs record, clears the cache, waits one second so the
                // tip dialog stays visible, then refreshes the size and broadcasts "CLEAN_CACHE".
                // If any step throws, all of the steps after it are skipped.
                try {
                    val netTipDialog = NetTipDialog(context)
                    netTipDialog.setTip("Cleaning...")
                    ManagerFactory.getInstance().modelManager.deleteAll();
                    ManagerFactory.getInstance().funsManager.deleteAll()
                    CleanMessageUtil.clearAllCache(context)
                    delay(1000)
                    netTipDialog.dismissDialog()
                    binding.tvCache.text = CleanMessageUtil.getTotalCacheSize(context)
                    Messenger.getDefault().sendNoMsg("CLEAN_CACHE")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // The Bluetooth config row and view stay hidden unless the Ldb config is active.
        if (AppConfigUtils.isLdbConfig()) {
            binding.llBluConfig.visibility = View.VISIBLE
            binding.bluConfigView.visibility = View.VISIBLE
        }

        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return com.zalnetor.mine.BR.viewModel;
    }

    override fun initViewModel(): SettingControllerVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SettingControllerVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.startObservable.onChanged {
            binding.btnLoginout.start()
        }
        // A failed exit still logs out locally: the user is cleared through `UserUtils`, the
        // button shows `fail()`, and after 300 ms it completes and `SdkApp` logs out, the same
        // ending as the success path.
        viewModel.uc.failObservable.onChanged {
            binding.btnLoginout.fail()
            ToastUtils.showShort(R.string.social_exit_failed)
            UserUtils.getInstance().logout()
            lifecycleScope.launch {
                delay(300)
                binding.btnLoginout.complete()
                SdkApp.getInstance().logOut()
            }

        }
        viewModel.uc.completeObservable.onChanged {
            lifecycleScope.launch {
                // The 300 ms wait lets the button's end state show before the logout runs.
                delay(300)
                binding.btnLoginout.complete()
                SdkApp.getInstance().logOut()
            }
        }
        viewModel.uc.openRemteSuccessdObs.onChanged {
            binding.btnSsw.isEnabled = false
            binding.btnSsw.visibility = View.GONE
            binding.txtOpen.visibility = View.VISIBLE
            // On success the flag is saved through `updateUser`. The failure path below sets it to
            // 0 only on the in-memory user.
            UserUtils.getInstance().user.openRemote = 1
            UserUtils.getInstance().updateUser(UserUtils.getInstance().user)
        }
        viewModel.uc.openRemteFaildObs.onChanged {
            binding.btnSsw.isEnabled = true
            binding.btnSsw.setOn(false)
            binding.btnSsw.visibility = View.VISIBLE
            binding.txtOpen.visibility = View.GONE
            UserUtils.getInstance().user.openRemote = 0
        }
        // Only the switch-on transition asks for a password. Its result returns through
        // `openRemteSuccessdObs` or `openRemteFaildObs`, and cancelling resets the switch to off.
        binding.btnSsw.setOnSwitchStateChangeListener { on ->
            if (on) {
                EditDialog.with(context)
                    .setTip(getString(com.zalnetor.basic_res.R.string.mine_enter_password))
                    .setTitle(getString(com.zalnetor.basic_res.R.string.mine_verify_password))
                    .setOnUpdateListener{ layer, content ->
                        viewModel.onpenRemote(content)
                        layer.dismiss()
                    }
                    .setOnNoListener{ layer ->
                        binding.btnSsw.isEnabled = true
                        binding.btnSsw.setOn(false)
                        UserUtils.getInstance().user.openRemote = 0
                    }
                    .show()
            }
        }
        binding.btnSswEmail.setOnSwitchStateChangeListener { on ->
            if (on) {
                // The email dialog appears only when an entity exists and its email is empty. With
                // a null entity, control goes straight to `setEmailTop(1)`.
                if (viewModel.entity.get() != null && StringUtils.isEmpty(viewModel.entity.get()!!.email)) {
                    EditDialog.with(context)
                        .setTip(getString(com.zalnetor.basic_res.R.string.mine_enter_email))
                        .setTitle(getString(com.zalnetor.basic_res.R.string.mine_email_subscription))
                        .setAllowEmpty(false)
                        .setOnUpdateListener { layer, content ->
                            viewModel.setEmail(content)
                            layer.dismiss()
                        }
                        .setOnNoListener { layer ->
                            binding.btnSswEmail.setOn(false)
                        }
                        .show()
                    // Returning here means `setEmailTop` is not sent until an email has been
                    // entered. Cancelling the dialog turns the switch back off.
                    return@setOnSwitchStateChangeListener
                }
                viewModel.setEmailTop(1)
            } else {
                viewModel.setEmailTop(2)
            }


        }
        binding.btnSswBattery.setOnSwitchStateChangeListener { on ->
            if (on) {
                try {
                    // Opens the system prompt that exempts this package from battery optimization.
                    // Turning the switch off does nothing, and the prompt's result is not read
                    // back.
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:${packageName}")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The confirm action belongs to `SettingControllerActivityCloseAppConfirmListener`, which
        // is given this activity.
        viewModel.uc.onCloseClicksObs.onChanged {
            TipDialog.with(context).setTip(getString(R.string.social_str_close_app_tip))
                .setOnClickListener(SettingControllerActivityCloseAppConfirmListener(this)).show()
        }
        viewModel.uc.onDeleteObs.onChanged {
            EditDialog.with(context)
                .setTitle(getString(com.zalnetor.basic_res.R.string.mine_delete_account))
                .setTip(getString(com.zalnetor.basic_res.R.string.main_confirm_password))
                .setPassWordType(true)
                .setOnUpdateListener { layer, content ->
                    if ("" != content.trim { it <= ' ' }) {
                        viewModel.logOff(StringUtil.getMD5Str(content))
                        layer.dismiss()
                    } else {
                        ToastUtils.showShort(R.string.main_password_can_not_empty)
                    }
                }
                .show()
        }
        // The deletion waits 200 ms, logs out of the PTT account, waits 300 ms more, completes the
        // button, then runs `SdkApp` logout.
        viewModel.uc.onDeleteSuccessObs.onChanged {
            lifecycleScope.launch {
                delay(200)
                PTTClient.getInstance().accountManager().logout()
                delay(300)
                binding.btnLoginout.complete()
                SdkApp.getInstance().logOut()
            }
        }
    }

    /**
     * The sizes scale with the button's text size. For example, a text size of 40 px gives a
     * stroke of (0.14 × 40 = 5.6) → 5 px and an end drawable of 80 px.
     */
    private fun initLoadingButton() {
        val textSize = binding.btnLoginout.textSize

        binding.btnLoginout
            .setEnableShrink(false)
            .setDisableClickOnLoading(true)
            .setShrinkDuration(450)
            .setRestoreTextWhenEnd(true)
            .setLoadingStrokeWidth((0.14f * textSize).toInt())
            .setLoadingPosition(0)
            .setEndDrawableKeepDuration(400)
            .setLoadingEndDrawableSize((textSize * 2).toInt())
            .setOnLoadingListener(object : LoadingButton.OnLoadingListenerAdapter() {
                override fun onLoadingStart() {
                    super.onLoadingStart()
                    // The label is cleared while loading. `setRestoreTextWhenEnd(true)` brings it
                    // back when loading ends.
                    binding.btnLoginout.text = ""
                }
            })
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        // A null `PowerManager` makes this return false, so the battery switch then starts off and
        // enabled.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        powerManager?.let {
            return powerManager.isIgnoringBatteryOptimizations(packageName)
        }

        return false
    }
}
