/*
 * Drives a social circle screen: it loads the circle's detail, pages of its posts ordered by
 * newest or by read count, and per-model data it caches through the repository, and it sends join,
 * like and follow changes. Each network call is built from a `model` method, wrapped by
 * `HttpRequest.init` and answered by a callback. The results land in observable fields bound to
 * the layout, in an EventBus post, in repository storage or in a new activity. Click commands
 * mostly flip booleans in `uc`, which the view observes, so the view decides what each click does.
 * `isRefresh` is raised by the refresh command and lowered when the next `getSocialList` request
 * finishes.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.R
import com.zalnetor.basic_res.dao.ProgramSchemeBean
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.SystemBean
import com.zalnetor.basic_res.dao.TopicTopInfoBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.search.focus.SearchFocusActivity
import com.zalnetor.social.module.search.topic.SearchTopicActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.bean.SendTabUpDateBean
import com.zalnetor.social.utils.L
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class SocialCoterieVM (val mApplication: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(mApplication, repository){
    var topicId  = 0
    var topicDetail  = ObservableField<TopicTopInfoBean>()
    var newDataList = ObservableField<SocialNewBean>()
    var hotDataList = ObservableField<SocialNewBean>()
    /**
     * Holds the Disposable returned for the most recent `getSocialList` call; each call overwrites
     * it.
     */
    var lastRequset : Disposable? = null
    var bgUrlObservable: ObservableField<String> = ObservableField<String>()
    /**
     * Set true by `onRefresh` and back to false in `getSocialList`'s `onFinish` listener.
     */
    var isRefresh = ObservableBoolean(false)
    // 刷新事件
    var onRefresh: BindingCommand<*> = BindingCommand<Any>({
        isRefresh.set(true)
        // Toggling rather than setting true matters because ObservableBoolean only notifies when
        // the value changes, so each click produces a notification whatever the current value.
        uc.onRefreshObservable.set(!uc.onRefreshObservable.get())
        L.e("刷新事件开始")
    })
    // 返回事件
    var onReturnClick: BindingCommand<*> = BindingCommand<Any>({
        finish()
    })
    // 标题icon
    var onTitleClick: BindingCommand<*> = BindingCommand<Any>({
        L.e("点击到了事件")
    })
    // 加入事件
    var onJoinClick: BindingCommand<*> = BindingCommand<Any>({
        uc.onJoinObs.set(!uc.onJoinObs.get())
    })
    //描述事件
    var onDescribeClick: BindingCommand<*> = BindingCommand<Any>({
    })
    //更多圈子事件
    var onMoreTopicClick: BindingCommand<*> = BindingCommand<Any>({
        // `topicDetail` stays null until `getTopicDetail` succeeds, so clicks before then open
        // nothing.
        if (topicDetail.get() != null){
        var bundle = Bundle()
        bundle.putString("flag",mApplication.getString(R.string.str_social_topic_of))
        bundle.putString("type","type_topic")
        bundle.putInt("topicId",topicDetail.get()!!.id)
        startActivity(SearchTopicActivity::class.java,bundle)
        }
    })
    //更多圈友事件
    var onMoreMemberClick: BindingCommand<*> = BindingCommand<Any>({
        if (topicDetail.get() != null) {
            var bundle = Bundle()
            bundle.putString("flag", mApplication.getString(R.string.str_social_member_of))
            bundle.putInt("id", topicDetail.get()!!.id)
            startActivity(SearchFocusActivity::class.java, bundle)
        }
    })
    //编辑事件
    var onEditClick: BindingCommand<*> = BindingCommand<Any>({
        uc.onEditObs.set(!uc.onEditObs.get())
    })
    override fun onCreate() {
        super.onCreate()
        // Reads the saved background under key "SOCIALBG", falling back to the bundled asset when
        // none is stored.
        bgUrlObservable.set(SPUtil.getInstance().get("SOCIALBG", "file:///android_asset/social_bg.webp"))
        // Forces a notification even when the value set equals the one already held, since
        // ObservableField.set alone would not notify in that case.
        bgUrlObservable.notifyChange()
    }
    /**
     * 获取圈子详情
     */
    fun getTopicDetail(id: Int){
        // Failures are ignored, so `topicDetail` keeps whatever value it had before.
        HttpRequest.init(model.getTopicDetail(id)).request(object : HttpRequest.ResultCallback<TopicTopInfoBean?> {
            override fun onSuccess(msg: String?, data: TopicTopInfoBean?) {
                L.e("获取到的圈子详情数据${data}")
                topicDetail.set(data)
            }
            override fun onFailed(core: Int, msg: String?) {
            }
        })
    }
    /**
     * 加入圈子
     */
    fun changeJoin(toJoin : Boolean,id : Int,userName : String?,avatar : String?){
        KLog.e("获取到的id"+id+"=====布尔"+toJoin)
        // The same callback handles both directions: `toJoin` only decides which request is sent.
        HttpRequest.init(if (toJoin) model.joinTopic(id) else model.userTopicDel(id)).request(object :
            HttpRequest.ResultCallback<Any?> {
            override fun onSuccess(msg: String?, data: Any?) {
                // The first argument is true only when the loaded circle's `cateId` equals 1, and
                // false when no detail is loaded. Null name or avatar become empty strings, and
                // nothing is posted if the request fails.
                val bean = SendTabUpDateBean(topicDetail.get()?.cateId?.equals(1)?:false,id,userName ?: "",avatar ?: "",toJoin )
                EventBus.getDefault().post(bean)
            }
            override fun onFailed(core: Int, msg: String?) {
            }
        })
    }
    /**
     * 获取帖子列表
     */
    fun getSocialList(page: Int, topicId: Int, hot: Int){
        L.e("获取到的id==${topicId}页码==${page}最热标志==${hot}")
        val map: MutableMap<String, Any> = HashMap()
        map["topicId"] = (topicId)
        map["page"] = (page)
        // `hot` of 0 sorts by "id desc"; any other value, for example 1 or 2, sorts by "read_count
        // desc".
        map["order"] = if(hot == 0) "id desc" else "read_count desc"
        // The map is sent as a JSON string holding `topicId`, `page` and `order`.
        lastRequset =    HttpRequest.init(model.listPost(GsonUtil.GsonString(map)))
                    .listener(object : HttpRequest.RequestListener {
                override fun onStart() {
                }
                override fun onFinish() {
                    // `onFinish` is where the refresh indicator is cleared, so it drops after the
                    // list request ends.
                    isRefresh.set(false)
                }
            }).request(SocialCoterieVMPostListCallback(hot,this))
    }
    //点赞
    fun changeLike(toLike: Boolean, friendCircleId: Int,publishUserId : Int) {
        val map: MutableMap<String, Any> = HashMap()
        // Like and unlike send the same body, post id and publisher id; only the endpoint and the
        // callback differ.
        map["id"] = (friendCircleId)
        map["uid"] = (publishUserId)
        if (toLike) {
            HttpRequest.init(model.addCollection(GsonUtil.GsonString(map))).request(SocialCoterieVMLikeCallback())
        } else {
            HttpRequest.init(model.cancelCollection(GsonUtil.GsonString(map))).request(SocialCoterieVMCancelLikeCallback())
        }
    }
    /**
     * 关注接口
     */
    fun changeFollow(toFollow: Boolean, id: Int,userName : String,avatar:String?) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = (id)
        // The follow callback gets `id`, `toFollow`, `userName` and `avatar`.
        HttpRequest.init(if (toFollow) model.addFollow(GsonUtil.GsonString(map)) else model.cancelFollow(GsonUtil.GsonString(map))).request(SocialCoterieVMFollowCallback(id,toFollow,userName,avatar))
    }
    fun isNull(name: String?): Boolean {
        return  model.isModelUIDataNull(name)
    }
    //保存序列名
    fun saveModelName(name :String?)
    {
        model.saveModelName(name)
    }
    fun getModelChValue(id: Int,name: String) {
        L.e("验证的序列名"+name)
        // The fetch only happens when the repository reports no cached data for `name`; otherwise
        // the call does nothing.
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(model.getModel(id)).request(object : HttpRequest.ResultCallback<List<SystemBean>> {
                override fun onSuccess(msg: String?, listData: List<SystemBean>?) {
                    L.e("SociaNewVM", "getModelChValue")
                    val data = ArrayList<SystemBean>()
                    data.addAll(listData!!)
                    // 遍历副本，以便在循环中从原列表移除
                    for (bean in ArrayList(data)) {
                        // Each entry with `operation == 6` is removed before the list is saved,
                        // and its id starts a second fetch. Example: [a(op 1), b(op 6), c(op 2)]
                        // saves [a, c] and calls `getModelOrValue(b.id, name)`. With several such
                        // entries the list is re-saved each time, so the last save lacks all of
                        // them.
                        if (bean.operation == 6) {
                            data.remove(bean)
                            model.saveModelUICH(name, GsonUtil.GsonString(data))
                            getModelOrValue(bean.id,name)
                        }
                    }
                }
                override fun onFailed(core: Int, msg: String?) {
                    L.e("SociaNewVM", "core===${core}msg===$msg")
                }
            })
        }
    }
    //取下机型数据
    fun getModelOrValue(id: Int,name: String?) {
        HttpRequest.init(model.getModel(id)).request(object : HttpRequest.ResultCallback<List<SystemBean>> {
            override fun onSuccess(msg: String?, data: List<SystemBean>?) {
                // Stores the second list with `saveModelUIOP` under the same name that
                // `getModelChValue` used with `saveModelUICH`.
                model.saveModelUIOP(name, GsonUtil.GsonString(data))
            }
            override fun onFailed(core: Int, msg: String?) {
            }
        })
    }
    fun getProgramContentById(id: Int, brand: String?, wakieName: String?){
        HttpRequest.init(model.getProgramContentById(id)).request(object : HttpRequest.ResultCallback<ProgramSchemeBean> {
            override fun onSuccess(msg:String,programSchemeBean:ProgramSchemeBean) {
                dismissDialog()
                // Device language maps to "1" for Chinese and "2" for anything else. It must equal
                // `programSchemeBean.language` for the scheme to open.
                val language =
                    if (Utils.getLanguage(Utils.getContext()) == "zh") "1" else "2"
                // An empty `_op` value for the scheme's model means the cached data from
                // `getModelOrValue` is absent, so the scheme is not opened.
                if (StringUtils.isEmpty(
                       model.getUIVlaue(
                            programSchemeBean.modelValue, "_op"
                        )
                    )
                ) {   ToastUtils.showShort("数据错误，再试一次！")
                } else {
                    if (language != programSchemeBean.language) {
                        ToastUtils.showShort("文件格式不正确!")
                    } else {
                        val bundle = Bundle()
                        bundle.putString("programValue", programSchemeBean.frequencyRecordDetail)
                        // The target screen gets a `planId` of 0 and the `flag` "share", alongside
                        // the scheme's content, model and names.
                        bundle.putInt("planId", 0)
                        bundle.putInt("modelId", programSchemeBean.modelId)
                        bundle.putString("model", programSchemeBean.modelValue)
                        bundle.putString("planName", programSchemeBean.name)
                        bundle.putString("walkieName", wakieName)
                        bundle.putString("brand", brand)
                        bundle.putString("flag", "share")
                        // 按类名查找目标页面
                        val clazz: Class<*>
                        try {
                            // The activity is looked up by name at run time. If the class is not
                            // found, the trace is printed and no screen opens.
                            clazz = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity")
                            startActivity(clazz, bundle)
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFailed(core: Int, msg: String){
                dismissDialog()
                ToastUtils.showShort(msg)
            }
        })
    }
    /**
     * Holds flags the view observes. Within this class only `onRefreshObservable`, `onJoinObs` and
     * `onEditObs` are flipped, each by its click command.
     */
    class UIChangeObservable {
        var deleteObs = ObservableBoolean(false)
        var hotObs = ObservableBoolean(false)
        var onRefreshObservable: ObservableBoolean = ObservableBoolean(false)
        var onFocusObs = ObservableBoolean(false)
        var onJoinObs = ObservableBoolean(false)
        var onEditObs = ObservableBoolean(false)
        var onChangeNewHotObservable: ObservableInt = ObservableInt(0)
        var addFriendsObs = ObservableBoolean(false)
        var friendsObs = ObservableBoolean(false)
    }
    /**
     * `uc` is declared after the commands that use it. This works because their lambdas read it
     * only when invoked, after construction.
     */
    var uc: UIChangeObservable = UIChangeObservable()

    //帖子详情
    fun getMessageDtl(id: Int)
    {
        // The dialog is dismissed in both the success and the failure branch.
        showDialog()
        // `bindLifecycle` ties the request to `lifecycleProvider`.
        HttpRequest.init(model.detail(id)).bindLifecycle(lifecycleProvider).request(object : HttpRequest.ResultCallback<SocialDetailBean> {
            override fun onSuccess(msg: String, data: SocialDetailBean?) {
                // When `data` is null nothing opens, but the dialog is still dismissed.
                data?.apply {
                    var bundle =  Bundle()
                    bundle.putInt("postID",this.id)
                    // The whole detail bean is passed as a Serializable, so the detail screen gets
                    // it without loading it again.
                    bundle.putSerializable("detailData",this)
                    startActivity(SocialNewMsgDtlActivity::class.java,bundle)
                }
                dismissDialog()
            }
            override fun onFailed(core: Int, msg: String) {
                ToastUtils.showShort(msg)
                dismissDialog()
            }
        })
    }
}
