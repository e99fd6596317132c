/*
 * Shows the reward record screen and binds RewardRecordModel to the layout. It starts whatever
 * Intent the model places in mIntent. The property callback is kept in a field so onDestroy can
 * unregister it.
 */
package com.zalnetor.reward.activity

import android.os.Bundle

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.reward.BR
import com.zalnetor.reward.R
import com.zalnetor.reward.databinding.ActivityRewardRecordBinding
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardRecordModel

class RewardRecordActivity : BaseActivity<ActivityRewardRecordBinding, RewardRecordModel>() {
    /**
     * Kept only so the same callback instance can be removed in onDestroy.
     */
    private var intentCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reward_record
    }

    override fun initView(): ToolBar {
        showDialog()
        return binding.toolbar
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RewardRecordModel {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory)
            .get(RewardRecordModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mIntent.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Setting mIntent to null still fires the callback but starts nothing.
                if (viewModel.mIntent.get() != null) {
                    startActivity(viewModel.mIntent.get()!!)
                }
            }
        }.also { intentCallback = it })
    }

    override fun onDestroy() {
        // The model can outlive this activity across configuration changes, so without this
        // removal it would keep a reference to the destroyed activity and start screens from it.
        intentCallback?.let { viewModel.mIntent.removeOnPropertyChangedCallback(it) }
        intentCallback = null
        super.onDestroy()
    }
}
