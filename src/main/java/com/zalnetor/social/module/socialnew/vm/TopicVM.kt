/*
 * Backs a topic screen with a topic's details, paged post lists sorted by newest or most-read,
 * like and follow toggles, and loading of a model's value lists into the repository's cache. Each
 * request goes through HttpRequest, and results land in ObservableFields the view binds to. The
 * refresh command only flips a flag in uc, so the view reacts and calls getSocialList itself. That
 * call's finish and result callbacks clear isRefresh. getProgramContentById checks the cached
 * model values and the device language before opening the choices screen with a share bundle.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.ProgramSchemeBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.SystemBean
import com.zalnetor.basic_res.dao.TopicDetailsBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.utils.L
import io.reactivex.disposables.Disposable
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class TopicVM
constructor(
    application: Application, repository: SocialRepository
) :
    BaseViewModel<SocialRepository>(application, repository) {

    // Filled by getSocialList: newDataList when hot is 0 and hotDataList for any other value, so
    // both lists can be held at once.
    var newDataList = ObservableField<SocialNewBean>()
    var hotDataList = ObservableField<SocialNewBean>()
    // Only getTopicDetails and getSocialList assign this, and each call overwrites the previous
    // handle. The like, follow and model requests are never kept here.
    var lastRequset: Disposable? = null


    var topicDetails = ObservableField<TopicDetailsBean>()
    var uc = UIChangeObservable()


    var isRefresh = ObservableBoolean(false)
    // Flipping onRefreshObservable rather than setting it to true makes every refresh a real value
    // change. ObservableBoolean notifies observers only when the value differs, so a repeated pull
    // still reaches the view.
    var onRefresh: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        isRefresh.set(true)
        uc.onRefreshObservable.set(!uc.onRefreshObservable.get())
        L.e("刷新事件开始")

    })
    // A null result leaves any earlier topicDetails in place. A failure only shows the server
    // message.
    fun getTopicDetails(topicId: Int) {
        lastRequset = HttpRequest.init(model.topicDetails(topicId))
            .request(object : HttpRequest.ResultCallback<TopicDetailsBean> {

                override fun onSuccess(msg: String?, data: TopicDetailsBean?) {
                    if (data != null) {
                        topicDetails.set(data)
                    }
                }


                override fun onFailed(core: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

            });
    }

    //获取列表信息
    fun getSocialList(page: Int, disId: Int, hot: Int) {
        // Builds the JSON body from disId, page and order. For example, hot=0 gives order "id
        // desc" and hot=1 gives "read_count desc".
        L.e("获取到的id==${disId}页码==$page" + "最热标志==$hot")
        val socialMap=HashMap<String,Any>()
        socialMap.put("disId",disId)
        socialMap.put("page",page)
        socialMap.put("order",if(hot==0)"id desc" else "read_count desc")
        lastRequset = HttpRequest.init(model.listPost(GsonUtil.GsonString(socialMap)))
            .listener(object : HttpRequest.RequestListener {
                // isRefresh is also cleared in both result callbacks, so the spinner stops
                // whichever path runs.
                override fun onFinish() {
                    isRefresh.set(false)
                }

                override fun onStart() {
                }

            }).request(object : HttpRequest.ResultCallback<SocialNewBean> {
                // hot picks which list the whole page replaces. Pages are not appended here.
                override fun onSuccess(msg: String, data: SocialNewBean) {

                    if (hot == 0) {
                        newDataList.set(data)
                        L.e("获取的到的最新圈子数据"+data)
                    } else {
                        hotDataList.set(data)
                        L.e("获取的到的最热圈子数据"+data)
                    }
                    isRefresh.set(false)
                    // Both outcomes dismiss the dialog so a loading dialog shown by the caller
                    // does not stay open.
                    dismissDialog()

                }

                override fun onFailed(core: Int, msg: String) {
                    isRefresh.set(false)
                    dismissDialog()
                }

            })
    }

    // toLike=true sends the post id and publisher uid to addCollection, and false sends them to
    // cancelCollection. Both results are ignored, so the view must update its own like state.
    fun changeLike(toLike: Boolean, friendCircleId: Int, publishUserId: Int) {
        val map = java.util.HashMap<String, Any>()
        map["id"] = friendCircleId
        map["uid"] = publishUserId
        if (toLike) {
            HttpRequest.init(model.addCollection(GsonUtil.GsonString(map)))
                .request(object : HttpRequest.ResultCallback<Any?> {
                    override fun onSuccess(msg: String, data: Any?) {

                    }

                    override fun onFailed(core: Int, msg: String) {

                    }

                });
        } else {
            HttpRequest.init(model.cancelCollection(GsonUtil.GsonString(map)))
                .request(object : HttpRequest.ResultCallback<Any?> {


                    override fun onSuccess(msg: String, data: Any?) {
                    }

                    override fun onFailed(core: Int, msg: String) {

                    }


                });
        }
    }

    // Only the user id is sent. userName and avatar are used only in the success event.
    fun changeFollow(toFollow: Boolean, id: Int, userName: String, avatar: String?) {
        val map = mapOf("id" to id)
        val paramsString = GsonUtil.GsonString(map)
        val observable =
            if (toFollow) {
                model.addFollow(paramsString)
            } else {
                model.cancelFollow(paramsString)
            }
        HttpRequest.init(observable)
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    // Tells other listeners about the new follow state. A null avatar becomes an
                    // empty string.
                    EventBus.getDefault().post(SendLinkageData(id, toFollow, false, userName, avatar?:""))
                }

                override fun onFailed(core: Int, msg: String) {
                    //请求失败
                    ToastUtils.showShort(msg)
                }
            })


    }

    // 判断model 是否有数据
    fun isNull(name: String): Boolean {
        return model.isModelUIDataNull(name)
    }

    // 保存model名字
    fun saveModelName(name: String) {
        model.saveModelName(name)
    }

    // 获取值域
    fun getModelChValue(id: Int, name: String) {
        L.e("验证的序列名${name}")
        // The network is used only when the repository has no cached data under this name. Once
        // cached, repeated calls do nothing.
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(model.getModel(id)).request(object : HttpRequest.ResultCallback<List<SystemBean>> {
                override fun onSuccess(msg: String, listData: List<SystemBean>) {
                    L.e("SociaNewVM", "getModelChValue")
                    val dataList = mutableListOf<SystemBean>()
                    dataList.addAll(listData)
                    // 遍历副本，避免在遍历时修改列表
                    for (bean in dataList.toList()) {
                        if (bean.operation == 6) {
                            dataList.remove(bean)
                            model.saveModelUICH(name, GsonUtil.GsonString(dataList))
                            getModelOrValue(bean.id, name)
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    L.e("SociaNewVM", "core===" + core + "msg===" + msg)

                }
            })
        }
    }

    // Stores the fetched list as JSON under name through saveModelUIOP. A null list is passed to
    // GsonString unchanged, and failures are silent.
    fun getModelOrValue(id: Int, name: String?) {
        HttpRequest.init(model.getModel(id)).request(object : HttpRequest.ResultCallback<List<SystemBean>> {
            override fun onSuccess(msg: String, data: List<SystemBean>?) {
                model.saveModelUIOP(name, GsonUtil.GsonString(data))
            }

            override fun onFailed(core: Int, msg: String) {
            }

        })
    }

    fun getProgramContentById(id: Int, brand: String?, wakieName: String?) {
        HttpRequest.init(model.getProgramContentById(id)).request(object : HttpRequest.ResultCallback<ProgramSchemeBean> {
            override fun onSuccess(msg: String, data: ProgramSchemeBean) {
                dismissDialog()

                //是否是同一种语言
                val language: String =
                    if (Utils.getLanguage(Utils.getContext()) == "zh") {
                        "1"
                    } else {
                        "2"
                    }
                // The op values cached for data.modelValue are checked before the language. With
                // none cached, nothing opens even when the languages match.
                if (StringUtils.isEmpty(model.getUIVlaue(data.modelValue,"_op"))) {
                    ToastUtils.showShort("数据错误，再试一次！")
                } else if (language != data.language) {
                    ToastUtils.showShort("文件格式不正确!")
                } else {
                    val bundle = Bundle()
                    bundle.putString("programValue", data.frequencyRecordDetail)
                    // planId 0 and flag "share" mark this as a shared program rather than a saved
                    // plan.
                    bundle.putInt("planId", 0)
                    bundle.putInt("modelId", data.modelId)
                    bundle.putString("model", data.modelValue)
                    bundle.putString("planName", data.name)
                    bundle.putString("walkieName", wakieName)
                    bundle.putString("brand", brand)
                    bundle.putString("flag", "share")
                    try {
                        // The target activity is looked up by class name at runtime. If it is
                        // missing, the stack trace is printed and nothing opens.
                        startActivity(Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity"), bundle)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailed(core: Int, msg: String) {
                dismissDialog()
                ToastUtils.showShort(msg)
            }
        })
    }
    // Flags the view observes. They are set or toggled to signal events rather than to hold data.
    // onChangeNewHotObservable is an int where the others are booleans.
    class UIChangeObservable {
        var onFocusObs: ObservableBoolean = ObservableBoolean(false)
        var onJoinObs = ObservableBoolean(false)
        var onEditObs = ObservableBoolean(false)
        var hotObs: ObservableBoolean = ObservableBoolean(false)
        //删除帖子
        var deleteObs: ObservableBoolean = ObservableBoolean(false)
        //刷新通知
        var onRefreshObservable = ObservableBoolean(false)
        var onChangeNewHotObservable: ObservableInt = ObservableInt(0)
        //添加好友
        var addFriendsObs = ObservableBoolean(false)
        //好友信息
        var friendsObs = ObservableBoolean(false)
    }
}
