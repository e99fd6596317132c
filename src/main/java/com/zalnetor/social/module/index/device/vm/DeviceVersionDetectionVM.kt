/*
 * Fetches a device's firmware upgrade information and triggers an OTA update, exposing the results
 * through observable fields. getDeviceOtaContent copies hasNewVersion and prevVersion into their
 * own fields. It then stores the bean with its versionNumber rewritten into a display string.
 * otaDeviceCat1 only flips stateRefresh and toasts, and leaves any reload to whoever observes that
 * flag.
 */
package com.zalnetor.social.module.index.device.vm

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.DeviceOtaContentBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R

class DeviceVersionDetectionVM(
    val mApplication: Application,
    repository: SocialRepository
) : BaseViewModel<SocialRepository>(mApplication, repository) {

    val deviceOtaContentObs = ObservableField<DeviceOtaContentBean>()
    val isHasNewVersion = ObservableBoolean(false)
    val stateRefresh = ObservableBoolean(false)
    /**
     * Starts empty and is overwritten with the response's prevVersion.
     */
    val firmwareVersion = ObservableField("")


    // 设备固件更新
    fun otaDeviceCat1(id: Long) {
        HttpRequest.init(model.otaDeviceCat1Ota(id.toString())).bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    // Flipped on success only; a failed update just toasts the server message.
                    stateRefresh.set(!stateRefresh.get())
                    KLog.e("更新设备接口成功")
                    ToastUtils.showShort(R.string.str_device_updating)
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("更新设备失败${core}数据${msg}")
                    ToastUtils.showShort(msg)
                }
            })
    }


    // 获取设备升级内容
    fun getDeviceOtaContent(staffId: Long) {
        HttpRequest.init(model.getDeviceOtaContent(staffId.toString()))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<DeviceOtaContentBean?> {
                override fun onSuccess(msg: String, data: DeviceOtaContentBean?) {
                    data?.let {
                        isHasNewVersion.set(it.hasNewVersion)
                        // notifyChange makes observers rebind even when the value is unchanged.
                        isHasNewVersion.notifyChange()
                        firmwareVersion.set(it.prevVersion)
                        firmwareVersion.notifyChange()
                    }
                    deviceOtaContentObs.set(data)
                    // The stored bean is changed in place after set, so a version of 1.2 becomes
                    // the str_new_version_found text, two spaces, then 1.2. Because this change
                    // comes after set, the notifyChange that follows is what lets views see it.
                    deviceOtaContentObs.get()?.also {
                        it.versionNumber =
                            mApplication.getString(R.string.str_new_version_found) + "  ${it.versionNumber}"
                    }
                    deviceOtaContentObs.notifyChange()
                    KLog.e("获取设备升级内容成功${data}")
                }

                override fun onFailed(core: Int, msg: String) {
                    // Failure clears the bean, but isHasNewVersion and firmwareVersion keep their
                    // last values.
                    deviceOtaContentObs.set(null)
                    KLog.e("获取设备升级内容失败${core}数据${msg}")
                }
            })
    }


}
