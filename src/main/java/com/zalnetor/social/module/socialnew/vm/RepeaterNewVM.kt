/*
 * Validates repeater details typed into repeaterAddObs and posts them, adds or removes repeater
 * favorites, and loads paged repeater lists. Both list loaders write their result into
 * repeaterCollectList and their disposable into lastRequset, so the response that arrives last
 * overwrites the earlier one. UI changes are signalled by inverting ObservableBoolean flags in
 * UIChangeObservable. onRefresh sets isRefresh to true, and each loader clears it again on success
 * and on failure.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.RegexUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R
import com.zalnetor.social.module.socialnew.bean.RepeaterAddObs
import com.zalnetor.social.utils.L
import io.reactivex.disposables.Disposable

/**
 * Describe:中继添加、收藏及列表数据
 */

class RepeaterNewVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Holds the disposable of the latest list request. Each list loader overwrites it, and nothing
     * in this class disposes it.
     */
    var lastRequset: Disposable? = null
    /**
     * Supplies every field that addRepeater validates and sends.
     */
    val repeaterAddObs: RepeaterAddObs = RepeaterAddObs()//用户输入的de参数
    /**
     * Holds the body of the most recent successful list response. A null body is stored as it is.
     */
    val repeaterCollectList: ObservableField<SocialBean> = ObservableField()

    var isRefresh: ObservableBoolean = ObservableBoolean(false)
    var uc = UIChangeObservable()

    var onRefresh = BindingCommand<Any>({
        isRefresh.set(true)
        // Inverts instead of setting true, because ObservableBoolean only notifies when the value
        // changes; this way every refresh fires a change.
        uc.onRefreshObservable.set(!uc.onRefreshObservable.get())//刷新列表
        L.e("刷新事件开始")
    })

    var onSaveClick = BindingCommand<Any>({ addRepeater() })//保存添加的中继参数

    /**
     * 数据观察者
     */
    class UIChangeObservable {
        // Inverted on each refresh request. Observers should react to the change, not to the true
        // or false value.
        var onRefreshObservable = ObservableBoolean(false)
        // Inverted after a failed favorite change or a successful favorite delete, telling
        // observers to redraw the adapter.
        var onRepeaterCollectionDelete = ObservableBoolean(false)
    }

    /**
     * 添加中继
     */
    private fun addRepeater(){
        //判断输入是否符合

        if (TextUtils.isEmpty(repeaterAddObs.email)) {
            // The checks run in order (empty email, email format, call, downlink, uplink). The
            // first failure shows a toast and returns, so no request is sent.
            ToastUtils.showShort(Utils.getContext().getString(R.string.blu_enter_correct_email))
            return
        }
        if (!RegexUtils.isEmail(repeaterAddObs.email)) {
            ToastUtils.showShort(Utils.getContext().getString(R.string.blu_enter_correct_email))
            return
        }
        if (TextUtils.isEmpty(repeaterAddObs.call)) {
            ToastUtils.showShort("称呼不能为空")
            return
        }
        // For example, "145.5" passes, while "300", "" and "abc" fail and block the save.
        if (!isStringExistAndInRange(repeaterAddObs.frequencyDownlink)) {
            ToastUtils.showShort("Beyond the frequency range, please input again! 136-174.0,400-520.0")
            return
        }
        if (!isStringExistAndInRange(repeaterAddObs.frequencyUplink)) {
            ToastUtils.showShort("Beyond the frequency range, please input again! 136-174.0,400-520.0")
            return
        }

        // The dialog appears only after all checks pass, and both callbacks dismiss it. The
        // request is bound to the lifecycle provider.
        showDialog()
        HttpRequest.init(model.addRepeater(repeaterAddObs.email,repeaterAddObs.call,repeaterAddObs.frequencyDownlink,
        repeaterAddObs.frequencyUplink,repeaterAddObs.toneUp,repeaterAddObs.down,repeaterAddObs.city,repeaterAddObs.county,
        repeaterAddObs.lon,repeaterAddObs.lat,repeaterAddObs.grid,repeaterAddObs.coverage,repeaterAddObs.coverageRadius,
        repeaterAddObs.use,repeaterAddObs.opStatus,repeaterAddObs.bandM,repeaterAddObs.feature)
        ).bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<SocialNewBean?> {
                override fun onSuccess(msg: String, data: SocialNewBean?) {
                    dismissDialog()
                    // Closes the screen only on success. On failure the entered values stay in
                    // place.
                    finish()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()

                }
            })
    }


    /**
     * 收藏和取消收藏
     */
    fun repeaterCollect(repeaterId: Long?, isAdd: Boolean, pos: Int) {
        // isAdd picks the server call. Both branches share the same callbacks.
        if (isAdd) {
            HttpRequest.init(model.addRepeaterCollect(repeaterId))
                .request(object : HttpRequest.ResultCallback<Any?> {
                    override fun onSuccess(msg: String, data: Any?) {
                    }

                    // Only a failure changes state here, by inverting the flag after the toast.
                    // Success changes nothing in this class.
                    override fun onFailed(core: Int, msg: String) {
                        ToastUtils.showShort(msg)
                        uc.onRepeaterCollectionDelete.set(!uc.onRepeaterCollectionDelete.get())//刷新适配器
                    }
                })
        } else {
            HttpRequest.init(model.deleteRepeaterCollect(repeaterId))
                .request(object : HttpRequest.ResultCallback<Any?> {
                    override fun onSuccess(msg: String, data: Any?) {
                    }

                    override fun onFailed(core: Int, msg: String) {
                        ToastUtils.showShort(msg)
                        uc.onRepeaterCollectionDelete.set(!uc.onRepeaterCollectionDelete.get())//刷新适配器
                    }
                })
        }

    }

    /**
     * Stays -1 until a delete succeeds, then holds the position passed to that delete.
     */
    var repeaterCollectionDeletePos: Int = -1
    fun repeaterDeleteCollect(repeaterId: Long?, pos: Int) {
        HttpRequest.init(model.deleteRepeaterCollect(repeaterId))
            .request(object : HttpRequest.ResultCallback<Any?> {
                override fun onSuccess(msg: String, data: Any?) {
                    // The position is stored before the flag flips, so an observer reacting to the
                    // flip reads the new position.
                    repeaterCollectionDeletePos = pos
                    uc.onRepeaterCollectionDelete.set(!uc.onRepeaterCollectionDelete.get())//刷新适配器
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 获取收藏的中继列表
     */
    fun repeaterCollectList(lon: String,lat:String,page: Int) {
        // The page size is fixed at 10, and the page number is passed through unchanged.
        lastRequset= HttpRequest.init(model.getRepeaterCollectionList(lon,lat,page,10))
            .request(object : HttpRequest.ResultCallback<SocialBean?> {
                override fun onSuccess(msg: String, data: SocialBean?) {
                    isRefresh.set(false)
                    repeaterCollectList.set(data)
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    isRefresh.set(false)
                }
            })
    }
    /**
     * 按最近更新获取中继列表
     */
    fun getListRepeaterBookByLastUpdate( lon: String,lat:String,page: Int) {
        // Works the same way as repeaterCollectList. Only the server query differs, and the result
        // goes to the same field.
        lastRequset= HttpRequest.init(model.getListRepeaterBookByLastUpdate(lon,lat,page,10))
            .request(object : HttpRequest.ResultCallback<SocialBean?> {
                override fun onSuccess(msg: String, data: SocialBean?) {
                    isRefresh.set(false)
                    repeaterCollectList.set(data)
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    isRefresh.set(false)
                }
            })
    }

    fun isStringExistAndInRange(str: String): Boolean {
        L.e("获取到的Str"+str)
        val number = str.toDoubleOrNull()
        L.e("获取到的频率"+number)
        return number != null && (number in 136.00..174.00 || number in 400.00..520.00)
    }
}
