/*
 * Shows the points-exchange list held by the activity-scoped RewardMainModel and reloads it
 * whenever the model signals a refresh. initView starts the first fetch. initViewObservable
 * registers a refresh callback, plus a list callback that pushes list changes into
 * mRewardShoppingCenterRecyclerAdapter, and onDestroyView removes both. The callbacks are kept in
 * fields so that removal uses the same instances that were added.
 */
package com.zalnetor.reward.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean
import com.zalnetor.reward.R
import com.zalnetor.reward.databinding.FragmentRewardShoppingCenterBinding
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardMainModel

/**
 * Desc:    积分兑换
 */

class RewardShoppingCenterFragment : BaseFragment<FragmentRewardShoppingCenterBinding, RewardMainModel>() {

    /**
     * Both callback fields are non-null only between initViewObservable and onDestroyView.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    private var listCallback: ObservableList.OnListChangedCallback<ObservableList<RewardTrophyBean>>? = null

    override fun initVariableId(): Int = com.zalnetor.reward.BR.viewModel

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int  = R.layout.fragment_reward_shopping_center

    override fun initView(): ToolBar? {
        viewModel.getRewardTrophyExchangeBean()
        return null
    }

    /**
     * Uses the activity's ViewModelStore, so this fragment and RewardTaskFragment get the same
     * RewardMainModel, and one change of onRefreshObservable makes each registered fragment fetch
     * its own data.
     */
    override fun initViewModel(): RewardMainModel = ViewModelProviders.of(requireActivity(), AppViewModelFactory.getInstance(requireActivity().application)).get(RewardMainModel::class.java)

    override fun initViewObservable() {
        super.initViewObservable()
        // 刷新时重新获取兑换数据
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModel.getRewardTrophyExchangeBean()
            }
        }
        refreshCallback = callback
        // The model outlives this view, and each new view adds a fresh callback, so it must be
        // removed in onDestroyView or refreshes would fetch once per leftover callback.
        viewModel.onRefreshObservable.addOnPropertyChangedCallback(callback)
        // 监听列表集合的变化并通知适配器
        val changedCallback = ListFactoryUtils.getListChangedCallback<ObservableList<RewardTrophyBean>>(viewModel.mRewardShoppingCenterRecyclerAdapter)
        listCallback = changedCallback
        viewModel.listRewardShoppingCenterBean.addOnListChangedCallback(changedCallback)
    }

    override fun onDestroyView() {
        // Removes both callbacks before super.onDestroyView and clears the fields, so a later call
        // finds null and skips the removal.
        refreshCallback?.let { viewModel.onRefreshObservable.removeOnPropertyChangedCallback(it) }
        refreshCallback = null
        listCallback?.let { viewModel.listRewardShoppingCenterBean.removeOnListChangedCallback(it) }
        listCallback = null
        super.onDestroyView()
    }
}
