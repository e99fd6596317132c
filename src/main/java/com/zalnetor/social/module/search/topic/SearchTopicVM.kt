/*
 * Fetches one page of either a topic's discussions or the user's joined topics, turning the
 * callback-based HttpRequest into suspend functions. Each call serializes a page map to JSON for
 * the repository call and resumes with a new list. The last successful response is kept in
 * topicData or typeData, whose total the activity reads.
 */
package com.zalnetor.social.module.search.topic

import android.app.Application

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_res.dao.DiscussBean
import com.zalnetor.basic_res.dao.DiscussDetailBean
import com.zalnetor.basic_res.dao.TopicBean
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.basic_res.retrofit.SocialRepository

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class SearchTopicVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application,repository) {

    var topicData : DiscussBean? = null
    var typeData : TopicBean? = null
    /**
     * Set when a call starts and reset in both callbacks; the activity checks it before starting
     * another load.
     */
    var isRequestStart = false

    suspend fun getTopic(page: Int, topicId: Int) = suspendCancellableCoroutine<ArrayList<DiscussDetailBean>> {
        isRequestStart = true
        val map = HashMap<String, Any>()
        map["page"] = page
        map["topicId"] = topicId
        HttpRequest.init(model.discussFromTopic(GsonUtil.GsonString(map)))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<DiscussBean> {
                override fun onSuccess(msg: String, data: DiscussBean?) {
                    if (it.isActive) {
                        topicData = data
                        // Resumes only while the caller is still active; a null body or null list
                        // resumes with an empty list.
                        it.resume(ArrayList(data?.data.orEmpty()))
                    }
                    isRequestStart = false
                }

                override fun onFailed(core: Int, msg: String) {
                    if (it.isActive) {
                        // Failure also resumes with an empty list, so callers cannot tell a failed
                        // request from an empty page.
                        it.resume(ArrayList())
                    }
                    isRequestStart = false
                }
            })
    }

    suspend fun getType(page: Int) = suspendCancellableCoroutine<ArrayList<TopicDetailBean>> {
        isRequestStart = true
        val map = HashMap<String, Any>()
        map["page"] = page
        // Same flow as getTopic with only the page in the request, and the request is not bound to
        // lifecycleProvider.
        HttpRequest.init(model!!.userJoinTopic(GsonUtil.GsonString(map)))
            .request(object : HttpRequest.ResultCallback<TopicBean> {
                override fun onSuccess(msg: String, data: TopicBean?) {
                    if (it.isActive) {
                        typeData = data
                        it.resume(ArrayList(data?.data.orEmpty()))
                    }
                    isRequestStart = false
                }

                override fun onFailed(core: Int, msg: String) {
                    if (it.isActive) {
                        it.resume(ArrayList())
                    }
                    isRequestStart = false
                }
            })
    }
}
