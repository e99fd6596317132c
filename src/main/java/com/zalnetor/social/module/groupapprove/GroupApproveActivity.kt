/*
 * Screen that shows two fragments in a view pager, with a tab strip whose titles follow the
 * fragment order. BaseActivity takes the layout, the binding variable and the view model from the
 * init overrides. initView wires the pager and tabs, resets the stored unread count for the
 * signed-in user and then posts an event carrying true.
 */
package com.zalnetor.social.module.groupapprove

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityGroupApproveBinding
import com.zalnetor.social.module.index.adapter.SectionsPagerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Group approvals in two tabs: the user's own join requests and the requests to join the user's
 * groups. Opening it clears the unread approval count shown on the group tab.
 */
class GroupApproveActivity : BaseActivity<ActivityGroupApproveBinding, GroupApproveVM>() {

    /**
     * Built on first access, so the same two instances back the pager for the activity's whole
     * life; their order must match the tab titles.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(GroupApplyFragment(), GroupCreatorFragment())
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_group_approve

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): GroupApproveVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(GroupApproveVM::class.java)

    override fun initView(): ToolBar {
        binding.toolbar.setTiltle(getString(R.string.socialnew_group_approve_title))
        binding.viewpager.adapter = SectionsPagerAdapter(supportFragmentManager, fragments)
        binding.tab.setViewPager(
            binding.viewpager,
            arrayOf(getString(R.string.socialnew_group_apply), getString(R.string.socialnew_group_creator))
        )
        val user = UserUtils.getInstance().user
        if (user != null) {
            // The key includes the user id, so each account keeps its own count. With no signed-in
            // user nothing is reset, but the event is still posted.
            SharedUtils.setInt("GroupApproveUnreadAddKey:${user.userId}", 0)
        }
        EventBus.getDefault().post(GroupApproveUnreadAddEvent(true))
        return binding.toolbar
    }
}
