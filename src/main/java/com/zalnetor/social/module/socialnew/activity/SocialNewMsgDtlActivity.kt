/*
 * Shows one post's detail and its comment thread in a single list: a header item built from
 * MsgDtlEntity, then top-level CommentDataBean items with nested CommentChildrenBean replies.
 * initView copies whichever post bean arrived in the intent into the view model's msgDtlEntity and
 * sets up the list and paging. initData then requests the first comment page and, if no detail
 * bean was passed, the post detail. View-model observables drive later updates: isRefresh refills
 * the header, commentStart replaces or appends comments depending on isLoadMore, and add/delete
 * signals move the shown count. A tapped comment row becomes the reply target that the send button
 * uses.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chinalwb.are.render.AreTextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.rd.PageIndicatorView
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialDetailBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.comment.CommentChildrenBean
import com.zalnetor.basic_res.dao.comment.CommentDataBean
import com.zalnetor.chat.emotion.EmotionPagerView
import com.zalnetor.chat.emotion.Emotions
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySocialNewMsgDtlBinding
import com.zalnetor.social.databinding.ItemDouyinComment1Binding
import com.zalnetor.social.databinding.ItemDouyinComment2Binding
import com.zalnetor.social.databinding.SocialNewMsgDtlHeadBrvBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.adapter.PhotoViewpageAdapter
import com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM
import com.zalnetor.social.utils.UtlPhotoUtils
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator

/**
 * BaseActivity pairs the data binding with SocialNewMsgDtlVM; both type arguments are nullable, so
 * binding and viewModel are reached through ?. or !! everywhere below.
 */
class SocialNewMsgDtlActivity :
    BaseActivity<ActivitySocialNewMsgDtlBinding?, SocialNewMsgDtlVM?>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_social_new_msg_dtl
    }

    /**
     * These are read once, on first use, from the launching intent. An absent extra gives null, or
     * 0 for postID.
     */
    private val postData: SocialNewBean.ChildDataBean? by lazy { intent.extras?.getSerializable("postData") as SocialNewBean.ChildDataBean? }
    private val detailData: SocialDetailBean? by lazy { intent.extras?.getSerializable("detailData") as SocialDetailBean? }
    private val postID: Int by lazy { intent.extras?.getInt("postID", 0) ?: 0 }

    override fun initView(): ToolBar? {
        // Without extras, none of the intent values reach the view model, yet the header is still
        // added from msgDtlEntity further down.
        if (intent.extras != null) {
            viewModel?.run {
                receiveDetailBean = postData
                detailBean = detailData
                this.postID = this@SocialNewMsgDtlActivity.postID
                // The list bean is copied first. The detail bean below only fills the entity if
                // this step did not run, which it detects by postUId still being 0.
                if (receiveDetailBean != null) {
                    KLog.e("获取到的数据是" + receiveDetailBean)
                    msgDtlEntity.apply {
                        postAvatar = receiveDetailBean!!.userInfo.avatar
                        postName = receiveDetailBean!!.userInfo.username
                        postTime = receiveDetailBean!!.createTime
                        title = receiveDetailBean!!.title
                        content = receiveDetailBean!!.content
                        postType = receiveDetailBean!!.type
                        topic = receiveDetailBean!!.topicName
                        topicId = receiveDetailBean!!.topicId
                        discuss = receiveDetailBean!!.discussTitle
                        discussId = receiveDetailBean!!.discussId
                        readCount = receiveDetailBean!!.readCount
                        postUId = receiveDetailBean!!.uid
                        heart = receiveDetailBean!!.collectionCount
                        isFollow = receiveDetailBean!!.follow
                        isLiked = receiveDetailBean!!.collection
                        commentCount = receiveDetailBean!!.commentCount
                        media = receiveDetailBean!!.media
                    }
                }
                if (detailBean != null) {
                    KLog.e("获取到的数据是" + detailBean)
                    // postUId 0 marks an entity no list bean has filled. When both beans arrive,
                    // the list bean's values stay until the isRefresh observer overwrites them
                    // from detailBean.
                    if (msgDtlEntity.postUId == 0) {
                        msgDtlEntity.apply {
                            postAvatar = detailBean!!.userInfo.avatar
                            postName = detailBean!!.userInfo.username
                            postTime = detailBean!!.createTime
                            title = detailBean!!.title
                            content = detailBean!!.content
                            postType = detailBean!!.type
                            // The detail bean keeps the topic name inside topicInfo and calls the
                            // discussion field discussName, unlike the list bean's topicName and
                            // discussTitle.
                            topic = detailBean!!.topicInfo.topicName
                            topicId = detailBean!!.topicId
                            discuss = detailBean!!.discussName
                            discussId = detailBean!!.discussId
                            readCount = detailBean!!.readCount
                            postUId = detailBean!!.uid
                            heart = detailBean!!.collectionCount
                            isFollow = detailBean!!.follow
                            isLiked = detailBean!!.collection
                            commentCount = detailBean!!.commentCount
                            media = detailBean!!.media
                        }
                    }
                }
            }
        }

        binding?.rv?.run {
            // One adapter serves three item types, each picked by the model's class. The header
            // entity is added after this block, so it sits at adapter position 0, which
            // commentStart and the isRefresh observer depend on.
            linear().setup {
                addType<MsgDtlEntity>(R.layout.social_new_msg_dtl_head_brv)
                addType<CommentDataBean>(R.layout.item_douyin_comment_1)
                addType<CommentChildrenBean>(R.layout.item_douyin_comment_2)
                onBind {
                    when (itemViewType) {
                        R.layout.social_new_msg_dtl_head_brv -> {
                            val binding = this.getBinding<SocialNewMsgDtlHeadBrvBinding>()
                            val model = this.getModel<MsgDtlEntity>().apply {
                                binding.m = this
                            }
                            // postType picks the header body. 1 is an image pager from media, 3 is
                            // HTML content shown by AreTextView, and 4 is content parsed as
                            // ContentShare JSON. Any other value relies on the data-binding model
                            // alone.
                            when (model.postType) {
                                1 -> {
                                    setPageView(model.media, binding.viewPager, binding.indicator)
                                }

                                3 -> {
                                    setAreText(model.content, binding.areTextView)
                                }

                                4 -> {
                                    // For type 4, content must be JSON that maps to ContentShare.
                                    // Brand and walkieName are joined with two spaces, so brand
                                    // "A" and walkieName "B" show as "A  B".
                                    val share = GsonUtil.GsonToBean(
                                        model.content,
                                        ContentShare::class.java
                                    )
                                    binding.tvWname.text = share.brand + "  " + share.walkieName
                                    binding.tvPname.text = share.fxName
                                }
                            }
                        }

                        R.layout.item_douyin_comment_1 -> {
                            val binding = this.getBinding<ItemDouyinComment1Binding>()
                            val model = this.getModel<CommentDataBean>().apply {
                                binding.m = this
                            }
                            Tools.glideMemberBackground(
                                context,
                                binding.ivAvatar,
                                model.userInfo.avatar
                            )
                            // The bound bean itself is passed, so the like listener updates the
                            // same object the row displays.
                            initLikeButton(binding.starButton, model.isThumbs, model)
                        }

                        R.layout.item_douyin_comment_2 -> {
                            val binding = this.getBinding<ItemDouyinComment2Binding>()
                            val model = this.getModel<CommentChildrenBean>().apply {
                                binding.m = this
                            }
                            // Only when the reply target has a username is the text rebuilt as
                            // reply label, username, colon and content, with the username colored.
                            // Otherwise tvContent keeps what data binding set.
                            model.toUser.username?.let { username ->
                                val str = context.getString(R.string.social_reply) + " " +
                                        username + ": " + model.content
                                binding.tvContent.apply {
                                    movementMethod = ClickableMovementMethod.getInstance()
                                    text = str.replaceSpan(username) {
                                        val spannableStringBuilder =
                                            SpannableString(username)
                                        spannableStringBuilder.setSpan(
                                            ColorSpan("#1FAAFF")
                                        )
                                    }
                                }
                            }
                            Tools.glideMemberBackground(
                                context,
                                binding.ivAvatar,
                                model.userInfo.avatar
                            )
                            initLikeButton(binding.starButton, model.isThumbs, model)
                        }
                    }
                }
                // One handler serves three ids shared by both comment layouts. The model type
                // found at the clicked position decides which branch runs.
                onClick(R.id.tv_reply, R.id.constraintLayout, R.id.ivAvatar) {
                    when (it) {
                        R.id.tv_reply -> {
                            // Toggles the tapped comment's nested replies through BRV's expand
                            // support.
                            expandOrCollapse(depth = -1)
                        }

                        // Tapping a row makes it the reply target. Setting one target field always
                        // clears the other, so btnSend can tell a reply to a top-level comment
                        // from a reply to a child.
                        R.id.constraintLayout -> {
                            val model = getModelOrNull<CommentDataBean>()
                            if (model != null) {
                                onClickCBean = model
                                onChildClickCBean = null
                                binding?.editText?.hint = getString(R.string.social_reply) + " " + model.userInfo.username + ":"

                            }
                            val model1 = getModelOrNull<CommentChildrenBean>()
                            if (model1 != null) {
                                onClickCBean = null
                                onChildClickCBean = model1
                                binding?.editText?.hint =
                                    getString(R.string.social_reply) + " " + model1.userInfo.username + ":"
                            }
                                // The input bar opens even when neither model type is found; the
                                // earlier target and hint then stay.
                                binding?.llSend?.visibility = View.VISIBLE
                                binding?.editText?.requestFocus()
                        }

                        R.id.ivAvatar -> {
                            val model = getModelOrNull<CommentDataBean>()
                            if (model != null) {
                                val bundle = Bundle()
                                // The profile screen receives the author's uid as a string under
                                // "id".
                                bundle.putString("id", model.uid.toString())
                                startActivity(
                                    SocialUserInfoActivity::class.java,
                                    bundle
                                )
                            }
                            val model1 = getModelOrNull<CommentChildrenBean>()
                            if (model1 != null) {
                                val bundle = Bundle()
                                bundle.putString("id", model1.uid.toString())
                                startActivity(
                                    SocialUserInfoActivity::class.java,
                                    bundle
                                )
                            }
                        }
                    }
                }
                // Before the plan opens, the model name is saved and getModelChValue is requested.
                // The launched task gets delayTime, so it knows whether to wait for that request.
                onClick(R.id.cv_plan) {
                    showDialog()
                    // 2000 ms when no model name is known yet, otherwise 0
                    val delayTime = AtomicReference<Long?>(0L)
                    val share = GsonUtil.GsonToBean(
                        viewModel?.msgDtlEntity?.content,
                        ContentShare::class.java
                    )
                    if (viewModel!!.isNull(share.modelName)) delayTime.set(2000L)
                    viewModel?.saveModelName(share.modelName)
                    viewModel?.getModelChValue(share.mid, share.modelName)
                    lifecycleScope.launch(
                        block = SocialNewMsgDtlActivitySharedPlanOpenTask(
                            delayTime,
                            this@SocialNewMsgDtlActivity,
                            share
                        )
                    )
                }
                onClick(R.id.ll_discuss) {
                    val bundle = Bundle()
                    bundle.putString("title", viewModel?.msgDtlEntity!!.discuss)
                    bundle.putInt("disId", viewModel?.msgDtlEntity!!.discussId)
                    startActivity(SocialTopicActivity::class.java, bundle)
                }
                onClick(R.id.tv_show_edit) {
                    // Flipping showEdit fires the callback registered in initViewObservable, which
                    // opens the input bar. That callback never reads the new value.
                    viewModel?.showEdit?.set(!viewModel?.showEdit?.get()!!)
                }
                onClick(R.id.ll_topic) {
                    val bundle = Bundle()
                    bundle.putInt(
                        "topicId",
                        viewModel?.msgDtlEntity!!.topicId
                    )
                    startActivity(SocialCoterieActivity::class.java, bundle)
                }
                // Long press offers deletion only on the signed-in user's own comments, matched by
                // uid against UserUtils' userId.
                onLongClick(R.id.constraintLayout) {
                    val model = getModelOrNull<CommentDataBean>()
                    if (model != null) {
                        if (model.uid == UserUtils.getInstance().user.userId) {
                            showDeleteDialog(model.id)
                        }
                    }
                    val model1 = getModelOrNull<CommentChildrenBean>()
                    if (model1 != null) {
                        if (model1.uid == UserUtils.getInstance().user.userId) {
                            showDeleteDialog(model1.id)
                        }
                    }
                }
            }
            // The header is added last, so it stays above every comment model, including lists
            // assigned later through models.
            bindingAdapter.addHeader(viewModel?.msgDtlEntity!!, animation = true)
        }
        // The page layout shows loading until the first comment batch arrives. Pull-to-refresh is
        // off, and load-more starts enabled only when the entity already reports comments.
        binding?.page?.run {
            setEmptyLayout(R.layout.layout_social_empty)
            showLoading()
            setEnableRefresh(false)
            setEnableLoadMore(viewModel?.msgDtlEntity!!.commentCount != 0)
            setEnableLoadMoreWhenContentNotFull(true)
            autoLoadMore()
            onLoadMore{
                KLog.e("执行加载更多")
                // A page is requested only after a response with a non-zero total exists. page is
                // raised before it is compared with total. With total 3, pages 2 and 3 are
                // fetched; the attempt that raises page to 4 ends with no more data.
                if ((viewModel as SocialNewMsgDtlVM).commentObs.get() != null && (viewModel as SocialNewMsgDtlVM).commentObs.get()!!.total != 0) {
                    (viewModel)?.run { page += 1 }
                    if ((viewModel)!!.page <= (viewModel as SocialNewMsgDtlVM).commentObs.get()!!.total) {
                        // Tells the commentStart observer to append this batch rather than replace
                        // the list.
                        isLoadMore = true
                        (viewModel)?.getNewComment(
                            (viewModel)!!.postID,
                            (viewModel)!!.page
                        )
                    } else {
                        binding?.page?.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
        // The header's star icon is 18dp square; comment rows use 13dp in initLikeButton.
        val px = ConvertUtils.dp2px(18.0f)
        binding?.starButton?.setIconWh(px, px)
        return null
    }

    /**
     * Builds a new list from commentListCache and marks each entry. A comment is isLandlord when
     * its userInfo.uid equals the post's postUId, and a child when its own uid does. Only the last
     * child gets isFinally, so with three children only j = 2 is flagged. children must be
     * non-null for every cached comment.
     */
    private fun newDataList(): ArrayList<CommentDataBean> {
        val listSize = (viewModel as SocialNewMsgDtlVM).commentListCache.size
        val cList = ArrayList<CommentDataBean>()
        for (i in 0 until listSize) {
            val about = (viewModel as SocialNewMsgDtlVM).commentListCache[i]
            about.isLandlord = (viewModel?.msgDtlEntity!!.postUId == about.userInfo.uid)
            val size = about.children!!.size
            for (j in 0 until size) {
                about.children!![j].isFinally = (j == size - 1)
                about.children!![j].isLandlord =
                    (viewModel?.msgDtlEntity!!.postUId == about.children!![j].uid)
            }
            cList.add(about)
        }
        return cList
    }

    /**
     * Runs after initView has copied postID into the view model, so both requests use it. The
     * comment request starts at the view model's current page.
     */
    override fun initData() {
        super.initData()
        if (intent.extras != null) {
            (viewModel as SocialNewMsgDtlVM).getNewComment(
                (viewModel)!!.postID,
                (viewModel)!!.page
            )
        }
        // The detail is fetched only when the caller passed none. The isRefresh observer handles
        // its arrival.
        if (detailData == null) {
            (viewModel as SocialNewMsgDtlVM).getMessageDtl((viewModel)!!.postID)
        }
        onClick()
    }
    fun onClick() {
        // Follow state is flipped locally and the new value sent at once. notifyChange then
        // updates the bound views without waiting for the request.
        binding!!.tvFollow.throttleClick {
            val msgDtlEntity = (viewModel as SocialNewMsgDtlVM).msgDtlEntity
            msgDtlEntity.isFollow = !msgDtlEntity.isFollow
            (viewModel as SocialNewMsgDtlVM).changeFollow(
                msgDtlEntity.isFollow,
                msgDtlEntity.postUId,
                msgDtlEntity.postName,
                msgDtlEntity.getAvatar(),
            )
            msgDtlEntity.notifyChange()
        }

        binding?.starButton?.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                (viewModel as SocialNewMsgDtlVM).msgDtlEntity.run {
                    (viewModel as SocialNewMsgDtlVM).changeLike(
                        true, (viewModel as SocialNewMsgDtlVM).postID, postUId
                    )
                    // A heart of 0 becomes 1 directly. Otherwise the new count is tvHeart's
                    // displayed text plus one, so "12" becomes 13; the text must hold a plain
                    // integer.
                    heart = if (heart == 0) 1 else Integer.parseInt(binding!!.tvHeart.text.toString()) + 1
                    notifyPropertyChanged(BR.heart)
                    isLiked = true
                }
            }

            override fun unLiked(likeButton: LikeButton) {
                (viewModel as SocialNewMsgDtlVM).msgDtlEntity.run {
                    (viewModel as SocialNewMsgDtlVM).changeLike(
                        false, (viewModel as SocialNewMsgDtlVM).postID, postUId
                    )
                    // Unliking reads the displayed count and subtracts one, so "13" becomes 12.
                    // This path has no special case for 0.
                    heart = Integer.parseInt(binding!!.tvHeart.text.toString()) - 1
                    notifyPropertyChanged(BR.heart)
                    isLiked = false
                }
            }
        })
        binding!!.btnSend.throttleClick {
            // In teenager mode the send tap does nothing and gives no message.
            if (SharedUtils.isOpenTeenager) return@throttleClick
            if ((viewModel as SocialNewMsgDtlVM).msgDtlEntity.editTextObs.isBlank()) {
                ToastUtils.showShort(R.string.social_content_no_empty)
            } else {
                // With no target, a post comment is sent with ids 0. A top-level target sends its
                // id and uid. A child target sends its pid and its own uid, so the reply is filed
                // under the parent comment.
                if (onClickCBean == null && onChildClickCBean == null) {
                    (viewModel as SocialNewMsgDtlVM).commentOrReply(true, 0, 0)
                } else {
                    if (onClickCBean != null) {
                        (viewModel as SocialNewMsgDtlVM).commentOrReply(
                            false, onClickCBean!!.id, onClickCBean!!.uid!!
                        )
                    } else if (onChildClickCBean != null) {
                        (viewModel as SocialNewMsgDtlVM).commentOrReply(
                            false, onChildClickCBean!!.pid, onChildClickCBean!!.uid
                        )
                    }
                }
                // After every non-blank send the target and hint are reset. resetState returns the
                // panel helper to idle, and the onNone listener then hides llSend.
                onClickCBean = null
                onChildClickCBean = null
                binding!!.editText.hint = ""
                mHelper!!.resetState()
            }
        }
    }
    /**
     * Set by onLoadMore just before a page request; the commentStart observer reads it and resets
     * it to false.
     */
    private var isLoadMore = false
    /**
     * Built in onStart. btnSend uses it with !!, so a send before onStart would throw.
     */
    private var mHelper: PanelSwitchHelper? = null
    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the helper is built only the first
        // time.
        if (mHelper == null) {
            mHelper = PanelSwitchHelper.Builder(this)
                .addContentScrollMeasurer(SocialNewMsgDtlActivityPageScrollMeasurer())
                .addPanelChangeListener {
                    onNone {
                        binding!!.llSend.visibility = View.GONE
                    }

                    // The emotion grid is rebuilt at every panel size change to the new width, and
                    // to the height minus 30dp.
                    onPanelSizeChange { panelView, _, _, _, width, height ->
                        if ((panelView is PanelView) && panelView.id == R.id.panel_emotion) {
                            (findViewById<View>(R.id.view_pager) as EmotionPagerView)
                                .buildEmotionViews(
                                    findViewById<View>(R.id.pageIndicatorView) as PageIndicatorView,
                                    binding?.editText!!,
                                    Emotions.getEmotions(),
                                    width,
                                    height - ConvertUtils.dp2px(30f)
                                )
                        }
                    }
                }.build()
        }
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * ViewModelProviders keeps one SocialNewMsgDtlVM for this activity across configuration
     * changes, so the fields copied in initView survive rotation.
     */
    override fun initViewModel(): SocialNewMsgDtlVM {
        return ViewModelProviders.of(
            this,
        AppViewModelFactory.getInstance(this.activity?.application) as ViewModelProvider.Factory )[SocialNewMsgDtlVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        (viewModel as SocialNewMsgDtlVM).showEdit.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable,
                    propertyId: Int
                ) {
                    // Toggling showEdit opens the input with the comment hint, in either direction of
                    // the toggle.
                    binding?.editText!!.hint = getString(R.string.feed_comment_hint)
                    binding?.llSend!!.visibility = View.VISIBLE
                    binding?.editText!!.requestFocus()
                }
            })
        (viewModel as SocialNewMsgDtlVM).isRefresh.onChanged {
            // If isRefresh fires with neither bean present, nothing can be shown: a toast appears
            // and the screen closes.
            if ((viewModel as SocialNewMsgDtlVM).detailBean == null && (viewModel as SocialNewMsgDtlVM).receiveDetailBean == null) {
                ToastUtils.showShort("数据错误")
                finish()
            } else {
                val msgDtlEntity = (viewModel as SocialNewMsgDtlVM).msgDtlEntity
                // The fetched detailBean overwrites every header field here, including those first
                // copied from the list bean.
                if ((viewModel as SocialNewMsgDtlVM).detailBean != null) {
                    msgDtlEntity.apply {
                        postAvatar = (viewModel as SocialNewMsgDtlVM).detailBean!!.userInfo.avatar
                        postName = (viewModel as SocialNewMsgDtlVM).detailBean!!.userInfo.username
                        postTime = (viewModel as SocialNewMsgDtlVM).detailBean!!.createTime
                        title = (viewModel as SocialNewMsgDtlVM).detailBean!!.title
                        commentCount = (viewModel as SocialNewMsgDtlVM).detailBean!!.commentCount
                        content = (viewModel as SocialNewMsgDtlVM).detailBean!!.content
                        postType = (viewModel as SocialNewMsgDtlVM).detailBean!!.type
                        topic = (viewModel as SocialNewMsgDtlVM).detailBean!!.topicInfo.topicName
                        topicId = (viewModel as SocialNewMsgDtlVM).detailBean!!.topicId
                        discuss = (viewModel as SocialNewMsgDtlVM).detailBean!!.discussName
                        discussId = (viewModel as SocialNewMsgDtlVM).detailBean!!.discussId
                        readCount = (viewModel as SocialNewMsgDtlVM).detailBean!!.readCount
                        postUId = (viewModel as SocialNewMsgDtlVM).detailBean!!.uid
                        heart = (viewModel as SocialNewMsgDtlVM).detailBean!!.collectionCount
                        isFollow = (viewModel as SocialNewMsgDtlVM).detailBean!!.follow
                        isLiked = (viewModel as SocialNewMsgDtlVM).detailBean!!.collection
                        media = (viewModel as SocialNewMsgDtlVM).detailBean!!.media
                    }
                }
                // Load-more follows the refreshed count. A count of 0 also marks the list as
                // having no more data.
                binding?.page!!.setEnableLoadMore(msgDtlEntity.commentCount != 0)
                if (msgDtlEntity.commentCount == 0) {
                    binding?.page!!.finishLoadMoreWithNoMoreData()
                }
                msgDtlEntity.notifyChange()
                binding?.rv!!.run {
                    // The payload is tv_read_count's id, applied to adapter position 0, the
                    // header.
                    bindingAdapter.notifyItemChanged(0, R.id.tv_read_count)
                }
            }
        }

        (viewModel as SocialNewMsgDtlVM).commentStart.onChanged {
            KLog.e("这里也执行了，这样是为了看是不是有数据" + isLoadMore)
            // After a load-more the batch is appended and the load finished. Otherwise the list is
            // replaced, no-more-data is cleared and the loading view gives way to content.
            if (isLoadMore) {
                (binding?.rv!!.bindingAdapter).addModels(newDataList())
                isLoadMore = false
                binding?.page!!.finishLoadMore()
            } else {
                (binding?.rv!!.bindingAdapter).models = newDataList()
                binding?.page!!.setNoMoreData(false)
                binding?.page!!.showContent()
            }
            (viewModel as SocialNewMsgDtlVM).commentListCache.clear()
        }

        (viewModel as SocialNewMsgDtlVM).isCommentStart.onChanged {
            // A new comment or reply raises the displayed count by one.
            commentStart(true)
        }

        (viewModel as SocialNewMsgDtlVM).isDeleteCommentStart.onChanged {
            // A deletion lowers the displayed count by one.
            commentStart(false)
        }
    }


    /**
     * objects is typed Any so one listener can serve both comment types; handleLike branches on
     * the actual class. The button's state is set from defaultThumbs before the listener is
     * attached.
     */
    private fun initLikeButton(
        likeButton: LikeButton,
        defaultThumbs: Boolean,
        objects: Any
    ) {
        val px = ConvertUtils.dp2px(13f)
        likeButton.setIconWh(px, px)
        likeButton.isLiked = defaultThumbs
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                handleLike(objects, true)
            }

            override fun unLiked(button: LikeButton) {
                handleLike(objects, false)
            }
        })
    }

    /**
     * Sends the thumbs request, then moves the local count by one: 5 becomes 6 on like and 4 on
     * unlike. notifyChange refreshes the row's bound fields.
     */
    private fun handleLike(objects: Any, isLiked: Boolean) {
        when (objects) {
            is CommentDataBean -> {
                (viewModel as SocialNewMsgDtlVM).thumbs(isLiked, objects.id)
                val thumbs = objects.thumbs
                objects.thumbs = if (isLiked) thumbs + 1 else thumbs - 1
                objects.isThumbs = isLiked
                objects.notifyChange()
                KLog.e("Like status changed for CommentDataBean: isLiked = $isLiked, thumbs = ${objects.thumbs}")
            }
            is CommentChildrenBean -> {
                (viewModel as SocialNewMsgDtlVM).thumbs(isLiked, objects.id)
                val thumbs = objects.thumbs
                objects.thumbs = if (isLiked) thumbs + 1 else thumbs - 1
                objects.isThumbs = isLiked
                objects.notifyChange()
                KLog.e("Like status changed for CommentChildrenBean: isLiked = $isLiked, thumbs = ${objects.thumbs}")
            }
            else -> {
                KLog.e("Unsupported object type: ${objects::class.java.name}")
            }
        }
    }

    /**
     * Confirming sends deleteComment for this id. Success shows through isDeleteCommentStart,
     * which lowers the shown count.
     */
    private fun showDeleteDialog(id: Int) {
        TipDialog.with(context)
            .setTip(getString(com.zalnetor.basic_res.R.string.social_delete_or_not))
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    (viewModel as SocialNewMsgDtlVM).deleteComment(id)
                }

                override fun noClick(anyLayer: Layer, v: View) {
                    anyLayer.dismiss()
                }
            })
            .show()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses Glide requests on the application-context manager once this screen is destroyed.
        Glide.with(applicationContext).pauseRequests()
    }


    /**
     * Width fills the parent, and the height comes from UtlPhotoUtils.getMaxHeight over all media
     * entries. The indicator is attached only for two or more images; a null list leaves the pager
     * untouched.
     */
    private fun setPageView(
        media: List<String>?,
        viewPager: ViewPager,
        indicator: CircleIndicator
    ) {
        if (media != null) {
            val ful = media
            viewPager.layoutParams = viewPager.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = UtlPhotoUtils.getMaxHeight(ful)
                KLog.e("返回的宽高呢？" + width + "----" + height)
            }
            viewPager.adapter = PhotoViewpageAdapter(context, ArrayList(ful)) . apply {
                // The click listener gets the whole media list, so a tapped page can be opened
                // within the full set.
                setOnItemClickListener(SocialNewMsgDtlActivityPhotoPageClickListener(ful, this@SocialNewMsgDtlActivity))
            }
            if (media.size> 1) {
                indicator.setViewPager(viewPager)
            }
        }
    }

    /**
     * Renders the HTML content. Tapping an embedded image opens PhotoViewActivity with that single
     * url at position 0; empty urls are ignored.
     */
    private fun setAreText(content: String?, areTextView: AreTextView) {
        if (content != null) {
            areTextView.fromHtml(content)
            areTextView.setOnClickImage { url ->
                if (!TextUtils.isEmpty(url)) {
                    val bundle = Bundle()
                    val ful = arrayListOf(url)
                    bundle.putStringArrayList("url", ful)
                    bundle.putInt("position", 0)
                    startActivity(PhotoViewActivity::class.java, bundle)
                }
            }
        }
    }


    /**
     * Adds one for a new comment and subtracts one for a deletion, so 3 becomes 4 or 2. The result
     * is mirrored into the header model at position 0. Load-more turns off once the count reaches
     * 0.
     */
    private fun commentStart(isComment: Boolean) {
        if (isComment) {
            viewModel?.msgDtlEntity!!.run {
                commentCount++
            }
        } else {
            viewModel?.msgDtlEntity!!.run {
                commentCount--
            }
        }
        viewModel?.msgDtlEntity!!.notifyPropertyChanged(BR.commentCount)
        binding?.rv!!.bindingAdapter.getModel<MsgDtlEntity>(0).commentCount = viewModel?.msgDtlEntity!!.commentCount
        binding?.rv!!.bindingAdapter.getModel<MsgDtlEntity>(0).notifyPropertyChanged(BR.commentCount)
        binding?.page!!.setEnableLoadMore(viewModel?.msgDtlEntity!!.commentCount != 0)
    }

    /**
     * The current reply target. At most one of these two fields is non-null: a row tap sets one,
     * and each send clears both.
     */
    private var onClickCBean: CommentDataBean? = null
    private var onChildClickCBean: CommentChildrenBean? = null
}
