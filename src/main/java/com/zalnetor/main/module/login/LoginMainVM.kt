/*
 * Backs the login landing screen. Its bound click commands toggle ObservableBoolean flags in uc
 * that the view watches, or switch the app to offline mode and open HomeActivity. getServiceIp
 * fetches an encrypted host configuration, then decrypts, parses and stores it through
 * HostProperties and resets the heartbeat session key, retrying every two seconds until a usable
 * config arrives. getCoopenPhoto downloads the first launch image only when its version differs
 * from the stored one. It records the saved path and that version together. onCreate ties a
 * Messenger message to the network-error flag.
 */
package com.zalnetor.main.module.login

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.CoopenBean
import com.zalnetor.basic_res.dao.IPBean
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.main.module.home.HomeActivity
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.http.pojo.UpdateHostGson
import com.zalnetor.soldera.protobuf.data.HeartBeatControl
import com.zalnetor.soldera.utils.AesEncryptionUtil
import com.zalnetor.soldera.utils.KeyPwdUtils
import com.zalnetor.social.utils.BitmapUtils
import com.zalnetor.social.utils.L
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginMainVM(application: Application, repository: HomeRepository) :
    BaseViewModel<HomeRepository>(application, repository) {
    /**
     * Each event flips a flag instead of setting it true, so a repeated event still fires a change
     * callback; observers must react to any change, not to the flag's value.
     */
    var uc: UIChangeObservable = UIChangeObservable()

    override fun onCreate() {
        super.onCreate()
        Messenger.getDefault().register(LoginMainVM::class.java.canonicalName) {
            // The message payload is ignored; only the toggle reaches the view.
            uc.networkErrorobs.set(!uc.networkErrorobs.get())
        }
    }

    //登录按钮的点击事件
    var onLoginClick: BindingCommand<*> = BindingCommand<Any?>(

    ) {
        uc.loginObservable.set(!uc.loginObservable.get())

    }

    //注册按钮的点击事件
    var onResginClick: BindingCommand<*> = BindingCommand<Any?>(

    ) {
        uc.resginObservable.set(!uc.resginObservable.get())
    }

    //离线按钮的点击事件
    var onOfflineClick: BindingCommand<*> = BindingCommand<Any?>(

    ) {
        // The offline flag is set on BaseApp before HomeActivity starts; nothing here clears it
        // again.
        BaseApp.setIsOffline(true)
        startActivity(HomeActivity::class.java)
    }

    /**
     * 获取服务器IP配置，失败时2秒后重试
     */
    fun getServiceIp() {
        // Retries below are launched in viewModelScope, so a pending retry is cancelled once this
        // view model is cleared.
        HttpRequest.init(model.serviceIp)
            .bindLifecycle(getLifecycleProvider())
            .request(object : HttpRequest.ResultCallback<IPBean?> {
                override fun onSuccess(msg: String?, keyBean: IPBean?) {
                    KLog.e("获取IP成功")
                    val mGson = Gson()
                    var updateHostGson: UpdateHostGson? = null
                    var result: String? = null
                    // Part 1: decrypt, falling back to the raw key on failure
                    try {
                        // The serviceIp field is decrypted with an AES key built from the bean's
                        // key. If decryption throws, result falls back to the bean's key string
                        // itself, which Part 2 then tries to parse as JSON.
                        result = AesEncryptionUtil.decrypt(
                            keyBean?.serviceIp,
                            KeyPwdUtils.toAesKey(keyBean?.key),
                            KeyPwdUtils.toAesIv("")
                        )
                    } catch (e: java.lang.Exception) {
                        result = keyBean?.key
                    }

                    // Part 2: Convert to nested data
                    try {
                        updateHostGson = mGson.fromJson(result, UpdateHostGson::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                    // A null config means a parse error, a null result or a null bean. It
                    // schedules another attempt after 2000 ms and returns before any stored host
                    // setting is touched, so the previous config stays in place.
                    if (updateHostGson == null) {
                        viewModelScope.launch {
                            delay(2000)
                            getServiceIp()
                        }
                        return
                    }

                    // Part 3: Store IP config
                    HostProperties.getInstance(Utils.getContext()).clearPreferences()
                    HostProperties.getInstance(Utils.getContext()).persistentUserIP(updateHostGson)
                    HeartBeatControl.getInstance().resetSessionKey()

                    dismissDialog()
                }

                // Every failure shows the message and retries after two seconds, with no limit on
                // attempts.
                override fun onFailed(core: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                    viewModelScope.launch {
                        delay(2000)
                        getServiceIp()
                    }
                }
            })
    }


    /**
     * Example: stored version 3 and server version 3 does nothing. Server version 4 loads
     * contentVOS[0].url through Glide and saves it as launcher.png. Version and path are stored
     * only when saveBitmap returns a path, so a failed save is tried again on the next call. Any
     * exception, including an empty contentVOS list, is caught and logged.
     */
    fun getCoopenPhoto(context: Context) {
        HttpRequest.init(model.getCoopen())
            .request(object : HttpRequest.ResultCallback<CoopenBean?> {
                override fun onSuccess(msg: String?, data: CoopenBean?) {
                    try {
                        if (SharedUtils.getPhotoVersion() == data?.version) {
                            // 该图片没有更新
                        } else {
                            //可以更新
                            data?.let { bean ->
                                val contentVOS = bean.contentVOS
                                contentVOS?.let {
                                    // 获取原始图像的 Bitmap 对象
                                    val originalBitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(it[0].url)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .submit()
                                        .get();
                                    val path1 = BitmapUtils.saveBitmap("launcher.png", originalBitmap)
                                    L.e("保存的路径" + path1)
                                    path1?.let {
                                        SharedUtils.setPhotoVersion(bean.version)
                                        SharedUtils.setPhoto(it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        L.e("异常" + e)
                    }

                }

                // Failures are ignored; the previously saved image and version are kept.
                override fun onFailed(core: Int, msg: String) {

                }
            })
    }

    /**
     * Owned by one LoginMainVM; the view registers callbacks on these fields.
     */
    class UIChangeObservable {
        //弹窗-登录
        val loginObservable = ObservableBoolean(false)

        //弹窗-注册
        val resginObservable = ObservableBoolean(false)
        //网络异常
        var networkErrorobs: ObservableBoolean = ObservableBoolean(false)
    }
}
