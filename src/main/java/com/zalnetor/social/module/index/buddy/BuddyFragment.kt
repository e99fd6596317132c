/*
 * Shows a pull-to-refresh list of friends under two header rows, a new-friend count and a
 * recommend row. BuddyVM supplies the rows through getFriendsList(). Pulling down asks it to
 * reload with upData(). Each change of its isRefresh flag replaces the whole adapter data and
 * leaves the loading state. initView must wire the adapter and refresh handler before
 * initViewObservable shows loading, so the first load finds both in place.
 */
package com.zalnetor.social.module.index.buddy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.controller.friend.FriendsInfoBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.HeaderBuddyNewBinding
import com.zalnetor.social.databinding.SocialBuddyBinding
import com.zalnetor.social.databinding.SocialBuddyItemBinding
import com.zalnetor.social.module.newchat.ChatNewActivity
import com.zalnetor.social.module.newfriend.NewFriendActivity
import com.zalnetor.social.module.search.SearchActivity
import java.io.Serializable

class BuddyFragment : BaseFragment<SocialBuddyBinding, BuddyVM>() {
    override fun initContentView(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int = R.layout.social_buddy

    override fun initVariableId(): Int = BR.viewModel

    override fun initView(): ToolBar? {
        // The adapter picks a row layout by the model's class, so a model whose class is not
        // registered here cannot be shown.
        binding.rv.linear().setup {
            addType<BuddyVM.HeaderNewBuddyNubBean>(R.layout.header_buddy_new)
            addType<BuddyVM.Header>(R.layout.header_buddy_recommend)
            addType<FriendsInfoBean>(R.layout.social_buddy_item)

            onBind {
                getModelOrNull<BuddyVM.HeaderNewBuddyNubBean>()?.let {
                    val bind = getBinding<HeaderBuddyNewBinding>()
                    // A count of zero or less hides the badge; for example nub = 3 shows "3".
                    if (it.nub <= 0) {
                        bind.tvRedDot.visibility = View.GONE
                    } else {
                        bind.tvRedDot.text = it.nub.toString()
                        bind.tvRedDot.visibility = View.VISIBLE
                    }
                }
                getModelOrNull<FriendsInfoBean>()?.let {
                    KLog.e("获取到的status==${it.status}")
                    var tStatus = "[${context.getString(R.string.tip_status_offline)}]"
                    // Status 1 reads online; 0, 2 and any other value keep the offline label set
                    // just above.
                    when {
                        it.status == 1 -> {
                            tStatus = "[${context.getString(R.string.tip_status_online)}]"
                        }
                        it.status == 0 || it.status == 2 -> {
                            tStatus = "[${context.getString(R.string.tip_status_offline)}]"
                        }
                    }
                    val bind = getBinding<SocialBuddyItemBinding>()
                    bind.tvStatus.text = tStatus
                    bind.tvName.text = it.userName
                    Tools.glideMemberBackground(context, bind.ivAvatar, it.userAvatar)
                }
            }

            R.id.ll_new_friend.onClick {
                // With teenager mode on, the tap does nothing and no screen opens.
                if (SharedUtils.isOpenTeenager()) return@onClick
                startActivity(NewFriendActivity::class.java)
            }

            R.id.ll_customer.onClick {
                if (SharedUtils.isOpenTeenager()) return@onClick
                val bundle = Bundle()
                bundle.putString("flag", getString(R.string.social_add_contacts))
                startActivity(SearchActivity::class.java, bundle)
            }

            R.id.ll_chat.onClick {
                val bundle = Bundle()
                // The cast makes the model bound to this row a required Serializable, since it
                // travels in the bundle to the chat screen.
                bundle.putSerializable("friendsInfoBean", getModel<Any>() as Serializable)
                startActivity(ChatNewActivity::class.java, bundle)
            }
        }

        // 初始化下拉刷新布局，adapter 绑定数据之后调用
        binding.page.apply {
            // The whole list arrives in one call, so paging is turned off and only pull-to-refresh
            // stays.
            enableLoadMore = false
            onRefresh {
                viewModel.upData()
            }
        }
        return null
    }

    /**
     * The shared factory builds the view model, which is scoped to this fragment.
     */
    override fun initViewModel(): BuddyVM = ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application)).get(BuddyVM::class.java)

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.isRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback ignores which property changed and always swaps in the full current
                // list.
                binding.rv.models = viewModel.getFriendsList()
                binding.page.showContent()
            }
        })
        // the first load once the list listens
        binding.page.showLoading()

    }


}
