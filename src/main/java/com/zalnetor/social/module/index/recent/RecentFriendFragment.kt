/*
 * Shows the user's recent one-to-one chats and keeps that list current. The activity-scoped
 * RecentVM loads the friends and signals through friendObs. The property callback then gives the
 * list adapter a fresh copy and switches the page between its content and empty states. Each row
 * reads the friend's last stored message from ChatManager as it binds. The unread-message
 * listener, registered in initView and removed in onDestroyView, reloads the list whenever a
 * one-to-one message arrives. Long press deletes the stored history and drops the row from the
 * adapter's own list only.
 */
package com.zalnetor.social.module.index.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentBase
import com.zalnetor.soldera.chatnew.bean.ContentText
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.UnreadMessageListener
import com.zalnetor.soldera.controller.friend.FriendsInfoBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentRecentFriendBinding
import com.zalnetor.social.databinding.SocialRecordItemBinding
import com.zalnetor.social.module.newchat.ChatNewActivity

/**
 * Recent one-to-one chats, newest first, each with the friend's last message; refreshed whenever a
 * one-to-one message arrives. A tap opens the chat, a long press deletes its history.
 */
class RecentFriendFragment :
    BaseFragment<FragmentRecentFriendBinding, RecentVM>(), UnreadMessageListener {
    /**
     * Kept so onDestroyView can detach it: the view model outlives this view, and a callback left
     * on friendObs would still reach the old binding.
     */
    private var friendCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_recent_friend

    override fun initVariableId(): Int = BR.viewModel

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for RecentVM
     * shares one instance and its friendList.
     */
    override fun initViewModel(): RecentVM =
        ViewModelProviders.of(requireActivity(), AppViewModelFactory.getInstance(requireActivity().application))
            .get(RecentVM::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView; after this no new message can trigger
        // getFriendsList for a destroyed view.
        ChatNewHolder.getInstance().removeUnreadMessageListener(this)
        friendCallback?.let { viewModel.friendObs.removeOnPropertyChangedCallback(it) }
        friendCallback = null
    }

    override fun initViewObservable() {
        super.initViewObservable()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.friendList.isNotEmpty()) {
                    // The adapter gets a copy, so a later long-press removal from the adapter's
                    // list leaves viewModel.friendList unchanged, and the next reload replaces the
                    // rows wholesale.
                    binding.rv.setModels(ArrayList(viewModel.friendList))
                    binding.page.showContent()
                } else {
                    // setModels is not called here, so the adapter keeps whatever models it had
                    // before; only the page state changes.
                    binding.page.showEmpty()
                }
            }
        }
        friendCallback = callback
        viewModel.friendObs.addOnPropertyChangedCallback(callback)
    }

    override fun initView(): ToolBar? {
        // Registered before the list is set up; removed again in onDestroyView.
        ChatNewHolder.getInstance().addUnreadMessageListener(this)
        binding.rv.linear().setup {
            addType<FriendsInfoBean>(R.layout.social_record_item)
            onBind {
                val item = getModel<FriendsInfoBean>()
                val vb = getBinding<SocialRecordItemBinding>()
                vb.tvName.text = item.userName
                Tools.glideMemberBackground(this@RecentFriendFragment.context, vb.ivAvatar, item.userAvatar)
                // Queried from the local store on every bind, so a rebound row shows the newest
                // stored message; null when the friend has no history.
                val last = ChatManager.getInstance().loadSingleNewHistory(item.uin.toInt())
                vb.tvMsg.text = lastMessageText(last?.content)
                val time: Long = last?.msgTime ?: 0L
                // No message or a zero time gives an empty time field rather than a formatted
                // epoch.
                vb.tvTime.text = if (time > 0) DateUtils.formatDate(this@RecentFriendFragment.context, time) else ""
            }
            onClick(R.id.linearLayout) {
                val bundle = Bundle()
                // The key must match the one ChatNewActivity reads in initParam, or the chat opens
                // with no friend.
                bundle.putSerializable("friendsInfoBean", getModel<FriendsInfoBean>())
                startActivity(ChatNewActivity::class.java, bundle)
            }
            onLongClick(R.id.linearLayout) {
                TipDialog.with(context)
                    .setTip(getString(R.string.main_str_delete_this_record))
                    .setOnClickListener(object : TipDialog.OnClickListener {
                        override fun yesClick(anyLayer: Layer, v: View) {
                            // Deletes the stored chat with this friend before the row goes, so a
                            // later reload does not show it again.
                            ChatManager.getInstance().deleteContactsChatMessage(getModel<FriendsInfoBean>().uin.toInt())
                            mutable.removeAt(position)
                            // Removing the last row switches to the empty state instead of
                            // animating the removal; with rows left only the removed position is
                            // notified.
                            if (mutable.size <= 0) {
                                binding.page.showEmpty()
                            } else {
                                notifyItemRemoved(position)
                            }
                            anyLayer.dismiss()
                        }

                        override fun noClick(anyLayer: Layer, v: View) {
                            anyLayer.dismiss()
                        }
                    }).show()
            }
        }
        binding.page.run {
            // The list is loaded as one whole list, so only pull-to-refresh is enabled.
            isEnableLoadMore = false
            onRefresh {
                // The result comes back through friendObs and the callback in initViewObservable,
                // not through this call.
                viewModel.getFriendsList()
            }.showLoading()
        }
        // No toolbar for this fragment.
        return null
    }

    /**
     * Text messages show their text; any other kind shows a short label.
     */
    private fun lastMessageText(content: String?): String {
        // Null or empty content gives an empty preview.
        if (content.isNullOrEmpty()) return ""
        // Parsed once as ContentBase just to read msgType; unparseable content gives an empty
        // preview.
        val base = GsonUtil.GsonToBean(content, ContentBase::class.java) ?: return ""
        // msgType 1 is parsed again as ContentText for its text. For example, a text message shows
        // its text, while any other msgType shows the fixed label.
        return if (base.msgType == 1) {
            GsonUtil.GsonToBean(content, ContentText::class.java)?.text ?: ""
        } else {
            getString(R.string.socialnew_recent_other_msg)
        }
    }

    override fun notifyUnreadMessage(isGroup: Boolean, tagId: Int) {
        // Group messages are ignored; a message from any friend reloads the whole list, since
        // tagId is not used to pick one row.
        if (!isGroup) {
            viewModel.getFriendsList()
        }
    }
}
