/*
 * Shows the achievement list of a RewardMainModel and reloads it whenever the model signals a
 * refresh. initView asks the model for achievement data. initViewObservable links the model's
 * observable list to its recycler adapter and adds a callback that refetches on each refresh
 * notification. Both callbacks are captured in one closure that onDestroyView runs, so the model
 * keeps no listeners from a destroyed view.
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
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean
import com.zalnetor.reward.BR
import com.zalnetor.reward.R
import com.zalnetor.reward.databinding.FragmentRewardAchievementBinding
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardMainModel

/**
 * Desc:    成就
 */

class RewardAchievementFragment : BaseFragment<FragmentRewardAchievementBinding, RewardMainModel>() {
    override fun initVariableId(): Int = BR.viewModel
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_reward_achievement
    override fun initView(): ToolBar? {
        viewModel.getRewardAchievementBean()
        return null
    }
    /**
     * Scoped to this fragment, not the activity, so this fragment gets its own RewardMainModel
     * instance, separate from the one the task and shopping fragments share through
     * requireActivity().
     */
    override fun initViewModel(): RewardMainModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(requireActivity().application)).get(RewardMainModel::class.java)
    /**
     * Holds the unregister step for the callbacks added in initViewObservable; it is null before
     * that call and again after onDestroyView.
     */
    private var removeViewCallbacks: (() -> Unit)? = null
    override fun initViewObservable() {
        super.initViewObservable()
        // Forwards each change of the model's achievement list to
        // mRewardAchievementRecyclerAdapter, so the model only has to change the list.
        val listCallback = ListFactoryUtils.getListChangedCallback<ObservableList<RewardAchievementBean>>(viewModel.mRewardAchievementRecyclerAdapter)
        viewModel.listRewardAchievementBean.addOnListChangedCallback(listCallback)
        // 刷新时重新获取成就数据
        val refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModel.getRewardAchievementBean()
            }
        }
        viewModel.onRefreshObservable.addOnPropertyChangedCallback(refreshCallback)
        // Captures the exact callback instances, because removal needs the same objects that were
        // added; without it each new view would add another pair, and one refresh would trigger
        // one fetch per pair.
        removeViewCallbacks = {
            viewModel.listRewardAchievementBean.removeOnListChangedCallback(listCallback)
            viewModel.onRefreshObservable.removeOnPropertyChangedCallback(refreshCallback)
        }
    }
    override fun onDestroyView() {
        // Invoked before super.onDestroyView, and reset to null so that a repeated call does
        // nothing.
        removeViewCallbacks?.invoke()
        removeViewCallbacks = null
        super.onDestroyView()
    }
}
