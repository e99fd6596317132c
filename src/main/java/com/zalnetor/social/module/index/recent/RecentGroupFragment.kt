/*
 * Lists recent group conversations and lets the user open or delete one. The list first shows the
 * groups manager's recent list, then redraws from the view model's chatGroupList each time
 * groupObs changes. The view model belongs to the activity, so it outlives this view: the groupObs
 * callback from initViewObservable and the chat listeners from initView are all removed in
 * onDestroyView. Group unread notices, send responses and pull-to-refresh all call
 * refreshChatGroupList, and the rows change only when groupObs fires.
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
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.database.ChatMessageListener
import com.zalnetor.soldera.chatnew.database.UnreadMessageListener
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentRecentGroupBinding
import com.zalnetor.social.databinding.SocialRecordItemBinding
import com.zalnetor.social.module.grouprecord.GroupRecordNewActivity

class RecentGroupFragment :
    BaseFragment<FragmentRecentGroupBinding, RecentVM>(), UnreadMessageListener, ChatMessageListener {
    private var groupCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_recent_group
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Scoped to the activity rather than the fragment, so the same RecentVM instance is shared
     * with other fragments of that activity and survives view recreation.
     */
    override fun initViewModel(): RecentVM {
        return ViewModelProviders.of(requireActivity(), AppViewModelFactory.getInstance(requireActivity().application)).get(
            RecentVM::class.java)
    }

    /**
     * Undoes every registration made in initView and initViewObservable, so no callback reaches
     * this fragment after its binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ChatNewHolder.getInstance().removeUnreadMessageListener(this);
        ChatNewHolder.getInstance().removeGroupMessageListener(this);
        // groupObs lives as long as the activity, so a callback left here would pile up on each
        // view recreation and keep touching an old binding.
        groupCallback?.let { viewModel.groupObs.removeOnPropertyChangedCallback(it) }
        groupCallback = null
    }

    override fun initViewObservable() {
        super.initViewObservable()

        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("打印一下。这个会执行几次")
                // An empty result shows the empty state, and the rows already in rv stay as they
                // were.
                if (viewModel.chatGroupList.isNotEmpty()) {
                    binding.rv.setModels(
                        viewModel.chatGroupList
                    )
                    binding.page.showContent()
                } else {
                    binding.page.showEmpty()
                }
            }
        }
        groupCallback = callback
        viewModel.groupObs.addOnPropertyChangedCallback(callback)
    }

    override fun initView(): ToolBar? {
        ChatNewHolder.getInstance()
            .addUnreadMessageListener(this)
        ChatNewHolder.getInstance()
            .addGroupMessageListener(this)
        // Registers one row type bound to ChatGroup, and seeds the rows from groupsRecentList so
        // something shows before the first refresh reaches groupObs.
        binding.rv.linear().setup {
            addType<ChatGroup>(R.layout.social_record_item)
            onBind {
                val item = getModel<ChatGroup>()
                val vb = getBinding<SocialRecordItemBinding>()
                vb.tvName.text = item.groupName
                Tools.glideGroupBackground(this@RecentGroupFragment.context, vb.ivAvatar, item.groupAvatar)
                vb.tvMsg.text = item.content
                vb.tvTime.text = DateUtils.formatDate(this@RecentGroupFragment.context, item.msgTime)
            }
            onClick(R.id.linearLayout) {
                val bundle = Bundle()
                val item = getModel<ChatGroup>()
                // ChatGroup is passed as a Serializable under the key "chatGroup", which the
                // opened screen reads back.
                bundle.putSerializable("chatGroup", item)
                startActivity(GroupRecordNewActivity::class.java, bundle)
            }
            onLongClick(R.id.linearLayout) {
                TipDialog.with(context)
                    .setTip(getString(R.string.main_str_delete_this_record))
                    .setOnClickListener(object : TipDialog.OnClickListener {
                        override fun yesClick(anyLayer: Layer, v: View) {
                            // The gid is narrowed to Int for deleteMembers. The row is then
                            // dropped from the adapter at once, without waiting for a refresh.
                            PTTClient.getInstance().groupsManager()
                                .deleteMembers(
                                    getModel<ChatGroup>().gid.toInt())
                            mutable.removeAt(position)
                            // Removing the last row switches the page to its empty state instead
                            // of animating the removal.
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
        }.models =
            PTTClient.getInstance().groupsManager()
                .groupsRecentList

        // Load-more is off because the whole list comes from one refresh. The page starts in
        // loading state until the groupObs callback switches it to content or empty.
        binding.page.run {
            isEnableLoadMore = false
            onRefresh {
                viewModel.refreshChatGroupList()
            }.showLoading()
        }
        return null;
    }

    /**
     * Only group notifications refresh this list, and tagId is not used to pick a row.
     */
    override fun notifyUnreadMessage(isGroup: Boolean, tagId: Int) {
        if (isGroup) {
            viewModel.refreshChatGroupList();
        }
    }

    override fun sendMessageResponse(message: ChatMessage) {
        viewModel.refreshChatGroupList()
    }

    /**
     * A received message causes no refresh here, so the list changes only through
     * notifyUnreadMessage, sendMessageResponse or pull-to-refresh.
     */
    override fun newMessageReceiver(message: ChatMessage) {

    }


}
