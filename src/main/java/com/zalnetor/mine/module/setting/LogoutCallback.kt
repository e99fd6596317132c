/*
 * Handles the reply to the logout request sent by SettingControllerVM.onLogoutClick. Success
 * resets call state and clears session data in a coroutine, and either outcome signals the view by
 * flipping a flag in vm.uc.
 */
package com.zalnetor.mine.module.setting

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.controller.conference.ConversationsHolder
import com.zalnetor.soldera.controller.data.RequestOrderProvider
import com.zalnetor.soldera.utils.VibratorUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoutCallback(private val vm: SettingControllerVM) : HttpRequest.ResultCallback<Any> {


    override fun onSuccess(msg: String, data: Any?) {
        KLog.e("退出登录")
        // viewModelScope lets delay suspend without blocking, and clearing the view model cancels
        // the remaining steps.
        vm.viewModelScope.launch{

            val application = vm.mApplication
            application.sendBroadcast(Intent("com.zenbeza.movnow.conference.CALL_RESET"))
            VibratorUtil.stopVibrator()

            ConferencesHolder.logout(application)
            ConversationsHolder.logout(application)

            delay(500)
            RequestOrderProvider.requestSetUserStatus(application,0)
            UserUtils.getInstance().logout()
            // Negating the value guarantees a change, so observers fire on every logout.
            vm.uc.completeObservable.set(!vm.uc.completeObservable.get())
        }



    }

    override fun onFailed(core: Int, msg: String) {
        vm.uc.failObservable.set(!vm.uc.failObservable.get())
    }
}
