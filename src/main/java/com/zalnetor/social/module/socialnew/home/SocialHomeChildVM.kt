/*
 * Loads the social home feed data and carries out the post, follow and repeater actions behind it.
 * The feed, banner and repeater-list loaders turn callback-style HttpRequest calls into suspend
 * functions with suspendCancellableCoroutine, so a caller's coroutine waits for one result. The
 * action methods (collect, follow, repeater collect) run without suspending and report back only
 * through logs, toasts, EventBus posts or observable fields. Shared state includes lastRequset,
 * which several requests overwrite, and the trio isAddAdapter, posAdapter and adapterFailureClick,
 * which repeaterCollect fills on failure. getModelChValue and getModelOrValue form a two-step
 * fetch that stores model data in the repository.
 */
package com.zalnetor.social.module.socialnew.home

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.blankj.utilcode.util.ConvertUtils
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.BannerListBean
import com.zalnetor.basic_res.dao.ProgramSchemeBean
import com.zalnetor.basic_res.dao.RepeaterRecommendBean
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.SystemBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.bean.SendLinkageData

import io.reactivex.disposables.Disposable

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.EventBus

class SocialHomeChildVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Assigned by getFollowUserPost, getJoinTopicPost, getListRepeaterBookByLastUpdate and
     * getRepeaterList, each overwriting the last, so it only ever refers to the most recently
     * started of those requests.
     */
    var lastRequset: Disposable? = null//上次请求的网络
    var socialBean: SocialBean? = null

    var socialNewBean: SocialNewBean? = null

    var dataList = ObservableField<SocialNewBean>()


    /**
     * Converted from dp to pixels once, on first access, and then cached; on a screen with density
     * 3 this gives 600 px.
     */
    val dHeight by lazy {
        ConvertUtils.dp2px(200f)
    }


    /**
     * Written together with posAdapter just before adapterFailureClick is toggled, so an observer
     * of that flag can read which collect action failed and at which position.
     */
    var isAddAdapter = false

    /**
     *首页列表获取开始
     */
    suspend fun getSocialData(beanWidth: Int, page: Int): ArrayList<SocialNewBean.ChildDataBean> {
        // The page and beanWidth go to the callback, which resumes the continuation. The
        // cancellation handler is registered only after the request has been started.
        return suspendCancellableCoroutine { continuation ->
            HttpRequest.init(model.lastPost(page))
                .bindLifecycle(lifecycleProvider)
                .request(SocialHomeChildVMRecommendedPostsCallback(page, continuation, this, beanWidth))
            continuation.invokeOnCancellation(SocialHomeChildVMRecommendedPostsCancelHandler(page))
        }
    }

    suspend fun getBanner(): ArrayList<BannerListBean> {
        // Unlike the other loaders, this one registers no cancellation handler and stores no
        // Disposable.
        return suspendCancellableCoroutine { continuation ->
            val map = HashMap<String, Any>()
            // The request body is the JSON of this map, with cateId, page and type all sent as 0.
            map["cateId"] = 0
            map["page"] = 0
            map["type"] = 0
            HttpRequest.init(model.getBannerList(GsonUtil.GsonString(map)))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<ArrayList<BannerListBean>> {
                    override fun onSuccess(msg: String, data: ArrayList<BannerListBean>?) {
                        // The isActive check skips resuming a coroutine that has already been
                        // cancelled; a null list becomes an empty one.
                        if (continuation.isActive) {
                            KLog.e("打印轮播图成功" + "$data")
                            continuation.resume(ArrayList(data ?: emptyList()))
                        }
                    }

                    // A failure still completes the call, with an empty list after a toast, so
                    // callers get no exception and cannot tell a failure apart from having no
                    // banners.
                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("打印轮播图失败+=" + msg)
                        ToastUtils.showShort(msg)
                        if (continuation.isActive) {
                            continuation.resume(arrayListOf())
                        }
                    }
                })
        }
    }


    /**
     * The second argument 4 is a fixed value passed with every page request.
     */
    suspend fun getPostListByType(page: Int): ArrayList<SocialNewBean.ChildDataBean> {
        return suspendCancellableCoroutine { continuation ->
            HttpRequest.init(model.getPostListByType(page, 4))
                .bindLifecycle(lifecycleProvider)
                .request(SocialHomeChildVMProgramPostsCallback(continuation, this))
            continuation.invokeOnCancellation(SocialHomeChildVMProgramPostsCancelHandler(page))
        }
    }

    suspend fun getFollowUserPost(page: Int, isNew: Boolean): ArrayList<SocialNewBean.ChildDataBean> {
        return suspendCancellableCoroutine { continuation ->
            val by = if (isNew) 1 else 2//1按最新 2按热度
            lastRequset = HttpRequest.init(model.followUserPost(page, by))
                .bindLifecycle(lifecycleProvider)
                .request(SocialHomeChildVMFollowedPostsCallback(continuation, this))
            continuation.invokeOnCancellation(SocialHomeChildVMFollowedPostsCancelHandler(page))
        }
    }

    suspend fun getJoinTopicPost(page: Int, isNew: Boolean, classId: Int): ArrayList<SocialNewBean.ChildDataBean> {
        // No cancellation handler is registered here, unlike getFollowUserPost; only the
        // Disposable is kept, in lastRequset.
        return suspendCancellableCoroutine { continuation ->
            val sort = if (isNew) "createTime desc" else "read_count desc"//createTime desc 按最新 read_count desc 按热度
            lastRequset = HttpRequest.init(model.getJoinTopicPost(page, sort, classId))
                .bindLifecycle(lifecycleProvider)
                .request(SocialHomeChildVMJoinedTopicPostsCallback(continuation, this))
        }
    }


    //收藏 点赞
    fun changeLike(toLike: Boolean, friendCircleId: Int, publishUserId: Int) {
        // toLike picks addCollection or cancelCollection, and both receive the same JSON body,
        // {"id": friendCircleId, "uid": publishUserId}. This call has no bindLifecycle, and its
        // result is only logged, so no UI state changes here.
        KLog.e("toLike${toLike}--friendCircleId：${friendCircleId}--publishUserId：${publishUserId}")
        val map = HashMap<String, Any>()
        map.put("id", friendCircleId)
        map.put("uid", publishUserId)
        HttpRequest.init(
            when (toLike) {
                true -> {
                    model.addCollection(GsonUtil.GsonString(map))
                }
                else -> {
                    model.cancelCollection(GsonUtil.GsonString(map))
                }
            }
        )
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    KLog.e("接口成功" + msg)

                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("接口失败" + core)
                }
            })

    }


    /**
     *关注 取消关注
     */
    fun changeFollow(toFollow: Boolean, id: Int, userName: String, avatar: String?) {
        // The body is only the user id. On success each branch posts a SendLinkageData whose
        // isFollow equals toFollow, with isBlock false and a null avatar sent as an empty string.
        // On failure only a toast appears and no event is posted, so subscribers keep their old
        // follow state.
        val map = mapOf<String, Int>("id" to id)
        when (toFollow) {
            true -> {
                HttpRequest.init(model.addFollow(GsonUtil.GsonString(map)))
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String, data: Any?) {
                            val sendLinkageData =
                                SendLinkageData(
                                    uid = id,
                                    isFollow = toFollow,
                                    isBlock = false,
                                    userName = userName,
                                    avatar = avatar ?: ""
                                )
                            EventBus.getDefault().post(sendLinkageData)
                        }

                        override fun onFailed(core: Int, msg: String) {
                            ToastUtils.showShort(msg)
                        }
                    })
            }
            else -> {
                HttpRequest.init(model.cancelFollow(GsonUtil.GsonString(map)))
                    .request(object : HttpRequest.ResultCallback<Any> {
                        override fun onSuccess(msg: String, data: Any?) {
                            val sendLinkageData =
                                SendLinkageData(
                                    uid = id,
                                    isFollow = toFollow,
                                    isBlock = false,
                                    userName = userName,
                                    avatar = avatar ?: ""
                                )
                            EventBus.getDefault().post(sendLinkageData)
                        }

                        override fun onFailed(core: Int, msg: String) {
                            ToastUtils.showShort(msg)
                        }
                    })
            }
        }
    }


    fun isNull(name: String?): Boolean {
        return model.isModelUIDataNull(name)
    }

    fun saveModelName(name: String?) {
        model.saveModelName(name)
    }

    fun getModelChValue(id: Int, name: String) {
        KLog.e("验证的序列名" + name)
        // Fetches only when the repository reports no data for this name, so a name that already
        // has data makes this method do nothing.
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(
                model.getModel(id)
            )
                .request(object : HttpRequest.ResultCallback<List<SystemBean>> {
                    override fun onSuccess(msg: String, listData: List<SystemBean>) {
                        KLog.e("SociaNewVM", "getModelChValue")

                        // The loop walks the original listData and removes from the copy, so the
                        // list being iterated is never changed. Example: for [A(op 1), B(op 6),
                        // C(op 2)], the CH data saved is [A, C], and then getModelOrValue(B.id) is
                        // called.
                        val systemChData = ArrayList(listData)
                        var chIndex = 0
                        for (item in listData) {
                            if (item.operation == 6) {
                                systemChData.remove(item)
                                // With several operation-6 items, the CH data is saved once per
                                // item, and each save has one fewer element; getModelOrValue also
                                // runs once per item and saves under the same name.
                                model.saveModelUICH(name, GsonUtil.GsonString(systemChData))
                                getModelOrValue(item.id, name)
                            }
                            chIndex++
                        }
                    }

                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("SociaNewVM", "core===$core" + "msg===$msg")

                    }
                })
        }
    }


    fun getModelOrValue(id: Int, name: String?) {
        HttpRequest.init(
            model.getModel(id)
        )
            .request(object : HttpRequest.ResultCallback<List<SystemBean>> {
                override fun onSuccess(msg: String, data: List<SystemBean>?) {
                    // The whole response, even null, is serialized and saved as the OP data for
                    // this name; a failure leaves the stored value as it was.
                    model.saveModelUIOP(name, GsonUtil.GsonString(data))

                }

                override fun onFailed(core: Int, msg: String) {
                }
            })
    }


    fun getProgramContentById(id: Int, brand: String?, wakieName: String?) {
        HttpRequest.init(
            model.getProgramContentById(id)
        )
            .request(object : HttpRequest.ResultCallback<ProgramSchemeBean> {
                override fun onSuccess(msg: String, data: ProgramSchemeBean) {
                    // The dialog is dismissed on both success and failure before any check.
                    dismissDialog()

                    // "1" when the device language is "zh", otherwise "2". For example, a Chinese
                    // device receiving data whose language is "2" stops at the mismatch toast
                    // below.
                    val language =
                        if (Utils.getLanguage(Utils.getContext()) == "zh") "1" else "2"

                    // This check runs first: if the repository has no "_op" value for the plan's
                    // modelValue, an error toast appears and the language is never compared.
                    if (StringUtils.isEmpty(
                            model.getUIVlaue(
                                data.modelValue,
                                "_op"
                            )
                        )
                    ) {
                        ToastUtils.showShort("Data error please try again！")
                        return

                    }
                    if (language != data.language) {
                        ToastUtils.showShort("File format mismatch！")
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("programValue", data.frequencyRecordDetail)
                    // planId is always 0 and flag is "share" for plans opened by id.
                    bundle.putInt("planId", 0)
                    bundle.putInt("modelId", data.modelId)
                    bundle.putString("model", data.modelValue)
                    bundle.putString("planName", data.name)
                    bundle.putString("walkieName", wakieName)
                    bundle.putString("brand", brand)
                    bundle.putString("flag", "share")
                    try {
                        // The activity is found by class name at runtime, so this module has no
                        // compile-time reference to it; if the class cannot be loaded, the stack
                        // trace is printed and nothing opens.
                        val c = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity")
                        startActivity(c, bundle)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * Toggled rather than set to true, because ObservableBoolean only notifies when its value
     * changes; toggling makes every failure, even back-to-back ones, reach observers.
     */
    val adapterFailureClick = ObservableBoolean(false)

    var repeaterRecommendDataList = ObservableField<RepeaterRecommendBean>()

    /**
     * Stays at -1 until the first failed repeaterCollect call.
     */
    var posAdapter = -1

    /**
     * Success does nothing. On either failure path, the call's isAdd and pos are stored before the
     * flag flips, so observers read the values of the call that failed.
     */
    fun repeaterCollect(repeaterId: Long?, isAdd: Boolean, pos: Int) {
        if (isAdd) {
            HttpRequest.init(model.addRepeaterCollect(repeaterId))
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String, data: Any?) {

                    }

                    override fun onFailed(core: Int, msg: String) {
                        ToastUtils.showShort(msg)
                        isAddAdapter = isAdd
                        posAdapter = pos
                        adapterFailureClick.set(!adapterFailureClick.get())
                    }
                })
        } else {
            HttpRequest.init(model.deleteRepeaterCollect(repeaterId))
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String, data: Any?) {

                    }

                    override fun onFailed(core: Int, msg: String) {
                        ToastUtils.showShort(msg)
                        isAddAdapter = isAdd
                        posAdapter = pos
                        adapterFailureClick.set(!adapterFailureClick.get())

                    }
                })
        }
    }

    /**
     * Always asks for page 1 with 10 items, passing lon before lat. Null success data sets the
     * field to null, while a failure is only logged and the previous list stays.
     */
    fun getListRepeaterBookByLastUpdate(lon: String?, lat: String?) {
        lastRequset =
            HttpRequest.init(
                model.getListRepeaterBookByLastUpdate2(
                    lon,
                    lat, 1, 10
                )
            )
                .request(object : HttpRequest.ResultCallback<RepeaterRecommendBean> {
                    override fun onSuccess(msg: String, data: RepeaterRecommendBean?) {
                        KLog.e("获取推荐列表成功" + data)
                        repeaterRecommendDataList.set(data)
                    }

                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("推荐列表异常数据" + msg)

                    }
                })
    }


    suspend fun getRepeaterList(
        page: Int,
        lat: String?,
        lon: String?,
        keywords: String? = ""
    ): ArrayList<SocialBean.ItemsBean> {
        //优先从筛选器拿
        val basicBandValue = GsonUtil.GsonToMaps(SPUtil.newInstance("Repeater").get("map", ""))
        val repeaterList = if (basicBandValue == null) {
            model.getRepeaterList(
                page,
                10,
                "[\"2m\",\"70cm\"]",
                "10000",
                "1",
                "[\"FM\"]",
                lon,
                lat,
                keywords
            )
        } else {
            // An empty or missing Sort_By becomes "1", and an empty Distance becomes "10000". For
            // example, {"Sort_By":"", "Distance":"500"} sends sort "1" and distance "500". Band
            // and Feature are passed as they are and may be null; a stored value that is not a
            // string makes these casts throw.
            var sortBy = basicBandValue["Sort_By"] as String?
            sortBy = if (StringUtils.isEmpty(sortBy)) "1" else sortBy

            var mDistance = basicBandValue["Distance"] as String?
            mDistance = if (StringUtils.isEmpty(mDistance)) "10000" else mDistance
            model.getRepeaterList(
                page,
                10,
                basicBandValue["Band"] as String?,
                mDistance,
                sortBy,
                basicBandValue["Feature"] as String?,
                lon,
                lat,
                keywords
            )
        }
        // The request object is built before suspending, and only the network call starts inside.
        // The page size is 10, and lon comes before lat even though the method's parameters list
        // lat first.
        return suspendCancellableCoroutine { continuation ->
            lastRequset =
                HttpRequest.init(repeaterList)
                    .request(SocialHomeChildVMRepeaterListCallback(continuation, this))
        }
    }


    fun getMessageDtl(id: Int) {
        // The loading dialog is shown before the request; the post id is given to the callback as
        // well as to the request.
        showDialog()
        HttpRequest.init(model.detail(id))
            .bindLifecycle(lifecycleProvider)
            .request(SocialHomeChildVMPostDetailOpenCallback(id, this))
    }

    /**
     *首页列表获取结束
     */

}
