/*
 * Loads one page of the current user's posts into an observable field and sends like or unlike
 * requests for a post. Each successful page replaces dataList's value rather than appending to it,
 * so combining pages is left to whoever observes the field. The like requests only fire: their
 * callbacks are empty, no local state changes, and failures pass silently.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.retrofit.SocialRepository

/**
 * 描述：个人主页-动态
 */
class NewDynamicVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Holds only the most recent successful page; a failed request leaves the previous value in
     * place.
     */
    var dataList = ObservableField<SocialNewBean>()

    fun getFollowUserPost(page: Int) {
        HttpRequest.init(model.myPost(page))
            .bindLifecycle(lifecycleProvider)
            .listener(object : HttpRequest.RequestListener {
                override fun onStart() {

                }

                override fun onFinish() {

                }

            })
            .request(object : HttpRequest.ResultCallback<SocialNewBean> {
                // Null data is stored as-is, clearing the field.
                override fun onSuccess(msg: String, data: SocialNewBean?) {
                    dataList.set(data)
                }

                override fun onFailed(core: Int, msg: String) {

                }
            })
    }


    /***** 点赞后更新服务端数据 *****/
    fun changeLike(toLike: Boolean, friendCircleId: Int, publishUserId: Int) {
        val map = HashMap<String, Any>()
        map["id"] = friendCircleId
        map["uid"] = publishUserId
        val toJson = GsonUtil.GsonString(map)
        when (toLike) {
            true -> {
                // Neither branch is bound to the lifecycle, and both ignore the result, so the
                // caller is never told whether the change reached the server.
                HttpRequest.init(model.addCollection(toJson))
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String, data: Any?) {

                        }

                        override fun onFailed(core: Int, msg: String) {

                        }

                    })
            }
            else -> {
                HttpRequest.init(model.cancelCollection(toJson))
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String, data: Any?) {

                        }

                        override fun onFailed(core: Int, msg: String) {

                        }

                    })
            }
        }


    }
}
