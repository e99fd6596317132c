/*
 * Hosts the reward hub: a three-page tabbed pager for daily tasks, points mall and achievements
 * above a seven-column check-in grid. initView wires the pager and grid. initData shows the
 * loading dialog and asks RewardMainModel for points and check-in data. initViewObservable makes
 * changes to the model's check-in list refresh the grid adapter. When destroyed, it posts a
 * "RewardMine" event on the default EventBus.
 */
package com.zalnetor.reward.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.reward.BR
import com.zalnetor.reward.R
import com.zalnetor.reward.adapter.RewardCalendarRecyclerAdapter
import com.zalnetor.reward.databinding.ActivityRewardMainBinding
import com.zalnetor.reward.fragment.RewardAchievementFragment
import com.zalnetor.reward.fragment.RewardShoppingCenterFragment
import com.zalnetor.reward.fragment.RewardTaskFragment
import com.zalnetor.reward.viewmodel.AppViewModelFactory
import com.zalnetor.reward.viewmodel.RewardMainModel

import org.greenrobot.eventbus.EventBus

class RewardMainActivity : BaseActivity<ActivityRewardMainBinding, RewardMainModel>() {
    /**
     * Built on first access from the view model's list, so viewModel must already be set when the
     * adapter is first read.
     */
    val adapter: RewardCalendarRecyclerAdapter by lazy {
        RewardCalendarRecyclerAdapter(viewModel.listRewardCheckInJoinsBean)
    }

    /**
     * The order must match titles: index 0 tasks, 1 points mall, 2 achievements.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            add(RewardTaskFragment())
            add(RewardShoppingCenterFragment())
            add(RewardAchievementFragment())
        }
    }

    private val titles: Array<String> by lazy {
        arrayOf(
            getString(R.string.str_reward_daily_tasks),
            getString(R.string.str_reward_points_mall),
            getString(R.string.str_reward_achievements)
        )
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reward_main
    }

    override fun initView(): ToolBar {
        binding.slidingTabLayout.setViewPager(binding.viewpager, titles, this, fragments)
        // A limit of 3 covers both neighbours of any page, so all three fragments stay alive while
        // swiping.
        binding.viewpager.setOffscreenPageLimit(3)
        // An extra value of 1 opens page 1, the points mall; a missing extra or any other value
        // stays on page 0.
        if (intent.getIntExtra("RewardMainActivityBundle", 0) == 1) {
            binding.viewpager.currentItem = 1
        }
        binding.recycler.layoutManager = GridLayoutManager(this, 7)
        // Removing the item animator makes list updates redraw cells without change animations.
        binding.recycler.itemAnimator = null
        binding.recycler.adapter = adapter
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RewardMainModel {
        val factory = AppViewModelFactory.getInstance(this.application);
        return ViewModelProviders.of(this, factory)
            .get(RewardMainModel::class.java);
    }

    override fun initData() {
        super.initData()
        showDialog()
        viewModel.getRewardMyIntegralBean()
        viewModel.getRewardCheckInBean()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // This subscribes the adapter to the model's check-in list, so loaded data reaches the
        // grid.
        viewModel.listRewardCheckInJoinsBean.addOnListChangedCallback(ListFactoryUtils.getListChangedCallback(adapter))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy so "RewardMine" subscribers learn that this screen has
        // closed.
        EventBus.getDefault().post(EventBusToKen("RewardMine"))
    }
}
