/*
 * On a successful emailTop update it writes the new value into the cached user and saves it; on
 * failure it only shows the server message.
 */
package com.zalnetor.mine.module.setting

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.soldera.utils.ToastUtil

class SetEmailTopCallback(private val emailTop:Int) : HttpRequest.ResultCallback<Any> {


    override fun onSuccess(msg: String, data: Any?) {
        ToastUtil.showToast("Successful operation")
        val user = UserUtils.getInstance().user
        user.emailTop = emailTop
        UserUtils.getInstance().saveUser(user)

    }

    override fun onFailed(core: Int, msg: String) {
        ToastUtil.showToast(msg)

    }
}
