/*
 * Turns callback-based HTTP requests into suspend functions. Each call suspends, starts the
 * request tied to the view model's lifecycle and resumes with the outcome of the success or
 * failure callback. Both list calls store the raw answer in a field and return its non-null items.
 * The two deletes share one helper that turns the outcome into a Boolean.
 */
package com.zalnetor.social.module.groupapprove

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.BaseResponse
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Group approval lists: the groups the user asked to join (applicant) and the requests to join
 * the user's own groups (creator). Pages are fetched PAGE_SIZE at a time; a failed request gives
 * an empty page.
 */
class GroupApproveVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {

    /** Last answer of each list, kept for its page count. */
    var groupApplicantBean: GroupApplicantBean? = null
    var groupCreatorBean: GroupCreatorBean? = null

    /**
     * The page goes out as a string next to PAGE_SIZE; e.g. page 2 is sent as "2" with size "20".
     */
    suspend fun getGroupApplicant(page: Int) =
        suspendCancellableCoroutine<List<GroupApplicantBean.Item>> { coroutine ->
            HttpRequest.init(model.getGroupApplicant(page.toString(), PAGE_SIZE))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<GroupApplicantBean> {
                    override fun onSuccess(msg: String?, data: GroupApplicantBean?) {
                        // Resumes only while the caller is still waiting; after cancellation the
                        // answer is dropped and the stored bean keeps its previous value.
                        if (coroutine.isActive) {
                            groupApplicantBean = data
                            // Null data and a null item list both give an empty list, and null
                            // entries are filtered out, so callers get no nulls.
                            coroutine.resume(data?.items?.filterNotNull() ?: emptyList())
                        }
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                        // The toast shows even if the caller was cancelled. A failure resumes with
                        // an empty page, the same result as a page with no items, and the stored
                        // bean is left unchanged.
                        if (coroutine.isActive) coroutine.resume(emptyList())
                    }
                })
        }

    /**
     * Same flow as getGroupApplicant for the creator list, storing its answer in groupCreatorBean.
     */
    suspend fun getGroupCreatorList(page: Int) =
        suspendCancellableCoroutine<List<GroupCreatorBean.Item>> { coroutine ->
            HttpRequest.init(model.getGroupCreator(page.toString(), PAGE_SIZE))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<GroupCreatorBean> {
                    override fun onSuccess(msg: String?, data: GroupCreatorBean?) {
                        if (coroutine.isActive) {
                            groupCreatorBean = data
                            coroutine.resume(data?.items?.filterNotNull() ?: emptyList())
                        }
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                        if (coroutine.isActive) coroutine.resume(emptyList())
                    }
                })
        }

    /** Deletes one of the user's own join requests; true when the server accepted. */
    suspend fun deleteGroupApplicant(id: Int) = delete(model.deleteGroupApplicant(id))

    /** Deletes one request to join the user's groups; true when the server accepted. */
    suspend fun deleteGroupCreator(id: Int) = delete(model.deleteGroupApply(id))

    /**
     * Shared by both deletes: any success callback resumes true whatever its data, and a failure
     * shows the message and resumes false.
     */
    private suspend fun delete(request: Observable<BaseResponse<Any>>) =
        suspendCancellableCoroutine<Boolean> { coroutine ->
            HttpRequest.init(request)
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        if (coroutine.isActive) coroutine.resume(true)
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                        if (coroutine.isActive) coroutine.resume(false)
                    }
                })
        }

    companion object {
        /**
         * A string because both paging arguments are passed to the requests as strings.
         */
        private const val PAGE_SIZE = "20"
    }
}
