/*
 * Holds one SocialNewBean list and a pull-down refresh flag for data binding. It reuses
 * MessageKtVM's UIChangeObservable and the same flip-to-notify pattern for the refresh command.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.retrofit.SocialRepository

class SociaLikeCollectVM(application: Application,repository: SocialRepository)
    : BaseViewModel<SocialRepository>(application, repository) {
    //列表数据
    var dataList = ObservableField<SocialNewBean>()
    //分页刷新的标记
    val isRefresh = ObservableBoolean(false)
    /**
     * Nullable, yet it is dereferenced with !! in onRefresh, so it must stay non-null.
     */
    var uc: MessageKtVM.UIChangeObservable? = MessageKtVM.UIChangeObservable()

    //下拉刷新
    var onRefresh = BindingCommand<Any>(BindingAction {
        //下拉刷新
        isRefresh.set(true)
        // Flipping the value guarantees a change notification on every pull, even if the flag is
        // already true.
        uc!!.onRefreshObservable.set(!uc!!.onRefreshObservable.get())
    })

}
