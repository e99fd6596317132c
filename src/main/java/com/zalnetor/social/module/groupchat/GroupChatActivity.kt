/*
 * Runs a group chat screen. It loads the newest page of the group's history from the local
 * database into the view model's observable list, shows that list through a ChatAdapter kept near
 * the bottom, and sends text or a camera or album image. Text is wrapped as JSON content, handed
 * to ChatNewHolder and appended to the list. An image is appended first and then uploaded; the
 * returned URL is written into its content before sending, or the row is marked failed. View model
 * observables refresh the title, scroll on additions and update send status, and a floating
 * push-to-talk view starts and stops talk through PTTClient.
 */
package com.zalnetor.social.module.groupchat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.drake.engine.utils.throttleClick
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.eventbusbean.UpdateMicStatusEvent
import com.zalnetor.basic_core.utils.AndroidBug5497Workaround
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.utils.SoftKeyBoardListener
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentBase
import com.zalnetor.soldera.chatnew.bean.ContentImage
import com.zalnetor.soldera.chatnew.bean.ContentText
import com.zalnetor.soldera.chatnew.bean.ContentVideo
import com.zalnetor.soldera.chatnew.bean.OkHttpUploadBean
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.controller.account.AccountHolder
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.op.GroupDBOperate
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.AnimManager
import com.zalnetor.soldera.utils.DownUploadUtil
import com.zalnetor.soldera.utils.audio.SoundPoolUtils
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialGroupChat2Binding
import com.zalnetor.social.module.groupinfo.GroupInfoActivity
import com.zalnetor.social.module.newchat.adapter.ChatAdapter
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.utils.KeyboardStateObserver
import com.zalnetor.social.window.FloatingView
import com.zenbeza.string.StringUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChatActivity : BaseActivity<SocialGroupChat2Binding, GroupChatVM>() {

    /**
     * Created once in showFl and shown over the chat. onDestroy dismisses it and clears it only
     * while it is showing.
     */
    var floatingView: FloatingView? = null

    /**
     * Page size for every history query, both the first load in initRecycler and each older page
     * loaded by refreshList.
     */
    private val PAGING_SEARCH_LIMIT = 15

    private var chatAdapter: ChatAdapter? = null

    /**
     * Set to true when uploadFile starts and back to false in both the failure and the success
     * callback. A 702 retry sets it to true again.
     */
    var uploading = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.social_group_chat2
    override fun initParam() {
        super.initParam()
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so the input bar
        // stays above the keyboard instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    override fun initView(): ToolBar {
        EventBus.getDefault().register(this)
        AndroidBug5497Workaround.assistActivity(this)
        binding.toolbar.setTiltleColor(resources.getColor(R.color.white))
        // The intent must carry a ChatGroup under "chatGroup", as launchActivity does. A missing
        // extra makes this cast of null to a non-null type throw, so the screen cannot open
        // without a group.
        viewModel.group.set(intent.getSerializableExtra("chatGroup") as ChatGroup)
        setToolbarName(viewModel.group.get())
        showFl()
        // Loading more at the bottom is switched off; older history comes only from the pull-down
        // refresh.
        binding.easylayout.setLoadMoreModel(LoadModel.NONE);
        binding.easylayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onRefreshing() {
                pullDownRefresh()
            }

            override fun onLoadMore() {
            }
        })
        // When the keyboard opens, the attachment panel is hidden and the speak icon reset. When
        // it closes, focus leaves the input field.
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    binding.ivSpeack.setImageResource(R.mipmap.speak_view_icon_gray)
                    binding.layoutShowPic.visibility = View.GONE
                }

                override fun keyBoardHide(height: Int) {
                    binding.etMessage.clearFocus()
                }

            })
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Keeps the send button state in step with the text. Non-empty input (as judged by
            // StringUtil.emptyString) shows the blue background and enables it; otherwise it is
            // grey and disabled.
            override fun afterTextChanged(editable: Editable) {
                if (!StringUtil.emptyString(editable.toString())) {
                    binding.btnSendMessage.setBackgroundResource(R.drawable.round_blue_30dp)
                    binding.btnSendMessage.isEnabled = true
                } else {
                    binding.btnSendMessage.setBackgroundResource(R.drawable.round_grey66_30dp)
                    binding.btnSendMessage.isEnabled = false
                }
            }

        })
        binding.btnSendMessage.throttleClick {
            val msg = binding.etMessage.text.toString()
            // Checks again for empty text because the button's enabled state only follows
            // afterTextChanged.
            if ("" != msg) {
                sendMessage(msg)
            }
        }
        // Closes the keyboard first, then toggles the attachment panel between VISIBLE and GONE.
        // An INVISIBLE panel is left as it is.
        binding.btnAdd.throttleClick {
            Tools.closeKeybord(binding.etMessage)
            val visibility = binding.layoutShowPic.visibility
            if (visibility == View.VISIBLE) {
                binding.layoutShowPic.visibility = View.GONE
            } else if (visibility == View.GONE) {
                binding.layoutShowPic.visibility = View.VISIBLE
            }
        }
        // Opening the chat clears the unread count for this group, keyed by the group id converted
        // to Int.
        viewModel.group.get()?.let {
            //清除未读消息
            ChatNewHolder.getInstance().clearUnreadCache(true, it.gid.toInt())
        }
        initRecycler()

        return binding.toolbar
    }

    private fun initRecycler() {
        val groupDBOperate = GroupDBOperate.getInstance(context)
        // The first page uses a start id of 0, a limit of 15 and a time of 0. The list is used in
        // display order: its last index is taken as the newest message and is the row scrolled to
        // below.
        val chatHistoryList = groupDBOperate.getChatHistoryDetailAsc(viewModel.group.get()!!.gid, 0, PAGING_SEARCH_LIMIT, 0)
        viewModel.mChatMessageList.clear()
        viewModel.mChatMessageList.addAll(chatHistoryList)
        // The adapter wraps the same observable list the view model owns. Every add, prepend or
        // item edit on mChatMessageList is therefore what the screen shows.
        chatAdapter = ChatAdapter(viewModel.mChatMessageList).apply {
            setGroup(true)
            setOnItemChildClickListener { adapter, view, position ->
                val msg = adapter.getItem(position) as ChatMessage
                // Tapping the failure tip resets isSendSuccess to null and redraws the row before
                // sending the same message object again. The row leaves the failed state while the
                // resend is in flight.
                if (view.id == R.id.tv_send_message_failure_tip) {
                    msg.isSendSuccess = null
                    updateUI(msg)
                    //失败了重新发
                    ChatNewHolder.getInstance().sendGroupMsg(msg);
                } else if (view.id == R.id.iv_head) {
                    // Tapping an avatar opens the sender's profile, passing srcUin as a string
                    // under "id".
                    val bundle = android.os.Bundle()
                    bundle.putString("id", msg.srcUin.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }

            }
        }
        val layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.rv.layoutManager = layoutManager
        // Runs after every layout pass. When the content is taller than the viewport, the scroll
        // range exceeds the extent and rows stay anchored to the bottom. A short chat, for example
        // three messages on a tall screen, has range not above extent, so rows start from the top
        // instead of hanging at the bottom.
        binding.rv.viewTreeObserver.addOnGlobalLayoutListener {
            // 当 RecyclerView 的 item 数量超出屏幕可见区域时，才需要进行 stackFromEnd 的调整
            val isNeedStackFromEnd = binding.rv.computeVerticalScrollRange() > binding.rv.computeVerticalScrollExtent()
            // 如果 RecyclerView 的 item 数量超出屏幕可见区域，就设置 stackFromEnd 为 true
            if (isNeedStackFromEnd && !layoutManager.stackFromEnd) {
                layoutManager.stackFromEnd = true
            }
            // 如果 RecyclerView 的 item 数量未超出屏幕可见区域，就设置 stackFromEnd 为 false
            if (!isNeedStackFromEnd && layoutManager.stackFromEnd) {
                layoutManager.stackFromEnd = false
            }
        }
        binding.rv.adapter = chatAdapter

        //要设置滚动条，不这样，他会回到第一条数据
        if (viewModel.mChatMessageList.isNotEmpty()) {
            (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                viewModel.mChatMessageList.size - 1, 0
            );
        }
    }

    override fun initVariableId() = BR.viewModel
    override fun initViewModel(): GroupChatVM {
        // The view model comes from AppViewModelFactory, scoped to this activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(GroupChatVM::class.java)
    }


    override fun initViewObservable() {
        super.initViewObservable()
        KLog.e("当前chatAdapter" + chatAdapter)
        // The callback from ListFactoryUtils passes list changes on to chatAdapter. The adapter
        // must already exist, built by initRecycler from initView; otherwise the callback is built
        // with null.
        viewModel.mChatMessageList.addOnListChangedCallback(ListFactoryUtils.getListChangedCallback(chatAdapter))
        // Any change to onPhotoClickObs opens the photo source sheet; the value itself is never
        // read.
        viewModel.onPhotoClickObs.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            /*
              *  显示底部选择框对话框
            * */
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                showBottomDialog()
            }
        })
        // A change to obsUpStart rebuilds the toolbar title, so member counts refresh.
        viewModel.obsUpStart.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setToolbarName(viewModel.group.get())
            }
        })
        //更新列表
        viewModel.isAddSuccess().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("接收到数据更新")
                synchronized(viewModel.mChatMessageList) {
                    KLog.e("更新下去")
                    // Scrolls to the current last index after the view model reports an added
                    // message; it reads the size under the list's lock.
                    scrollToBottom(viewModel.mChatMessageList.size - 1)
                }
            }
        })
        //更新发送状态
        viewModel.isUpDateSuccess().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The view model stores the changed message in upDateChatMessage before
                // signalling. updateUI copies its send state onto the matching rows.
                updateUI(viewModel.upDateChatMessage)
            }
        })
    }

    //发送消息
    @Synchronized
    private fun sendMessage(msg: String) {
        // Builds the text content with its own time, serializes it with Gson, wraps it in a group
        // ChatMessage and hands it to ChatNewHolder. It then clears the input and appends the
        // message to the list. The method is @Synchronized on the activity.
        val contentText = ContentText()
        contentText.text = msg
        contentText.msgTime = System.currentTimeMillis()
        val contentStr: String = Gson().toJson(contentText)
        val message = getChatMessage(contentStr)
        ChatNewHolder.getInstance().sendGroupMsg(message)
        // Clearing the field fires afterTextChanged, which greys out and disables the send button
        // again.
        binding.etMessage.setText("")
        addUI(message)
    }

    private fun getChatMessage(msg: String): ChatMessage {
        // Fills the message from the current group: groupId and tagUin both take gid as Int,
        // srcUin is the logged-in user's number and msgTime is now. When the group is null, the
        // message keeps its default fields and no content.
        val message = ChatMessage()
        val group = viewModel.group.get()
        group?.let {
            message.msgTime = System.currentTimeMillis()
            message.groupId = it.gid.toInt()
            message.tagUin = it.gid.toInt()
            message.srcUin = SipLoginAccountInfo.getUinNum()
            message.setSendOrReceiver(1)
            message.isGroupMsgType = true
            message.content = msg
        }
        return message
    }

    /*
     * 显示获取照片方式的对话框
     * */
    fun showBottomDialog() {
        // The sheet has two items. The camera captures one compressed image; the album allows a
        // single image with no camera tile. Each result goes to a listener object built with this
        // activity.
        BottomDialog.with(context).initSheet()
            //拍照回调
            .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_camera)) { which ->
                PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImageCompressEngine()).forResult(GroupChatActivityCameraPhotoUploadListener(this))
            }
            //选择相册回调
            .addSheetItem(
                getString(com.zalnetor.basic_res.R.string.social_choose_from_album),
            ) { which ->
                PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                    .setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(ImageCompressEngine()).forResult(GroupChatActivityAlbumPhotoUploadListener(this))
            }
            .showSheet()
    }

    /**
     * 设置toolbar标题
     */
    fun setToolbarName(mGroup: ChatGroup?) {
        KLog.e("要先判断是否相等群组名称是否相等")
        // A name longer than 15 characters is cut to its first 15 plus "...". When the group has
        // members, the title adds (active + 1 / total); with 2 active members out of 10 it reads
        // "Name(3/10)". With no members, only the name is shown.
        mGroup?.let {
            var grouupName: String =
                if (mGroup.groupName.length > 15) mGroup.groupName.substring(0, 15) + "..." else mGroup.groupName
            // Copies the member list into a new ArrayList before its size is read.
            val groupMemberList = ArrayList(PTTClient.getInstance().groupsManager().getGroupMemberList(mGroup.gid))
            if (groupMemberList.isNotEmpty()) {
                val onlineMember = GroupsHodler.getGroupMemberActiveList(mGroup.gid)
                val allMemberSize = groupMemberList.size
                binding.toolbar.setTiltle("$grouupName(${onlineMember.size + 1}/${allMemberSize})")
            } else {
                binding.toolbar.setTiltle(grouupName)
            }
        }
    }


    override fun rightListener(view: View) {
        super.rightListener(view)
        viewModel.group.get()?.let {
            // Group info opens only for a joined group, passing the group and isJoinGroups = 0.
            // Otherwise a toast says the group has not been joined.
            if (PTTClient.getInstance().groupsManager().isJoinedGroup(it.gid)) {
                val bundle = android.os.Bundle()
                bundle.putSerializable("chatGroup", it)
                bundle.putInt("isJoinGroups", 0)
                startActivity(GroupInfoActivity::class.java, bundle)
            } else {
                ToastUtils.showShort(R.string.main_str_not_yet_joined_the_group)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The floating view is torn down only while it is showing. Otherwise the field keeps its
        // reference.
        if (floatingView != null && floatingView!!.isShow) {
            floatingView?.onOpen(false)
            floatingView?.dismissAllFloatView()
            floatingView = null
        }
        //停止播放录音
        KLog.e("判断一下是否为null" + AnimManager.getCurPlayView())
        // When a voice clip is playing, local playback and its animation are stopped and the
        // pending animation runnable is removed from the app handler.
        if (chatAdapter != null && AnimManager.getCurPlayView() != null) {
            //停止播放
            SoldeRaMediaSession.stopPlayLocalAudioFile();
            //停止动画
            AnimManager.stopAnim();
            SdkApp.getInstance().handler.removeCallbacks(AnimManager.runnable);
        }
        // Unregisters from EventBus, pairing with the register call at the start of initView.
        EventBus.getDefault().unregister(this)
    }

    private fun updateUI(msg: ChatMessage?) {
        // Null input does nothing. Otherwise, every list entry with the same id gets the message's
        // isSendSuccess value, and each changed row is redrawn by position, inside a
        // lifecycleScope coroutine.
        msg?.let {
            lifecycleScope.launch {
                synchronized(this) {
                    for (i in 0 until viewModel.mChatMessageList.size) {
                        if (viewModel.mChatMessageList[i].id == msg.id) {
                            viewModel.mChatMessageList[i].isSendSuccess = msg.isSendSuccess
                            chatAdapter?.notifyItemChanged(i)
                        }
                    }
                }
            }


        }
    }

    private fun addUI(msg: ChatMessage) {
        // Appends in a lifecycleScope coroutine, so nothing runs after the activity is destroyed.
        // The list callback inserts the row into the adapter, and the scroll goes to the new last
        // index.
        lifecycleScope.launch {
            synchronized(this) {
                viewModel.mChatMessageList.add(msg)
                scrollToBottom(viewModel.mChatMessageList.size - 1)
            }
        }
    }

    //下拉刷新
    private fun pullDownRefresh() {
        // Older history loads only when the list holds at least 10 messages. This also means
        // refreshList can read index 0. With fewer, the spinner is closed at once. Otherwise,
        // after 500 ms, an empty result shows a tip toast and the spinner is closed either way.
        if (viewModel.mChatMessageList.size >= 10) {
            binding.easylayout.postDelayed({
                if (!refreshList()) {
                    ToastUtils.showShort(R.string.str_group_category_tips)
                }
                binding.easylayout.refreshComplete()
            }, 500)
        } else {
            binding.easylayout.refreshComplete()
        }
    }

    private fun refreshList(): Boolean {
        // Returns false when the group is null or the query brings nothing. Otherwise it prepends
        // the page and returns true.
        viewModel.group.get()?.let {
            //先找出列表中最早的一条文字或图片消息的id作为查询起点
            var startLastId: Long = 0
            // Walks from the oldest shown row and parses each content as ContentBase until it
            // finds msgType 1 or 3. That row's id becomes the start id; with no such row the start
            // id stays 0.
            for (ms in viewModel.mChatMessageList) {
                val content = GsonUtil.GsonToBean(ms.content, ContentBase::class.java)
                if (content.msgType == 1
                    || content.msgType == 3
                ) {
                    startLastId = ms.id;
                    break;
                }
            }
            val groupDBOperate = GroupDBOperate.getInstance(context)
            // Passes the start id, the page size and the time of the oldest shown message, the row
            // at index 0.
            val chatHistoryList = groupDBOperate.getChatHistoryDetailAsc(
                it.gid,
                startLastId,
                PAGING_SEARCH_LIMIT,
                viewModel.mChatMessageList[0].msgTime
            )
            if (chatHistoryList == null || chatHistoryList.size <= 0) {
                return false
            }
            // Inserting at index 0 keeps the list oldest-first. Scrolling to the last new item
            // puts it at the top: after 15 older messages are prepended, index 14 sits at the top
            // with the old first message just below.
            viewModel.mChatMessageList.addAll(0, chatHistoryList)
            scrollToBottom(chatHistoryList.size - 1)
            return true
        }
        return false
    }

    //开启线程上传文件
    @Synchronized
    fun uploadFile(contentType: Int, paths: String?, chatMessage: ChatMessage, position: Int) {
        // Uploads the local file at paths to the upload URL from HostProperties. On success, the
        // returned URL is written into the message content and the message is sent; on failure,
        // failed() marks the row.
        uploading = true
        val chatFileUrl = HostProperties.getInstance(context).getUploadFile()
        DownUploadUtil.getInstance()
            .upload(chatFileUrl, paths, object : DownUploadUtil.OnUploadListener {
                override fun onUploading(progress: Int) {
                }

                override fun onUploadFailed() {
                    KLog.e("上传失败")
                    uploading = false
                    failed()
                }

                override fun onUploadSuccess(result: String) {
                    uploading = false
                    try {
                        KLog.e("成功的返回" + result)
                        val mresult: OkHttpUploadBean? = GsonUtil.GsonToBean(result, OkHttpUploadBean::class.java)
                        mresult?.let {
                            // Code "1" means success, and data is taken as the file URL. Content
                            // type 3 rewrites a ContentImage and 4 a ContentVideo; any other type
                            // sends the content unchanged.
                            if (it.code == "1") {
                                var mContent = chatMessage.content
                                when (contentType) {
                                    3 -> {
                                        //更新一下图片的路径字段
                                        val contentImage = GsonUtil.GsonToBean(mContent, ContentImage::class.java)
                                        contentImage.url = it.data
                                        mContent = GsonUtil.GsonString(contentImage)
                                    }
                                    4 -> {
                                        //更新一下视频的路径字段
                                        val contentVideo = GsonUtil.GsonToBean(mContent, ContentVideo::class.java)
                                        contentVideo.url = it.data
                                        mContent = GsonUtil.GsonString(contentVideo)
                                    }
                                }
                                //更新内容后发送
                                chatMessage.content = mContent
                                ChatNewHolder.getInstance().sendGroupMsg(chatMessage);
                            } else if (it.code == "0") {
                                KLog.e("code为0")
                                //错误码为702时重新上传
                                if (it.message == 702) {
                                    // A 702 message starts the whole upload again with the same
                                    // arguments, through the activity's synchronized uploadFile.
                                    this@GroupChatActivity.uploadFile(contentType, paths, chatMessage, position)
                                } else {
                                    failed()
                                }


                            }

                        }
                    } catch (e: Exception) {
                        // Any exception while parsing the result or sending ends in the same
                        // failure path as a failed upload.
                        e.printStackTrace();
                        KLog.e("出现异常")
                        failed()
                    }
                }

                fun failed() {
                    // Runs on the UI thread because upload callbacks may arrive elsewhere. It
                    // shows a toast, saves isSendSuccess = false through ChatManager, then redraws
                    // the row when the message is still in the list.
                    runOnUiThread {
                        ToastUtils.showShort(R.string.settings_upload_pic_error)
                        chatMessage.isSendSuccess = false
                        ChatManager.getInstance().update(chatMessage)
                        // The row is looked up by the message object itself, since messages added
                        // or history prepended by refreshList since imageUpload shift positions.
                        val index = viewModel.mChatMessageList.indexOfFirst { m -> m === chatMessage }
                        Tools.logD("position = $index")
                        if (index >= 0) {
                            viewModel.mChatMessageList[index].isSendSuccess = false
                            chatAdapter!!.notifyItemChanged(index)
                            // Also redraws the row just above, but only when index is greater than
                            // 1.
                            if (index > 1) {
                                chatAdapter!!.notifyItemChanged(index - 1)
                            }
                        }
                    }
                }

            })
    }

    private fun showFl() {
        // The view is built only once per activity. Its initial background follows whether the
        // Bluetooth device is connected.
        if (null == floatingView) {
            floatingView = FloatingView(this)
                .apply {
                    this.setInitImageBg(SPPBluetooth2Controller.getInstance().isDiyConnected)
                }
            floatingView?.setTouch(object : FloatingView.onTouch {
                override fun onDown() {
                    // Pressing is refused, in this order, under no-disturb, while audio is playing
                    // or when the group is not joined. Each refusal shows its own toast and
                    // returns before any talk starts.
                    if (AccountHolder.isNoDisturb()) {
                        ToastUtils.showShort(R.string.tip_talk_no_disturb);
                        return
                    }
                    if (SoldeRaMediaSession.isPlay()) {
                        ToastUtils.showShort(R.string.str_talk_status_listening);
                        return
                    }
                    if (!PTTClient.getInstance().groupsManager()
                            .isJoinedGroup(viewModel.group.get()!!.gid)
                    ) {
                        ToastUtils.showShort(R.string.main_str_not_yet_joined_the_group);
                        return
                    }
                    // A permitted press plays a sound, sets the music state flag, starts talking
                    // and posts a FloatingViewEvent of true. This activity is registered too, so
                    // it also receives that event.
                    SoundPoolUtils.getInstance(context).play(
                        1, 0
                    );
                    //设置标识,用来判断是否在播放收听声音
                    SoundManager.getInstance(context).setMusicState(true);
                    //开始讲话
                    PTTClient.getInstance().conferencesManager().startTalk()
                    EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", true))
                    Log.e("长按事件", "按下")
                }

                override fun onUp() {
                    Log.e("长按事件", "松开")
                    // Release always clears the flag, stops talking and posts false, even when the
                    // press was refused.
                    SoundManager.getInstance(context).setMusicState(false);
                    //停止说话
                    PTTClient.getInstance().conferencesManager().stopTalk()
                    EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", false))
                }
            })
            floatingView!!.showFloat()
        }
        // Registered each time showFl runs. The floating view is hidden while the keyboard is open
        // and shown again when it closes.
        KeyboardStateObserver.getKeyboardStateObserver(this)
            .setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener {
                override fun onKeyboardShow() {
                    floatingView?.visibility = View.GONE
                }

                override fun onKeyboardHide() {
                    floatingView?.visibility = View.VISIBLE
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Each EventBusToKen, including the FloatingViewEvent posts from this screen, is handled
        // by a GroupChatActivityBusEventTask. It runs as a coroutine in lifecycleScope, so it is
        // cancelled with the activity.
        lifecycleScope.launch(block = GroupChatActivityBusEventTask(msg, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: UpdateMicStatusEvent) {
        // Passes the microphone status straight to the floating view, if it exists.
        floatingView?.micStatus(msg.data)
    }


    fun imageUpload(filepath: String?) {
        // Without a proxy connection nothing is added or uploaded; only a network error toast
        // appears.
        if (!PTTClient.getInstance().isProxyConnected) {
            ToastUtils.showShort(R.string.main_network_error)
            return
        }
        val contentImage = ContentImage()
        contentImage.path = filepath
        contentImage.msgTime = System.currentTimeMillis()
        // The image content holds only the local path and time at first. The url field is filled
        // after the upload succeeds.
        val contentStr: String = GsonUtil.GsonString(contentImage)!!
        val message = getChatMessage(contentStr)
        // The row appears before the upload starts, so the user sees the image at once. uploadFile
        // later updates this same message object.
        addUI(message)
        Tools.logD("showImg=$message")
        uploadFile(
            3,
            filepath,
            message,
            viewModel.mChatMessageList.size - 1
        )
    }


    /**
     * 滚动到指定位置，列表正在滚动时交给滚动监听处理
     */
    private fun scrollToBottom(position: Int) {
        val layoutManager = binding.rv.layoutManager as LinearLayoutManager
        KLog.e("更新成功")
        // An idle list jumps at once so the item is at the top edge. While a scroll is running, a
        // GroupChatActivityScrollOnIdleListener is added with the layout manager and target
        // position instead.
        if (binding.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) { // 检查是否在滚动
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            binding.rv.addOnScrollListener(GroupChatActivityScrollOnIdleListener(layoutManager, position, this))
        }
    }

    /**
     * The group goes under "chatGroup", the key initView reads and casts back to ChatGroup.
     */
    companion object {
        // Opens the chat of a group, as GroupRecordActivity does.
        @JvmStatic
        fun launchActivity(context: android.content.Context, group: ChatGroup) =
            context.startActivity(android.content.Intent(context, GroupChatActivity::class.java).putExtra("chatGroup", group))
    }
}
