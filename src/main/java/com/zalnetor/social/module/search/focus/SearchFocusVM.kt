/*
 * Wraps callback-based HTTP calls for lists of people (followed users, fans, users of a topic) as
 * suspend functions, and sends follow and unfollow requests. Each list function raises
 * isRequestStart, starts a request bound to lifecycleProvider, and resumes its coroutine from the
 * callback. On success it stores the whole response in followed and returns a copy of its data
 * list; on failure it returns an empty list. changeFollow announces a successful change through
 * the default EventBus or shows the failure message as a toast. All three list functions write the
 * same followed and isRequestStart, so the last call to succeed decides followed.
 */
package com.zalnetor.social.module.search.focus

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.PersonBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus

class SearchFocusVM(application: Application, repository: SocialRepository): BaseViewModel<SocialRepository>(application, repository) {
    // Last successful response of any of the list requests
    var followed: PersonBean? = null
    /**
     * Set true when a list request starts and false once its success or failure callback runs;
     * overlapping requests share this one flag, so the first to finish clears it.
     */
    var isRequestStart = false

    fun changeFollow(toFollow: Boolean, id: Int, userName: String, avatar: String?) {
        val map = HashMap<String, Int>()
        map["id"] = id
        val json = GsonUtil.GsonString(map)
        // The body is the JSON object {"id": id} in both cases; toFollow only picks the endpoint.
        val request = if (toFollow) model.addFollow(json) else model.cancelFollow(json)
        HttpRequest
            .init(request)
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    // Other subscribers learn the new follow state for this user; a null avatar is
                    // sent as an empty string.
                    EventBus.getDefault().post(SendLinkageData(id, toFollow, false, userName, avatar?: ""))
                }

                override fun onFailed(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    suspend fun getFollowed(
        page: Int,
        myUid: Int
    ) = suspendCancellableCoroutine<ArrayList<PersonBean.DataBean>> { coroutine ->
        isRequestStart = true
        HttpRequest
            .init(model!!.getFollowed(myUid, page))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<PersonBean> {
                override fun onSuccess(msg: String, data: PersonBean?) {
                    // If the caller's coroutine was cancelled, the response is dropped and
                    // followed keeps its old value, but the flag below is still cleared.
                    if (coroutine.isActive) {
                        followed = data
                        // A null response or a null data list both resolve to an empty list, so
                        // the caller always gets a non-null list.
                        coroutine.resume(ArrayList(data?.data ?: emptyList()))
                    }
                    isRequestStart = false
                }

                override fun onFailed(code: Int, msg: String) {
                    isRequestStart = false
                    if (coroutine.isActive)
                        // Failure resolves to an empty list instead of throwing, so the caller
                        // sees the same result as an empty page and the message is not shown.
                        coroutine.resume(arrayListOf())
                }
            })
    }

    suspend fun getFans(
        page: Int,
        myUid: Int
    ) = suspendCancellableCoroutine<ArrayList<PersonBean.DataBean>> { coroutine ->
        isRequestStart = true
        HttpRequest
            .init(model.getFans(myUid, page))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<PersonBean> {
                override fun onSuccess(msg: String, data: PersonBean?) {
                    if (coroutine.isActive) {
                        followed = data
                        coroutine.resume(ArrayList(data?.data ?: emptyList()))
                    }
                    isRequestStart = false
                }

                override fun onFailed(code: Int, msg: String) {
                    if (coroutine.isActive)
                        coroutine.resume(arrayListOf())
                    isRequestStart = false
                }
            })
    }

    suspend fun getTopicUser(
        id: Int,
        page: Int
    ) = suspendCancellableCoroutine<ArrayList<PersonBean.DataBean>> { coroutine ->
        isRequestStart = true
        HttpRequest
            .init(model!!.getTopicUser(GsonUtil.GsonString(HashMap<String, Int>().apply { put("id", id); put("page", page) })))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<PersonBean> {
                override fun onSuccess(msg: String, data: PersonBean?) {
                    if (coroutine.isActive) {
                        followed = data
                        coroutine.resume(ArrayList(data?.data ?: emptyList()))
                    }
                    isRequestStart = false
                }

                override fun onFailed(code: Int, msg: String) {
                    if (coroutine.isActive)
                        coroutine.resume(arrayListOf())
                    isRequestStart = false
                }
            })
    }
}
