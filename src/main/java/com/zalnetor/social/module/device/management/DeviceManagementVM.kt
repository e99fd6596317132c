/*
 * Provides the device management screen with two network operations on SocialRepository, both sent
 * through HttpRequest and bound to lifecycleProvider. getGroupCreatorList turns the callback
 * request into a suspending call, so the activity can await a list. joinOrLeaveGroup sends a
 * membership change while a dialog is shown. If that request fails, it flips the row's isInGroup
 * flag back and notifies the bound view.
 */
package com.zalnetor.social.module.device.management

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.http.HttpRequest.ResultCallback
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SmartDelayUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DeviceManagementVM(
    application: Application,
    socialRepository: SocialRepository
) : BaseViewModel<SocialRepository>(application, socialRepository) {
    /**
     * 获取分组设备列表
     */
    suspend fun getGroupCreatorList(groupId: Int, templateName: String? = null): ArrayList<DevicesByGroupIdBean> {
        // A failure resumes with an empty list rather than throwing, so the caller gets the same
        // result as when there are no devices. The isActive checks skip resuming a coroutine that
        // has already been cancelled, for example by a newer refresh.
        return suspendCancellableCoroutine { conti ->
            HttpRequest.init(model.getDevicesByGroupIdList(groupId.toString(), templateName))
                .bindLifecycle(lifecycleProvider)
                .request(object : ResultCallback<List<DevicesByGroupIdBean>> {
                    override fun onSuccess(msg: String, data: List<DevicesByGroupIdBean>?) {
                        KLog.e("获取设备信息成功=$data")
                        // Null data becomes an empty ArrayList, so the caller always receives a
                        // non-null list.
                        if (conti.isActive) conti.resume(ArrayList(data ?: emptyList()))
                    }

                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("获取设备信息失败=$core${msg}")
                        ToastUtils.showShort(msg)
                        if (conti.isActive) conti.resume(arrayListOf())
                    }
                })
        }
    }

    fun joinOrLeaveGroup(userId: Int, groupId: Int, operation: Int,itemData : DevicesByGroupIdBean){
        viewModelScope.launch {
            // Recorded before the dialog opens, so SmartDelayUtil can compare the elapsed time
            // with the 1200 ms passed to it before dismissing.
            val startTime = System.currentTimeMillis()
            showDialog()
            KLog.e("userId=${userId},groupId=${groupId},operation=${operation}")
            HttpRequest.init(model.joinOrLeaveGroup(userId.toString(),groupId.toString(),operation))
                .bindLifecycle(lifecycleProvider)
                .request(object : ResultCallback<Any> {
                    override fun onSuccess(msg: String, data: Any?) {
                        KLog.e("成功")
                        SmartDelayUtil.execute(viewModelScope, startTime, 1200L) { dismissDialog() }
                    }
                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("失败${core}${msg}")
                        ToastUtils.showShort(msg)
                        // Undoes the flip the activity made before sending the request. For
                        // example, a row set to 0 goes back to 1, and notifyChange redraws its
                        // checkbox.
                        itemData.isInGroup = if(itemData.isInGroup != 1) 1 else 0
                        itemData.notifyChange()
                        SmartDelayUtil.execute(viewModelScope, startTime, 1200L) { dismissDialog() }
                    }
                })
        }

    }
}
