/*
 * Decides where the app goes after launch. It shows a full-screen background, then opens the login
 * or home screen. The choice depends on network state, the stored "isAgree" flag, whether an
 * account host is stored, saved login data and the phone-state permission. When no host is stored,
 * it asks LauncherNewVM for a splash photo and the service IP, then waits for the view model to
 * flip getIPSuccessUiObs. The callback registered in initViewObservable picks the destination
 * after a short delay. Every route ends with finish(), so the launcher never stays in the back
 * stack.
 */
package com.zalnetor.qxb.launcher

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.NetUtils
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.main.module.home.HomeActivity
import com.zalnetor.main.module.login.LoginActivity
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.controller.account.AccountHolder
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.controller.conference.ConversationsHolder
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.data.GroupsManager
import com.zalnetor.soldera.controller.friend.FriendHolder
import com.zalnetor.soldera.countrycode.CountryCodeHolder
import com.zalnetor.soldera.global.InitialWatcher
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.qxb.AppViewModelFactory
import com.zalnetor.qxb.R
import com.zalnetor.qxb.databinding.ActivityLauncherNewBinding
import com.zenbeza.string.StringUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 进入首页启动页新界面
class LauncherNewActivity : BaseActivity<ActivityLauncherNewBinding, LauncherNewVM>() {

    /**
     * Lays the content out behind the status bar and makes that bar transparent, so the background
     * image fills the whole screen.
     */
    override fun initParam() {
        super.initParam()
        activity.window.let {
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            it.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_launcher_new
    }


    override fun initVariableId(): Int {
        return 36
    }

    /**
     * Returns null because this screen has no toolbar. When another activity already sits below
     * this one in the task, it finishes at once, so the running task keeps its state and
     * initData's routing is skipped.
     */
    override fun initView(): ToolBar? {
        // 不是任务栈根时直接结束，避免状态被重置
        if (!isTaskRoot) {
            KLog.e("不需要，所以直接跳过，否则状态会重置")
            finish()
            return null
        }
        // A splash photo path saved earlier by getCoopenPhoto is used unless isTestLdb is set.
        // Otherwise the bundled image is loaded through Glide and set as the background once it is
        // ready.
        if (!TextUtils.isEmpty(SharedUtils.photo) && !AppConfigUtils.isTestLdb) {
            binding.imageView.background = Drawable.createFromPath((SharedUtils.photo))
        } else {
            Glide.with(this)
                .asDrawable()
                .load(R.drawable.bg_launch_main2)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        binding.imageView.background = drawable
                    }
                })
        }
        return null
    }

    override fun initData() {
        super.initData()

        // Offline, no request is made: a stored user plus the phone-state permission opens home,
        // and anything else opens login.
        if (!NetUtils.isConnected()) {
            if (UserUtils.getInstance().user == null || !isPermission()) {
                startActivity(LoginActivity::class.java)
            } else {
                startActivity(HomeActivity::class.java)
            }
            finish()
        } else {
            // Without the stored agreement flag the user goes straight to login, and no host
            // lookup happens.
            if (SharedUtils.getBoolean("isAgree")) {
                //1.获取serviceIP（未登陆）
                //2.自动登陆（以前登陆过并保存了账号密码）
                //3.手动登陆
                //有保存的账号密码就直接登陆，没有就跳转到登陆页面，然后进行后续动作
                KLog.e("这里判断以下有没有IP=" + HostProperties.getInstance(context).accountHost)
                // With no account host stored, the host must be fetched first. This branch does
                // not finish; navigation happens later in the getIPSuccessUiObs callback.
                if (HostProperties.getInstance(context).accountHost.isNullOrBlank()) {
                    viewModel.getCoopenPhoto(context)
                    viewModel.getServiceIp()
                } else {
                    //自动登录
                    if (UserUtils.getInstance().login != null) {
                        val loginAccount = UserUtils.getInstance().login
                        StringUtil.persistentPreferenceInfo(application, "isAutoLogin", true)
                        PTTClient.getInstance().accountManager().updateLoginAccount(loginAccount)
                        startActivity(HomeActivity::class.java)
                    } else {
                        startActivity(LoginActivity::class.java)
                    }
                    finish()
                }
            } else {
                startActivity(LoginActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Builds the view model through the app factory, which supplies the Application and the
     * HomeRepository that LauncherNewVM takes.
     */
    override fun initViewModel(): LauncherNewVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(LauncherNewVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Runs on each change of the flag. The view model toggles it rather than setting it to
        // true, so every successful IP fetch reaches this callback.
        viewModel.getIPSuccessUiObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                lifecycleScope.launch {
                    // Waits 1.5 s inside lifecycleScope, so the wait and the navigation are
                    // cancelled if the activity is destroyed first.
                    delay(1500)
                    //自动登录成功的话直接进入APP
                    if (UserUtils.getInstance().isLogin && PTTClient.getInstance().isLoginValid && isPermission() && PTTClient.getInstance().isProxyConnected) {
                        startActivity(HomeActivity::class.java)
                    } else {
                        //有保存的登录信息时更新登录账号并进入首页
                        if (UserUtils.getInstance().login != null) {
                            val loginAccount = UserUtils.getInstance().login
                            StringUtil.persistentPreferenceInfo(application, "isAutoLogin", true)
                            PTTClient.getInstance().accountManager().updateLoginAccount(loginAccount)
                            startActivity(HomeActivity::class.java)
                        } else {
                            // Before falling back to login, shared state is torn down when the
                            // permission is missing or the proxy is not connected.
                            if (!isPermission() || !PTTClient.getInstance().isProxyConnected) {
                                releaseAll()
                            }
                            startActivity(LoginActivity::class.java)
                        }
                    }

                    finish()
                }
            }
        })
    }

    //释放所有对象
    fun releaseAll() {
        // Resets the shared holders in turn: country codes, conferences, conversations, groups,
        // account (logout), friends, group manager data, chat and logging. It then sets
        // InitialWatcher.isInited to false.
        CountryCodeHolder.deInit()

        ConferencesHolder.release(context)

        ConversationsHolder.release(context)

        GroupsHodler.deInit()

        AccountHolder.Logout(context)

        FriendHolder.deInit()

        // 释放群组内部数据
        GroupsManager.deInit()

        ChatNewHolder.getInstance().deInit()
        MinaLog.deInt()
        InitialWatcher.isInited = false
    }

    /**
     * Only READ_PHONE_STATE is checked, and every route to home requires it.
     */
    fun isPermission(): Boolean {
        return XXPermissions.isGranted(context, Manifest.permission.READ_PHONE_STATE)
    }
}
