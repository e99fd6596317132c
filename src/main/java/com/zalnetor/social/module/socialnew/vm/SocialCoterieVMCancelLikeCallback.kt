/*
 * Answer handler for an HttpRequest that reads neither the message, the data nor the error code.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest

/**
 * Both callbacks do nothing; the like result is dropped.
 */
class SocialCoterieVMCancelLikeCallback : HttpRequest.ResultCallback<Any?> {
    override fun onSuccess(msg: String, data: Any?) {

    }

    override fun onFailed(core: Int, msg: String) {

    }
}
