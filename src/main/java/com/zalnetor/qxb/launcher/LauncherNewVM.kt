/*
 * Fetches the launcher's remote data. getServiceIp downloads an encrypted host configuration,
 * decrypts and parses it, and stores it in HostProperties. It then resets the heartbeat session
 * key and toggles getIPSuccessUiObs, so the observing activity can navigate. getCoopenPhoto
 * downloads a splash image when the server's version differs from the stored one, saving the file
 * path and version in SharedUtils for later launches. The two requests run independently, and only
 * the IP request signals the UI.
 */
package com.zalnetor.qxb.launcher

import android.app.Application
import android.content.Context

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.CoopenBean
import com.zalnetor.basic_res.dao.IPBean
import com.zalnetor.basic_res.retrofit.HomeRepository
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.http.pojo.UpdateHostGson
import com.zalnetor.soldera.protobuf.data.HeartBeatControl
import com.zalnetor.soldera.utils.AesEncryptionUtil
import com.zalnetor.soldera.utils.KeyPwdUtils
import com.zalnetor.social.utils.BitmapUtils
import com.zalnetor.social.utils.L

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 启动页
class LauncherNewVM(
    application: Application,
    repository: HomeRepository
) : BaseViewModel<HomeRepository>(application, repository) {

    //监听IP是否成功
    val getIPSuccessUiObs = ObservableBoolean(false)

    /**
     * On failure it shows the message and retries after 2 s in viewModelScope. This repeats until
     * a request succeeds or the view model is cleared.
     */
    fun getServiceIp() {
        HttpRequest.init(model.getServiceIp())
            .bindLifecycle(this.lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<IPBean?> {
                override fun onSuccess(msg: String?, keyBean: IPBean?) {
                    val gson = Gson()
                    var json: String?
                    var updateHostGson: UpdateHostGson? = null
                    try {
                        // Decrypts serviceIp with a key derived from keyBean.key. If decryption
                        // throws, the raw key field is used as the JSON text instead.
                        json = AesEncryptionUtil.decrypt(
                            keyBean?.serviceIp,
                            KeyPwdUtils.toAesKey(keyBean?.key),
                            KeyPwdUtils.toAesIv("")
                        )
                    } catch (e: Exception) {
                        json = keyBean?.key
                    }
                    try {
                        // Malformed JSON is only logged and leaves updateHostGson null, and that
                        // value is still passed to persistentUserIP.
                        updateHostGson = gson.fromJson(json, UpdateHostGson::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                    // Host preferences are cleared first, then written from the newly parsed data.
                    HostProperties.getInstance(Utils.getContext()).clearPreferences()
                    HostProperties.getInstance(Utils.getContext())
                        .persistentUserIP(updateHostGson)
                    HeartBeatControl.getInstance().resetSessionKey()
                    // ObservableBoolean notifies only when its value changes, so toggling (false
                    // to true, or true to false) always fires the activity's callback.
                    getIPSuccessUiObs.set(!getIPSuccessUiObs.get())
                }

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
     * Unlike getServiceIp, this request has no lifecycle binding and no retry, and it never
     * signals the UI.
     */
    fun getCoopenPhoto(context: Context) {
        HttpRequest.init(model.getCoopen())
            .request(object : HttpRequest.ResultCallback<CoopenBean?> {
                override fun onSuccess(msg: String?, data: CoopenBean?) {
                    try {
                        // Downloads only when data is present and its version differs from the
                        // stored one. For example, stored "3" and server "4" triggers a download,
                        // while equal versions skip it.
                        if (SharedUtils.photoVersion != data?.version && data != null) {
                            data.contentVOS?.apply {
                                // Only the first entry's url is used, and an empty list throws and
                                // is caught below. futureTarget.get() blocks until Glide has
                                // loaded the bitmap, with disk caching enabled.
                                val futureTarget = Glide.with(context).asBitmap()
                                    .load(this[0].url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .submit()
                                val bitmap = futureTarget.get()
                                var path = BitmapUtils.saveBitmap("launcher.png", bitmap)
                                L.e("保存的路径${path}")
                                // Version and path are stored only when the save returned a path,
                                // so a failed save keeps the previously stored photo.
                                path?.apply {
                                    val version: String = data.version
                                    SharedUtils.photoVersion = version
                                    SharedUtils.photo = this
                                }
                            }
                        }
                    } catch (E: Exception) {
                        // Any failure, including the download or the save, is only logged and
                        // leaves the stored photo values unchanged.
                        L.e("异常$E")
                    }
                }

                // A failed request is ignored, and the activity keeps whatever photo path is
                // already stored.
                override fun onFailed(core: Int, msg: String) {}
            })
    }

}
