/*
 * Shows the task list of the activity-scoped RewardMainModel and reloads it when the model signals
 * a refresh. initView asks for task data. initViewObservable connects the model's task list to
 * mRewardTaskRecyclerAdapter and registers a refresh callback that refetches. Both registrations
 * are wrapped in one closure, which onDestroyView invokes to detach them from the longer-lived
 * model.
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
import com.zalnetor.basic_res.dao.reward.RewardTaskBean
import com.zalnetor.reward.BR
import com.zalnetor.reward.R
import com.zalnetor.reward.databinding.FragmentRewardTaskBinding
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardMainModel

/**
 * Desc:    任务
 */

class RewardTaskFragment : BaseFragment<FragmentRewardTaskBinding, RewardMainModel>() {
    override fun initVariableId(): Int = BR.viewModel
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_reward_task
    override fun initView(): ToolBar? {
        viewModel.getRewardTaskBean()
        return null
    }
    /**
     * Activity-scoped, so this RewardMainModel is shared with RewardShoppingCenterFragment, and a
     * single refresh notification refetches both tasks and exchange data.
     */
    override fun initViewModel(): RewardMainModel = ViewModelProviders.of(requireActivity(), AppViewModelFactory.getInstance(requireActivity().application)).get(RewardMainModel::class.java)
    /**
     * Null until initViewObservable runs and again after onDestroyView; holds the removal of
     * exactly the callbacks that were added.
     */
    private var removeViewCallbacks: (() -> Unit)? = null
    override fun initViewObservable() {
        super.initViewObservable()
        // Turns each insert, removal or change in listRewardTaskRecyclerBean into a notification
        // on the task adapter.
        val listCallback = ListFactoryUtils.getListChangedCallback<ObservableList<RewardTaskBean>>(viewModel.mRewardTaskRecyclerAdapter)
        viewModel.listRewardTaskRecyclerBean.addOnListChangedCallback(listCallback)
        // 刷新时重新获取任务数据
        val refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModel.getRewardTaskBean()
            }
        }
        viewModel.onRefreshObservable.addOnPropertyChangedCallback(refreshCallback)
        // Keeps references to both callback objects, since removeOn… calls only detach the
        // instances that were registered.
        removeViewCallbacks = {
            viewModel.listRewardTaskRecyclerBean.removeOnListChangedCallback(listCallback)
            viewModel.onRefreshObservable.removeOnPropertyChangedCallback(refreshCallback)
        }
    }
    override fun onDestroyView() {
        // Runs before super.onDestroyView; nulling it makes a second call a no-op.
        removeViewCallbacks?.invoke()
        removeViewCallbacks = null
        super.onDestroyView()
    }
}
