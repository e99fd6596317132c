/*
 * Loads, adds and switches the talk groups of one device identified by staffId, and reports
 * results to the UI through observable fields. A successful load replaces the group list. Every
 * other outcome is signalled by flipping an ObservableBoolean, so views must react to the change
 * rather than read the value. addPocRadioGroup opens a loading dialog and closes it on either
 * outcome. cutGroup only closes one, so the caller is responsible for opening it.
 */
package com.zalnetor.social.module.index.device.vm

import android.app.Application
import android.content.Context

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.dao.device.PocRadioGroupBean
import com.zalnetor.basic_res.retrofit.SocialRepository

class DevicePoCRadioGroupVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application, repository) {

    /**
     * Holds the groups from the last successful load; bound views are notified by clear and
     * addAll.
     */
    val pocRadioGroupList: ObservableArrayList<PocRadioGroupBean> = ObservableArrayList()

    /**
     * Flipped after every successful load; its value carries no meaning beyond the change.
     */
    val stateRefresh = ObservableBoolean(false)

    val showError = ObservableBoolean(false)

    val isAddRefresh = ObservableBoolean(false)

    val isSwitchGroup = ObservableBoolean(false)

    /**
     * Read once when the view model is built, so later changes to the stored user are not seen. It
     * falls back to 0 when there is no user or no auto group id.
     */
    val isDefaultGroupId = UserUtils.getInstance()?.user?.autoGroupId ?: 0

    fun getPocRadioGroup(staffId: Long) {
        HttpRequest.init(model.getPocRadioGroupList(staffId.toString()))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<List<PocRadioGroupBean>?> {
                override fun onSuccess(msg: String?, data: List<PocRadioGroupBean>?) {
                    KLog.e("请求成功${data}")
                    // Clearing first makes the list mirror the response exactly; a null body
                    // leaves it empty.
                    pocRadioGroupList.clear()
                    data?.let { pocRadioGroupList.addAll(it) }
                    stateRefresh.set(!stateRefresh.get())
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("请求失败${core}${msg}")
                    ToastUtils.showShort(msg)
                    // The list is left untouched on failure, so the previously loaded groups stay
                    // visible.
                    showError.set(!showError.get())
                }
            })
    }

    /**
     * isAdd only gates the success signal; failure flips isAddRefresh whatever isAdd is. A 503
     * shows the server message in a TipSingleDialog, but with a null context nothing is shown at
     * all, not even a toast.
     */
    fun addPocRadioGroup(context: Context?, staffId: Long, groups2: String, isAdd: Boolean = false) {
        showDialog()
        KLog.e(staffId.toString() + groups2)
        HttpRequest.init(model.addPocRadioGroup(staffId.toString(), groups2))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<String?> {
                override fun onSuccess(msg: String?, data: String?) {
                    KLog.e("请求成功${data}$msg")
                    // The toast shows the response data string, not msg.
                    ToastUtils.showShort(data)
                    if (isAdd) {
                        isAddRefresh.set(!isAddRefresh.get())
                    }
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("请求失败${core}${"  "}${msg}")
                    isAddRefresh.set(!isAddRefresh.get())
                    dismissDialog()
                    if (core== 503){
                        context?.let {
                            TipSingleDialog.with(it).setTip(msg).show()
                        }
                    }else{
                        ToastUtils.showShort(msg)
                    }
                }

            })
    }

    /**
     * A failed switch only toasts and does not flip isSwitchGroup, so observers of that flag react
     * to successes only.
     */
    fun cutGroup(staffId: Long, groups2: String) {
        KLog.e("设备ID：$staffId" + "   群组ID：$groups2")
        HttpRequest.init(model.cutGroup(staffId.toString(), groups2))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String?, data: Any?) {
                    KLog.e("请求成功${data}$msg")
                    isSwitchGroup.set(!isSwitchGroup.get())
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("请求失败$core$msg")
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }

            })
    }


}
