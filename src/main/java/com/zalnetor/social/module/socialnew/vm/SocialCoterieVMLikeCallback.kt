/*
 * Answer handler for a like request that implements both ResultCallback methods with empty bodies.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest

/**
 * Both outcomes are ignored, so a like request gives no feedback.
 */
class SocialCoterieVMLikeCallback : HttpRequest.ResultCallback<Any?> {

    override fun onFailed(core: Int, msg: String) {
    }

    override fun onSuccess(msg: String, data: Any?) {
    }
}
