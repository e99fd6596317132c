package com.zalnetor.social.module.index.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.BrvEmptyHeader
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialBuddyItemBinding
import com.zalnetor.social.databinding.SocialGroupBinding
import com.zalnetor.social.databinding.SocialGroupHeaderApplyBinding
import com.zalnetor.social.module.groupapprove.GroupApproveActivity
import com.zalnetor.social.module.grouprecord.GroupRecordNewActivity
import com.zalnetor.social.module.search.SearchActivity

/**
 * The group tab of the talk screen: the approval notice row with its unread count, the "add a
 * group" row, then the user's groups with their unread message badges. The group being talked in
 * is shown in blue; a tap opens the group's talk screen.
 */
class GroupFragment : BaseFragment<SocialGroupBinding, GroupVM>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.social_group

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): GroupVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application))
            .get(GroupVM::class.java)

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            addType<GroupVM.HeaderNewNoticeNubBean>(R.layout.social_group_header_apply)
            addType<BrvEmptyHeader>(R.layout.social_group_header)
            addType<ChatGroup>(R.layout.social_buddy_item)

            onBind {
                getModelOrNull<GroupVM.HeaderNewNoticeNubBean>()?.let {
                    val bind = getBinding<SocialGroupHeaderApplyBinding>()
                    if (it.nub <= 0) {
                        bind.tvRedDot.visibility = View.GONE
                    } else {
                        bind.tvRedDot.text = it.nub.toString()
                        bind.tvRedDot.visibility = View.VISIBLE
                    }
                }
                getModelOrNull<ChatGroup>()?.let {
                    val bind = getBinding<SocialBuddyItemBinding>()
                    bind.tvName.text = it.groupName
                    bind.tvStatus.visibility = View.GONE
                    val active = PTTClient.getInstance().conferencesManager().activedConferenceID == it.gid
                    bind.tvName.setTextColor(
                        context.resources.getColor(if (active) R.color.colorBaseBlue else R.color.black)
                    )
                    bind.yc.badgeCount = ChatNewHolder.getInstance().groupUnreadMsgCounts[it.gid] ?: 0
                    Tools.glideGroupBackground(context, bind.ivAvatar, it.groupAvatar)
                }
            }

            onClick(R.id.ll_apply) {
                if (SharedUtils.isOpenTeenager()) return@onClick
                startActivity(GroupApproveActivity::class.java)
            }

            onClick(R.id.ll_customer) {
                if (SharedUtils.isOpenTeenager()) return@onClick
                val bundle = Bundle()
                bundle.putString("flag", getString(com.zalnetor.basic_res.R.string.social_add_group))
                startActivity(SearchActivity::class.java, bundle)
            }

            onClick(R.id.ll_chat) {
                val bundle = Bundle()
                bundle.putSerializable("chatGroup", getModel<ChatGroup>())
                startActivity(GroupRecordNewActivity::class.java, bundle)
            }
        }

        binding.page.apply {
            // The groups come from the SDK at once, so there is no paging.
            enableLoadMore = false
            onRefresh {
                viewModel.upData(0)
            }
        }
        return null
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.isRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.rv.models = viewModel.getGroupBySdk()
                binding.page.showContent()
            }
        })
        // the first load once the list listens (upData(0) answers at once)
        binding.page.showLoading()
    }
}
