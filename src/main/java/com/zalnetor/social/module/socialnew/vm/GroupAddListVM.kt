/*
 * Loads a paged list of groups for a class id into topicList and lets the user join or leave a
 * group. The refresh command only flips a flag, and the observer of that flag is expected to call
 * getAllGroup again. Join and leave results are broadcast on EventBus, and failures flip isFailed.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.dao.TopicBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.module.socialnew.bean.SendTabUpDateBean
import com.zalnetor.social.utils.L
import org.greenrobot.eventbus.EventBus

class GroupAddListVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {
    val topicList = ObservableField<TopicBean>()
    val isRefresh = ObservableBoolean(false)
    val onRefreshObservable = ObservableBoolean(false)
    val isFailed = ObservableBoolean(false)


    /**
     * isRefresh is reset on every outcome. topicList is replaced only when the reply has at least
     * one group, so an empty or missing page keeps the list already shown.
     */
    fun getAllGroup(page: Int,classId:Int) {
        HttpRequest.init(model.getGroupListAll(page, classId.toString()))
            .request(object : HttpRequest.ResultCallback<TopicBean> {
                override fun onSuccess(msg: String, data: TopicBean?) {
                    KLog.e("获取到的数据msg===" + msg + "---" + data)
                    isRefresh.set(false)
                    if (data != null && data.data.size != 0) {
                        topicList.set(data)
                    } else {
                        dismissDialog()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("失败了，原因=" + core + "----msg==" + msg)
                    isRefresh.set(false)
                    dismissDialog()
                }
            })
    }

    /**
     * Only marks refreshing and flips onRefreshObservable; the data itself is fetched by whoever
     * observes that flag.
     */
    var onRefresh = BindingCommand<Any>({
        isRefresh.set(true)
        onRefreshObservable.set(!onRefreshObservable.get())
        L.e("刷新事件开始")
    });

    fun changeJoin(
        cateId: Int,
        toJoin: Boolean,
        id: Int,
        userName: String,
        avatar: String,
    ) {
        // toJoin picks the request: join when true, leave when false. cateId is not sent to the
        // server and only fills the first flag of the broadcast.
        HttpRequest.init(
            if (toJoin) {
                model.joinTopic(id)
            } else {
                model.userTopicDel(id)
            }
        ).request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                // Sent only on success, so listeners never see a join or leave that the server
                // rejected; the first flag is true only when cateId is 1.
                EventBus.getDefault()
                    .post(
                        SendTabUpDateBean(
                            cateId == 1,
                            id, userName, avatar, toJoin
                        )
                    )
            }

            override fun onFailed(core: Int, msg: String) {
                // Flipped rather than set, so every failure changes the value and notifies
                // observers even after an earlier failure.
                isFailed.set(!isFailed.get())
            }
        })
    }

}
