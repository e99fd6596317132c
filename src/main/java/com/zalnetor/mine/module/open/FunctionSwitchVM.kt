/*
 * Sends only the location setting to the server through MineRepository.upDateUserInfo, passing
 * null for every other field. It then reports success by updating the cached user, or failure by
 * toggling a flag the screen observes.
 */
package com.zalnetor.mine.module.open

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.retrofit.MineRepository

class FunctionSwitchVM(
    application: Application,
    model: MineRepository
) : BaseViewModel<MineRepository>(application, model) {

    // 更新用户信息失败时翻转其值，通知界面恢复定位开关
    val isUpDataUserinfoFailed = ObservableBoolean()

    /**
     * locationEnabled uses 0 for enabled and 1 for disabled, as sent by the activity. On success
     * the value is copied into the cached user so later reads of the switch state agree.
     */
    fun upDateUserInfo(locationEnabled: Int) {
        HttpRequest.init(
            model.upDateUserInfo(
                null, null, null, null, locationEnabled,
                null
            )
        ).request(object : HttpRequest.ResultCallback<Any?> {
            override fun onSuccess(msg: String?, data: Any?) {
                UserUtils.getInstance().user.locationEnabled = locationEnabled
                dismissDialog()
            }

            override fun onFailed(core: Int, msg: String) {
                ToastUtils.showShort(msg)
                // Toggles the flag instead of setting it to true, so every failure changes the
                // value and fires the callback, even on repeated failures.
                isUpDataUserinfoFailed.set(!isUpDataUserinfoFailed.get())
            }
        })
    }

}
