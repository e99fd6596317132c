/*
 * Shows a group's stored chat history from the local database and pages back through older
 * messages on pull-down. The group arrives as a serializable intent extra and is placed in the
 * view model's observable field, whose change callback sets the toolbar title and clears the
 * unread cache. The message list lives in the view model as an observable list, and a list-changed
 * callback on it updates the adapter rows. initViewObservable registers these callbacks before
 * getData fills the list. The toolbar's right button either reopens the live group chat or offers
 * to enter the group.
 */
package com.zalnetor.social.module.grouprecord

import android.os.Bundle
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.AndroidBug5497Workaround
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentBase
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.op.GroupDBOperate
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityGroupRecordNewBinding
import com.zalnetor.social.dialog.GroupInfoDialog
import com.zalnetor.social.module.groupchat.GroupChatActivity
import com.zalnetor.social.module.newchat.adapter.ChatAdapter
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 群组聊天记录
 */
class GroupRecordNewActivity : BaseActivity<ActivityGroupRecordNewBinding, GroupRecordVM>() {

    /**
     * Built in initRecycler over the view model's own message list (a cast, not a copy), so
     * adapter and view model work on the same list.
     */
    private var chatAdapter: ChatAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_group_record_new

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): GroupRecordVM = ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application)).get(GroupRecordVM::class.java)

    override fun initView(): ToolBar {
        AndroidBug5497Workaround.assistActivity(this)
        binding.toolbar.setTiltleColor(resources.getColor(R.color.white))
        initRecycler()
        // Load-more is turned off, so older messages arrive only through pull-down refresh.
        binding.easylayout.setLoadMoreModel(LoadModel.NONE)
        binding.easylayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
            }

            override fun onRefreshing() {
                pullDownRefresh()
            }
        })
        return binding.toolbar
    }

    //下拉刷新
    private fun pullDownRefresh() {
        // With fewer than 10 loaded messages the refresh ends at once without a query. Otherwise
        // the query runs after 500 ms, and a tip toast shows when nothing older is found.
        // refreshComplete runs on both paths so the spinner always stops.
        if (viewModel.mChatMessageList.size >= 10) {
            lifecycleScope.launch {
                delay(500)
                if (!refreshList()) {
                    ToastUtils.showShort(R.string.str_group_category_tips)
                }
                binding.easylayout.refreshComplete()
            }
        } else {
            binding.easylayout.refreshComplete()
        }
    }

    //刷新列表
    private fun refreshList(): Boolean {
        // Needs a non-empty list, which the size check in pullDownRefresh ensures; index 0 holds
        // the oldest message because older pages are inserted at the front.
        val group = viewModel.group.get()
        if (null != group) {
            var msgId: Long = 0
            // Takes as anchor the id of the oldest loaded message whose content has msgType 1 or
            // 3; if none matches, the anchor stays 0.
            for (chatMessage in viewModel.mChatMessageList) {
                val chatMessage1 = chatMessage as ChatMessage
                val msgContent: ContentBase = GsonUtil.GsonToBean(chatMessage1.content, ContentBase::class.java)
                if (msgContent.msgType == 1 || msgContent.msgType == 3) {
                    msgId = chatMessage1.id
                    break
                }
            }
            // Asks for up to 15 rows for this group, bounded by the anchor id and the oldest
            // message's time.
            val listByIdAsc: List<ChatMessage>? = GroupDBOperate.getInstance(context).getChatHistoryDetailAsc(group.gid, msgId, 15, viewModel.mChatMessageList[0].msgTime)
            if (listByIdAsc != null && listByIdAsc.size > 0) {
                // Inserting at index 0 keeps ascending time order. Scrolling to the last inserted
                // row, for example position 14 after 15 rows, keeps the seam between new and old
                // messages on screen.
                viewModel.mChatMessageList.addAll(0, listByIdAsc)
                binding.rv.scrollToPosition(listByIdAsc.size - 1)
                return true
            }
        }
        return false
    }

    private fun initRecycler() {
        chatAdapter = ChatAdapter(viewModel.mChatMessageList as ArrayList<ChatMessage>)
        chatAdapter?.setGroup(true)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = chatAdapter
        chatAdapter?.setOnItemChildClickListener { adapter, views, position ->
            val id = views.id
            val item = adapter.getItem(position) as ChatMessage
            when (id) {
                R.id.tv_send_message_failure_tip -> {
                    // The message is marked pending (null) on both the clicked item and the list
                    // entry before it is resent to the group.
                    item.isSendSuccess = null
                    viewModel.mChatMessageList[position].isSendSuccess = item.isSendSuccess
                    ChatNewHolder.getInstance().sendGroupMsg(item)
                }

                R.id.iv_head -> {
                    val bundle = Bundle()
                    // The sender's srcUin is passed as a string under the key "id".
                    bundle.putString("id", item.srcUin.toString() + "")
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Registered before getData fills the list, so later insertions from refresh reach the
        // adapter.
        viewModel.mChatMessageList.addOnListChangedCallback(ListFactoryUtils.getListChangedCallback(chatAdapter))
        viewModel.group.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                KLog.e("接收到的数据是==" + viewModel.group.get().toString())
                viewModel.group.get()?.apply {
                    val title: String
                    // Names longer than 15 characters are cut: a 20-character name shows its first
                    // 15 characters followed by "...".
                    if (groupName.length > 15) {
                        title = groupName.substring(0, 15) + "..."
                    } else {
                        title = groupName
                    }
                    // Runs on every change of the group field, with gid narrowed to Int.
                    ChatNewHolder.getInstance().clearUnreadCache(true, gid.toInt())
                    binding.toolbar.setTiltle(title)
                }
            }

        })
        viewModel.isAddSuccess.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Whenever isAddSuccess changes, the list jumps to its last, newest message; the
                // size is read while holding the list's lock.
                synchronized(viewModel.mChatMessageList) {
                    binding.rv.scrollToPosition(viewModel.mChatMessageList.size - 1)
                }
            }

        })
        getData()
    }

    private fun getData() {
        // A missing extra leaves group null, so the list stays empty and no title is set.
        viewModel.group.set(intent.getSerializableExtra("chatGroup") as ChatGroup?)
        KLog.e("打印获取到的group数据" + viewModel.group.get().toString())
        viewModel.mChatMessageList.clear()
        viewModel.group.get()?.apply {
            // Anchor 0 and time 0 fetch the first page of up to 15 rows in ascending order, so the
            // newest row is last; this is why the list then scrolls to the end.
            viewModel.mChatMessageList.addAll(GroupDBOperate.getInstance(context).getChatHistoryDetailAsc(gid, 0L, 15, 0L))
            chatAdapter?.setNewData(viewModel.mChatMessageList)
        }
        if (viewModel.mChatMessageList.isNotEmpty()) binding.rv.scrollToPosition(viewModel.mChatMessageList.size - 1)
    }

    override fun rightListener(view: View?) {
        super.rightListener(view)
        // Without a proxy connection the button only shows the network error toast.
        if (!PTTClient.getInstance().isProxyConnected) {
            ToastUtil.showToast(getString(R.string.main_network_error), 0)
            return
        }
        viewModel.group.get()?.apply {
            // If this group is the active conference, the live chat screen opens with the same
            // group and this screen finishes. Otherwise a group info dialog appears, and its click
            // calls enterGroup with gid.
            if (PTTClient.getInstance().conferencesManager().activedConferenceID == gid) {
                KLog.e("测试进入群组调用了")
                val bundle = Bundle()
                bundle.putSerializable("chatGroup", this)
                startActivity(GroupChatActivity::class.java, bundle)
                finish()
            } else {
                GroupInfoDialog(context).setDataSource(this).setOnClickListener { layer, view ->
                    viewModel.enterGroup(gid)
                }.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 检查用户是否停留在某个群组里面
        viewModel.group.get()?.let {
            // Leaving the screen stops any talk in progress, but only while the user is still
            // joined to this group.
            val joinedGroup = PTTClient.getInstance().groupsManager().isJoinedGroup(it.gid)
            if (joinedGroup) {
                // 停止说话
                PTTClient.getInstance().conferencesManager().stopTalk()
            }
        }
    }
}
