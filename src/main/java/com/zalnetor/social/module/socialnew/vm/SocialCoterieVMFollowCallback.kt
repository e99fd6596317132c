/*
 * Result handler for a follow or unfollow request from the coterie view model. It keeps the target
 * user's id, the requested state, the name and the avatar. When the request succeeds, these let it
 * tell other screens about the change without calling back into the view model.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import org.greenrobot.eventbus.EventBus

/**
 * @package name：com.zalnetor.social.module.socialnew.vm
 * describe :关注换成回调
 */
class SocialCoterieVMFollowCallback(private val id: Int, private val toFollow: Boolean, private val userName: String, private val avatar: String?) :
    HttpRequest.ResultCallback<Any?> {
    /**
     * On success the follow change is broadcast as a SendLinkageData event; a null avatar is sent
     * as an empty string. The third field is always false here.
     */
    override fun onSuccess(msg: String, data: Any?) {
        // toFollow is echoed as requested rather than read from data, so an unfollow posts false
        // and receivers update in both directions.
        EventBus.getDefault().post(SendLinkageData(id, toFollow, false, userName, avatar.orEmpty()))
    }

    /**
     * A failed request only shows the server message; no event is posted.
     */
    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)

    }
}
