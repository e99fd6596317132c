/*
 * Wraps two callback-based HTTP requests as suspend functions: one loads a page of the user's
 * devices and one loads a device's bound commands. A coroutine caller gets the list directly. Each
 * bridge resumes once, with the server's items on success or an empty list on failure. A failed
 * call therefore looks like an empty result to the caller, apart from the toast it shows. The
 * device-list call also stores the whole response in userDevicesBean as a side effect.
 */
package com.zalnetor.social.module.index.device.vm

import android.app.Application

import androidx.databinding.ObservableBoolean

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.CommandsBindingBean
import com.zalnetor.basic_res.dao.device.UserDevicesBean
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.basic_res.retrofit.SocialRepository

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceControllerVM(
    val mApplication: Application,
    repository: SocialRepository
) : BaseViewModel<SocialRepository>(mApplication, repository) {
    var userDevicesBean: UserDevicesBean? = null
    val selectIntent = ObservableBoolean()
    /**
     * Flips selectIntent on every click, so a listener on the flag fires each time while the value
     * itself just alternates.
     */
    var onClickAddEquipment = BindingCommand<Any>({ selectIntent.set(!selectIntent.get()) })
    var position = 0

    /**
     * The page size is fixed at 10. The items are copied into a new ArrayList, and a null body or
     * null items list becomes an empty list.
     */
    suspend fun getUserDeviceListSuspending(page: Int) = suspendCancellableCoroutine<ArrayList<UserItemDevicesBean>> { continuation ->

        HttpRequest.init(model.getUserDevices(page, 10))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<UserDevicesBean?> {
                override fun onSuccess(msg: String, data: UserDevicesBean?) {
                    KLog.e("用户设备成功列表${data}")
                    if (continuation.isActive) {
                        // The field is written only while the coroutine is still active, so a
                        // cancelled call keeps the previous response.
                        userDevicesBean = data
                        continuation.resume(ArrayList(data?.items ?: emptyList()))
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("用户设备失败列表${core}${msg}")
                    ToastUtils.showShort(msg)
                    if (continuation.isActive) {
                        // Failure resumes normally with an empty list rather than throwing, so
                        // callers never see an exception from this path.
                        continuation.resume(arrayListOf())
                    }
                }
            })

        // The handler only logs; the request keeps running and its callbacks find the continuation
        // inactive.
        continuation.invokeOnCancellation {
            KLog.d("getUserDeviceListSuspending coroutine cancelled for page $page")
        }
    }

    /**
     * Calls the repository with fixed arguments 0 and 100 for the given device. Both outcomes call
     * dismissDialog even though this method never shows a dialog, so a dialog opened by the caller
     * closes when the result arrives.
     */
    suspend fun getCommandsBindingBean(userDevicesId: Int ) = suspendCancellableCoroutine<ArrayList<CommandsBindingBean.ItemsDTO>> { continuation ->

        HttpRequest.init(model.getCommandsBindingBean(userDevicesId,0, 100))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<CommandsBindingBean?> {
                override fun onSuccess(msg: String?, data:  CommandsBindingBean?) {
                    KLog.e("获取指令列表成功${data}")
                    dismissDialog()
                    if (continuation.isActive) {
                        continuation.resume(ArrayList(data?.items ?: emptyList()))
                    }
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("获取指令列表失败${core}${msg}")
                    ToastUtils.showShort(msg)
                    dismissDialog()
                    if (continuation.isActive) {
                        continuation.resume(arrayListOf())
                    }
                }
            })

        continuation.invokeOnCancellation {
            KLog.d("getCommandsBindingBean 取消了")
        }
    }



}
