/*
 * Backs a chat screen with click commands and network helpers that store model data through the
 * repository. Each click command flips one ObservableBoolean in uc, which the view can observe to
 * react to taps. getModelChValue and getModelOrValue run as a chain: the first request's result
 * picks the id for the second, and both results are saved under the same name.
 * getProgramContentById opens a separate activity with the program's details, and addRewardPoints
 * sends a one-time reward request guarded by a stored flag.
 */
package com.zalnetor.social.module.newchat

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableBoolean

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.ProgramSchemeBean
import com.zalnetor.basic_res.dao.SystemBean
import com.zalnetor.basic_res.dao.reward.RewardIdConfig
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.pttmanager.PTTClient

/**
 * The model inherited from BaseViewModel is the SocialRepository passed in, and every request here
 * is bound to lifecycleProvider.
 */
class ChatVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application, repository) {
    //封装一个界面发生改变的观察者
    var uc: UIChangeObservable = UIChangeObservable()

    /**加号点击事件*/
    var onAddClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        // The value is toggled rather than set to true, because ObservableBoolean only notifies
        // when the value changes. Observers must therefore treat any change, not just true, as a
        // tap. The other click commands below work the same way.
        uc.onAddClickObs.set(!uc.onAddClickObs.get())
    })

    /**发送点击事件*/
    var onSendClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        uc.onSendClickObs.set(!uc.onSendClickObs.get())
    })

    /**语音点击事件*/
    var onCallClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        uc.onCallClickObs.set(!uc.onCallClickObs.get())
    })

    /**相册点击事件*/
    var onPhotoClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        uc.onPhotoClickObs.set(!uc.onPhotoClickObs.get())
    })

    /**视频通话点击事件*/
    var onVideoClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        uc.onVideoClickObs.set(!uc.onVideoClickObs.get())
    })

    /**分享点击事件*/
    var onShareClick: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        uc.onShareClickObs.set(!uc.onShareClickObs.get())
    })

    /**
     * 发起呼叫
     *
     */
    fun makeCall(uin: Long): Boolean {
        // Returns the Boolean that PTTClient's conversations manager reports for calling uin.
        return PTTClient.getInstance().conversationsManager().makeCall(uin)
    }

    /**
     * 获取实体机型的值
     */
    @SuppressWarnings("checkResult")
    fun getModelChValue(id: Int, name: String) {
        // Nothing is requested when isModelUIDataNull reports data already stored for name.
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(model.getModel(id)).bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<MutableList<SystemBean?>> {
                    override fun onSuccess(msg: String?, data: MutableList<SystemBean?>?) {
                        KLog.i("IndexVM", "getModelChValue")
                        if (data != null) {
                            for (i in 0 until data.size) {
                                val bean = data[i]
                                // Only the first entry with operation 6 is removed, and the break
                                // is needed because removing inside an index loop shifts later
                                // items. For example, [A(op 1), B(op 6), C(op 2)] saves [A, C] and
                                // then requests the data for B.id.
                                if (bean != null && bean.operation == 6) {
                                    data.removeAt(i)
                                    model.saveModelUICH(name, GsonUtil.GsonString(data))
                                    // The second request runs only after a matching entry is
                                    // found. If there is no operation 6 entry, nothing is saved
                                    // and no second request is made.
                                    getModelOrValue(bean.id, name)
                                    break
                                }
                            }
                        }
                    }

                    // Failures are ignored, so no data is stored and no message is shown.
                    override fun onFailed(core: Int, msg: String?) {}
                })
        }
    }


    @SuppressWarnings("checkResult")
    fun getModelOrValue(id: Int, name: String) {
        HttpRequest.init(model.getModel(id)).bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<MutableList<SystemBean?>> {
                override fun onSuccess(msg: String?, data: MutableList<SystemBean?>?) {
                    // The whole response is stored without filtering, unlike getModelChValue.
                    model.saveModelUIOP(name, GsonUtil.GsonString(data))
                }

                override fun onFailed(core: Int, msg: String?) {}
            })
    }

    @SuppressWarnings("checkResult")
    fun getProgramContentById(id: Int, brand: String, wakieName: String) {
        HttpRequest.init(model.getProgramContentById(id)).bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<ProgramSchemeBean> {
                override fun onSuccess(msg: String?, data: ProgramSchemeBean?) {
                    // The dialog is dismissed on both success and failure before any other
                    // handling.
                    dismissDialog()
                    if (data != null) {
                        // Navigation requires a non-empty value from getUIVlaue for the program's
                        // modelValue with "_op". When that value is empty, a toast is shown
                        // instead.
                        if (StringUtils.isEmpty(model.getUIVlaue(data.modelValue, "_op"))) {
                            ToastUtils.showShort("Data error please try again！")
                        } else {
                            try {
                                // The activity is resolved by name at runtime. If the class cannot
                                // be loaded, the stack trace is printed and no screen opens.
                                val c = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity")
                                startActivity(c, Bundle().apply {
                                    putString("programValue", data.frequencyRecordDetail)
                                    // The extras pass planId as 0 and flag as "share" next to the
                                    // program's own fields.
                                    putInt("planId", 0)
                                    putInt("modelId", data.modelId)
                                    putString("model", data.modelValue)
                                    putString("planName", data.name)
                                    putString("walkieName", wakieName)
                                    putString("brand", brand)
                                    putString("flag", "share")
                                })
                            } catch (e: ClassNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailed(core: Int, msg: String?) {
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 用于第一次使用聊天
     *
     */
    fun addRewardPoints() {
        // The flag defaults to true and is cleared before the request is sent. As a result, the
        // reward is requested at most once even if the request fails.
        if (SharedUtils.getBoolean("RewardFirstChat", true)) {
            KLog.d("第一次使用聊天")
            SharedUtils.setBoolean("RewardFirstChat", false)
            HttpRequest.init(model.addRewardPoints(RewardIdConfig.friendChatPoint)).bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        KLog.e("根据任务ID添加积分", "添加成功")
                    }

                    override fun onFailed(core: Int, msg: String?) {
                        KLog.e("根据任务ID添加积分", "添加失败")
                    }
                })
        }
    }

    /**
     * 保存当前机型名称
     */
    fun saveModelName(name: String) {
        model.saveModelName(name)
    }

    /**
     * Returns the same check that getModelChValue uses to decide whether to fetch.
     */
    fun isNull(name: String): Boolean {
        return model.isModelUIDataNull(name)
    }

    /**[UIChangeObservable]
     * 界面发生改变的观察者
     */
    class UIChangeObservable {
        /**加号点击的观察者*/
        var onAddClickObs = ObservableBoolean(false)
        /**发送点击的观察者*/
        var onSendClickObs = ObservableBoolean(false)
        /**语音点击的观察者*/
        var onCallClickObs = ObservableBoolean(false)
        /**相册点击的观察者*/
        var onPhotoClickObs = ObservableBoolean(false)
        /**视频通话点击的观察者*/
        var onVideoClickObs = ObservableBoolean(false)
        /**分享点击的观察者*/
        var onShareClickObs = ObservableBoolean(false)
    }
}
