/*
 * Runs a one-to-one chat screen. mChatMessageArrayList is the single list shared by the adapter
 * and the small task classes. Those tasks run in lifecycleScope on the main thread to append rows,
 * mark failures and apply send results, and each finds its row in this list. Text is sent straight
 * away. A picture is added as a row first, uploaded, and sent once the upload's url is written
 * into the same message. Send results, new messages from this friend and call records come in
 * through the listener and the "CHAT_MESSAGE" bus. All of these are detached in onDestroy.
 */
package com.zalnetor.social.module.newchat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentImage
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.chatnew.bean.ContentText
import com.zalnetor.soldera.chatnew.bean.OkHttpUploadBean
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.SingleChatMessageListener
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.friend.FriendsInfoBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.DownUploadUtil
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialChatBinding
import com.zalnetor.social.module.newchat.adapter.ChatAdapter
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import kotlinx.coroutines.launch

/**
 * One-to-one chat with a friend ("friendsInfoBean" extra): the history page by page, text and
 * picture messages with their send state, the plus panel (picture, call, video, share) and voice
 * calls. Messages of this friend that arrive while the screen is open are added at the bottom.
 */
class ChatNewActivity : BaseActivity<SocialChatBinding, ChatVM>(), SingleChatMessageListener {

    /**
     * Null when the extra is missing; the screen then uses uin 0 and an empty title.
     */
    private var friend: FriendsInfoBean? = null
    /**
     * The adapter receives this same instance, so adding or removing here changes the adapter's
     * data directly.
     */
    val mChatMessageArrayList = ArrayList<ChatMessage>()
    /**
     * Null until initRecycler runs, which is why the tasks reach it with safe calls.
     */
    var mChatAdapter: ChatAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.social_chat

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): ChatVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(ChatVM::class.java)

    override fun initParam() {
        super.initParam()
        // Resizes the window for the keyboard so the input bar and last rows stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Same key that RecentFriendFragment puts into the bundle.
        friend = intent.getSerializableExtra("friendsInfoBean") as FriendsInfoBean?
    }

    private val friendUin: Int
        get() = friend?.uin?.toInt() ?: 0

    override fun initView(): ToolBar {
        binding.toolbar.setTiltleColor(resources.getColor(R.color.white))
        binding.toolbar.setTiltle(friend?.userName ?: "")
        // Only pull-down is used (to load older messages); the load-more callback is empty.
        binding.easylayout.setLoadMoreModel(LoadModel.NONE)
        binding.easylayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onRefreshing() {
                loadOlder()
            }

            override fun onLoadMore() {}
        })
        // Starts disabled; the watcher enables it only while the trimmed text is not empty, so "
        // " keeps it off.
        binding.btnSendMessage.isEnabled = false
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val hasText = editable.toString().trim().isNotEmpty()
                binding.btnSendMessage.isEnabled = hasText
                binding.btnSendMessage.setBackgroundResource(if (hasText) R.drawable.round_blue_30dp else R.drawable.round_grey66_30dp)
            }
        })
        // Paired with the removal in onDestroy.
        ChatNewHolder.getInstance().addSingleMessageListener(this)
        // Clears this friend's unread count on opening, before any history is shown.
        ChatNewHolder.getInstance().clearUnreadCache(false, friendUin)
        initRecycler()
        // A call record written by the call screen arrives here.
        Messenger.getDefault().register(this, "CHAT_MESSAGE", ChatMessage::class.java) { message ->
            if (message.tagUin == friendUin || message.srcUin == friendUin) {
                // Runs on the main thread through lifecycleScope, with its wait cancelled if the
                // screen is destroyed first.
                lifecycleScope.launch(block = ChatNewActivityAppendCallRecordTask(this, message))
            }
        }
        viewModel.addRewardPoints()
        return binding.toolbar
    }

    private fun initRecycler() {
        mChatMessageArrayList.clear()
        // Anchor id 0 loads the newest page; loadOlder passes the oldest shown id instead.
        mChatMessageArrayList.addAll(ChatManager.getInstance().loadSingleHistory(0, friendUin))
        mChatAdapter = ChatAdapter(mChatMessageArrayList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                val msg = adapter.getItem(position) as ChatMessage
                when (view.id) {
                    R.id.tv_send_message_failure_tip -> {
                        // Back to the sending state, then the same message goes out again;
                        // a picture without its uploaded url is uploaded first.
                        msg.isSendSuccess = null
                        notifyItemChanged(position)
                        // A text message parsed as ContentImage has no path, so it goes to
                        // sendSingleMsg. A picture with a path but no url is uploaded again first.
                        val image = GsonUtil.GsonToBean(msg.content, ContentImage::class.java)
                        if (image != null && !image.path.isNullOrEmpty() && image.url.isNullOrEmpty()) {
                            uploadImage(msg, image, position)
                        } else {
                            ChatNewHolder.getInstance().sendSingleMsg(msg)
                        }
                    }
                    R.id.iv_head -> {
                        val bundle = Bundle()
                        // Opens the profile of the message's sender, which for an outgoing message
                        // is the user.
                        bundle.putString("id", msg.srcUin.toString())
                        bundle.putString("flag", ChatNewActivity::class.java.canonicalName)
                        startActivity(SocialUserInfoActivity::class.java, bundle)
                    }
                    // Only share rows have this button; openFX returns early if the content is not
                    // a ContentShare.
                    R.id.btn_save -> openFX(msg.content)
                }
            }
        }
        // stackFromEnd keeps a short history at the bottom of the screen, next to the input bar.
        binding.recyclerViewChat.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.recyclerViewChat.adapter = mChatAdapter
        // An empty history is not scrolled, since position -1 would be invalid.
        if (mChatMessageArrayList.isNotEmpty()) {
            scrollToBottom(mChatMessageArrayList.size - 1)
        }
    }

    /**
     * Pulling down prepends the ten messages before the oldest one shown.
     */
    private fun loadOlder() {
        // The first row is the oldest. With no rows or a missing id the anchor is 0, no query
        // runs, and the no-more toast shows.
        val oldestId = mChatMessageArrayList.firstOrNull()?.id ?: 0L
        val older = if (oldestId > 0) ChatManager.getInstance().loadSingleHistory(oldestId, friendUin) else emptyList()
        if (older.isEmpty()) {
            ToastUtils.showShort(R.string.str_group_category_tips)
        } else {
            // Prepended as a block. For example, 10 older messages move the former first row to
            // index 10.
            mChatMessageArrayList.addAll(0, older)
            mChatAdapter?.notifyDataSetChanged()
            // Scrolling to the last inserted row, index 9 in that example, keeps the reader's
            // place next to the message they saw before pulling.
            scrollToBottom(older.size - 1)
        }
        // Always ends the pull animation, whether or not anything was loaded.
        binding.easylayout.refreshComplete()
    }

    /**
     * Opens a shared programming plan; when its model data is not stored yet it is fetched first
     * and the plan opens two seconds later.
     */
    private fun openFX(content: String?) {
        val share = GsonUtil.GsonToBean(content, ContentShare::class.java) ?: return
        // The dialog shows only after the content parsed as a share.
        showDialog()
        // Checked before saveModelName and getModelChValue run, so the two-second wait applies
        // only when the model name was not stored before this tap.
        val time = if (viewModel.isNull(share.modelName)) 2000L else 0L
        viewModel.saveModelName(share.modelName)
        viewModel.getModelChValue(share.mid, share.modelName)
        lifecycleScope.launch(block = ChatNewActivityOpenSharedProgramTask(time, content!!, this))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.onAddClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Hides the keyboard before toggling the plus panel, so the two do not fight for
                // the space.
                Tools.closeKeybord(binding.etMessage)
                binding.layoutShowPic.visibility =
                    if (binding.layoutShowPic.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        })
        viewModel.uc.onSendClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the check uses the trimmed text; the message keeps the spaces as typed.
                val text = binding.etMessage.text.toString()
                if (text.trim().isNotEmpty()) {
                    sendText(text)
                }
            }
        })
        viewModel.uc.onCallClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // With the permissions already granted it asks at once; otherwise the permission
                // listener calls showClassDialog after allow.
                if (XXPermissions.isGranted(this@ChatNewActivity, PermissionsUtils.getHomePermissions())) {
                    showClassDialog()
                } else {
                    PermissionsTipsUtils.showHomePermissionGranted(
                        this@ChatNewActivity, true, ChatNewActivityCallPermissionListener(this@ChatNewActivity)
                    )
                }
            }
        })
        viewModel.uc.onPhotoClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Both sheet entries compress the picture and pass it to a listener that calls
                // resultImageUpLoad for each compressed path.
                BottomDialog.with(context).initSheet()
                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_camera)) { _ ->
                        PictureSelector.create(this@ChatNewActivity).openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(ImageCompressEngine())
                            .forResult(ChatNewActivityCameraPhotoUploadListener(this@ChatNewActivity))
                    }
                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_choose_from_album)) { _ ->
                        PictureSelector.create(this@ChatNewActivity).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                            .setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(ImageCompressEngine())
                            .forResult(ChatNewActivityAlbumPhotoUploadListener(this@ChatNewActivity))
                    }
                    .showSheet()
            }
        })
        // Video and share taps go to observers of their own instead of the chat.
        viewModel.uc.onVideoClickObs.addOnPropertyChangedCallback(ChatNewActivityVideoComingSoonObserver())
        viewModel.uc.onShareClickObs.addOnPropertyChangedCallback(ChatNewActivityShareComingSoonObserver())
    }

    /**
     * Asks before calling the friend; a call that starts opens the call screen, which writes the
     * call record into this chat when it ends.
     */
    fun showClassDialog() {
        TipDialog.with(context)
            .setTip(getString(R.string.socialnew_chat_call_tip, friend?.userName ?: ""))
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(layer: Layer?, v: View?) {
                    // Set before makeCall, whatever the call's result.
                    ChatMessage.isMessage = true
                    // makeCall takes the uin as a Long; false shows the network error and opens
                    // nothing.
                    if (viewModel.makeCall(friendUin.toLong())) {
                        lifecycleScope.launch(block = ChatNewActivityOpenCallScreenTask(this@ChatNewActivity))
                    } else {
                        ToastUtils.showShort(R.string.main_network_error)
                    }
                }

                override fun noClick(layer: Layer?, v: View?) {}
            }).show()
    }

    private fun newMessage(content: String): ChatMessage {
        // Every outgoing message is built here: the time is now, the target is the friend, the
        // source is the logged-in uin, and it is one-to-one. isSendSuccess is left as created.
        val message = ChatMessage()
        message.msgTime = System.currentTimeMillis()
        message.tagUin = friendUin
        message.srcUin = SipLoginAccountInfo.getUinNum()
        message.setSendOrReceiver(1)
        message.isGroupMsgType = false
        message.content = content
        return message
    }

    private fun sendText(text: String) {
        val contentText = ContentText()
        contentText.text = text
        contentText.msgTime = System.currentTimeMillis()
        // The message content is the JSON of ContentText, which includes its own msgTime.
        val message = newMessage(Gson().toJson(contentText))
        // Sent first. Clearing the input then disables the button through the watcher, and the row
        // is appended last.
        ChatNewHolder.getInstance().sendSingleMsg(message)
        binding.etMessage.setText("")
        addUI(message)
    }

    /**
     * Shows a picked picture at once and uploads it; the message goes out with the uploaded url.
     */
    fun resultImageUpLoad(path: String) {
        // Checked before any row exists, so offline no picture row is added.
        if (!PTTClient.getInstance().isProxyConnected) {
            ToastUtils.showShort(R.string.main_network_error)
            return
        }
        val contentImage = ContentImage()
        contentImage.path = path
        contentImage.msgTime = System.currentTimeMillis()
        // At first the content holds only the local path; the url is added after the upload.
        val message = newMessage(GsonUtil.GsonString(contentImage)!!)
        addUI(message)
        // addUI runs at once on the main thread, so the picture is the last row now.
        val position = mChatMessageArrayList.size - 1
        uploadImage(message, contentImage, position)
    }

    private fun uploadImage(message: ChatMessage, contentImage: ContentImage, position: Int) {
        // Uploads the local file to the address from HostProperties; progress is ignored.
        DownUploadUtil.getInstance().upload(
            HostProperties.getInstance(context).getUploadFile(), contentImage.path,
            object : DownUploadUtil.OnUploadListener {
                override fun onUploading(progress: Int) {}

                // The failure is handled on the main thread, since the upload callback may come
                // from another thread.
                override fun onUploadFailed() {
                    lifecycleScope.launch(block = ChatNewActivityMarkSendFailedTask(message, this@ChatNewActivity, position))
                }

                override fun onUploadSuccess(result: String) {
                    val answer = GsonUtil.GsonToBean(result, OkHttpUploadBean::class.java)
                    // Any other code, or an answer that does not parse, is treated as a failed
                    // upload.
                    if (answer != null && answer.code == "1") {
                        // The same message object that sits in the list gets the new content, so
                        // the row and the sent message agree.
                        contentImage.url = answer.data
                        message.content = GsonUtil.GsonString(contentImage)
                        ChatNewHolder.getInstance().sendSingleMsg(message)
                    } else {
                        lifecycleScope.launch(block = ChatNewActivityMarkSendFailedTask(message, this@ChatNewActivity, position))
                    }
                }
            })
    }

    fun addUI(chatMessage: ChatMessage?) {
        // Every append goes through lifecycleScope, so it happens on the main thread and never
        // after the screen is destroyed.
        lifecycleScope.launch(block = ChatNewActivityAppendMessageTask(chatMessage, this))
    }

    /**
     * Jumps to position; while the list is still scrolling the jump waits until it settles.
     */
    fun scrollToBottom(position: Int) {
        val layoutManager = binding.recyclerViewChat.layoutManager as LinearLayoutManager
        // Jumping during a scroll could be overridden by that scroll, so a listener waits for idle
        // and jumps then.
        if (binding.recyclerViewChat.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            binding.recyclerViewChat.addOnScrollListener(ChatNewActivityScrollOnIdleListener(layoutManager, position, this))
        }
    }

    override fun newMessageReceiver(chatMessage: ChatMessage) {
        // Only one-to-one messages from this friend are shown. The unread count is cleared again
        // so it stays at zero while the chat is open.
        if (!chatMessage.isGroupMsgType && chatMessage.srcUin == friendUin) {
            ChatNewHolder.getInstance().clearUnreadCache(false, friendUin)
            addUI(chatMessage)
        }
    }

    override fun sendMessageResponse(chatMessage: ChatMessage) {
        // Matched by identity, or by equal non-null id. For example, a copy with id 42 finds the
        // row with id 42, while a message not in the list gives -1 and is ignored.
        val position = mChatMessageArrayList.indexOfFirst { it === chatMessage || (it.id != null && it.id == chatMessage.id) }
        if (position >= 0) {
            lifecycleScope.launch(block = ChatNewActivityUpdateSendStatusTask(chatMessage, position, this))
        }
    }

    override fun onDestroy() {
        // Both the chat listener and the bus registration from initView are removed, so neither
        // can reach this activity after it is gone.
        super.onDestroy()
        ChatNewHolder.getInstance().removeSingleMessageListener(this)
        Messenger.getDefault().unregister(this)
    }
}
