/*
 * Shows the friend records and channel records screens as two tabs: a ViewPager holds the
 * fragments and a tab strip labels them. Both are set up only when a user is logged in. The
 * fragment's view model is RecentVM, obtained through the app's view model factory.
 */
package com.zalnetor.social.module.index.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentRecentControllerBinding

class RecentControllerFragment : BaseFragment<FragmentRecentControllerBinding, RecentVM>() {
    /**
     * Created once per fragment instance; the adapter hands back these same objects by position,
     * so their order must match the titles in ss.
     */
    val fragments = arrayListOf<Fragment>(RecentFriendFragment(), RecentGroupFragment())

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_recent_controller
    }

    override fun initView(): ToolBar? {
        // With no logged-in user no adapter or tabs are set, and the pager stays empty.
        if (UserUtils.getInstance().user != null) {
            val ss = arrayOf(getString(R.string.str_friend_records), getString(R.string.str_channel_records))
            binding.viewpager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }

            // ss holds two titles for the two fragments; index i labels fragments[i].
            binding.tab.setViewPager(binding.viewpager, ss)
        }

        // Null means this screen supplies no toolbar.
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RecentVM? {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application)).get(RecentVM::class.java)
    }
}
