/*
 * Shows the posts of the follow tab in a BRV list. Shared-plan posts (type 4) use one row layout,
 * and text or image posts use another. initView registers with EventBus and sets up the list, its
 * click routes and the refresh layout. The layout's onRefresh starts a page-load task in the
 * lifecycle scope, and showLoading kicks off that refresh. Row taps open profile, circle, topic,
 * post-detail or photo screens. Follow and like taps call the view model, then patch the bound
 * ChildDataBean models in place. SendLinkageData events either drop a user's rows or reload the
 * page.
 */
package com.zalnetor.social.module.socialnew.home.follow

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean.ChildDataBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialFollowListBinding
import com.zalnetor.social.databinding.ItemSocialPostSpBinding
import com.zalnetor.social.databinding.ItemSocialPostTextBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.NineSimpleImageAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import com.zalnetor.social.utils.Utils
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注界面
 */
class SocialFollowListFragment : BaseFragment<FragmentSocialFollowListBinding, SocialHomeChildVM>() {

    /**
     * Marks which tab is chosen and is written by setState; true highlights tvNew and false
     * highlights tvHot.
     */
    var isNew: Boolean = true

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_follow_list
    }

    override fun initView(): ToolBar? {
        // Paired with the unregister in onDestroyView. onEvent reads binding, so the registration
        // has to follow the view's lifetime.
        EventBus.getDefault().register(this)
        binding.apply {
            // With no item animator, the notifyItemChanged calls after a follow tap redraw rows
            // without a change animation.
            rv.itemAnimator = null
            rv.linear().setup {
                // A model with type 4 uses the shared-plan layout; every other type, including
                // type 3 with HTML content, uses the text layout.
                addType<ChildDataBean> { if (type == 4) R.layout.item_social_post_sp else R.layout.item_social_post_text }
                onBind {
                    // Only the binding that matches the row's layout is non-null, so exactly one
                    // of setSp or setPost runs for each row.
                    val spBinding = getBindingOrNull<ItemSocialPostSpBinding>()
                    if (spBinding != null) {
                        setSp(context, spBinding, getModel())
                    }
                    val postBinding = getBindingOrNull<ItemSocialPostTextBinding>()
                    if (postBinding != null) {
                        setPost(context, postBinding, getModel())
                    }
                }
                // The avatar, name, gender icon and time all open the poster's profile, passing
                // uid as a string under the key id.
                onClick(R.id.iv_ravatar, R.id.tv_user_name, R.id.iv_sex, R.id.tv_time) {
                    val bean = getModelOrNull<ChildDataBean>()
                    bean?.let {
                        KLog.d("获取到的uid为$it")
                        val bundle = Bundle()
                        bundle.putString("id", it.uid.toString())
                        startActivity(SocialUserInfoActivity::class.java, bundle)
                    }
                }
                onClick(R.id.ll_follow) {
                    val bean = getModelOrNull<ChildDataBean>()
                    bean?.let {
                        // The new state is the inverse of the tapped row's state. The view model
                        // is told first, and then the list is patched to match.
                        val follow = !bean.follow
                        this@SocialFollowListFragment.viewModel.changeFollow(follow, bean.uid, bean.userInfo.username, bean.userInfo.avatar)
                        // One author can have several posts in the list, so every row with that
                        // uid is updated. For example, posts by uid 42 at indexes 1 and 5 both
                        // flip and both are redrawn.
                        binding.rv.bindingAdapter.mutable.forEachIndexed { index, any ->
                            if (any is ChildDataBean) {
                                if (bean.uid == any.uid) {
                                    any.follow = follow
                                    this@setup.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
                onClick(R.id.ll_type) {
                    val bean = getModelOrNull<ChildDataBean>()
                    bean?.let {
                        val bundle = Bundle()
                        bundle.putInt("topicId", it.topicId)
                        startActivity(SocialCoterieActivity::class.java, bundle)
                    }
                }
                onClick(R.id.tv_theme) {
                    val bean = getModelOrNull<ChildDataBean>()
                    bean?.let {
                        val bundle = Bundle()
                        bundle.putString("title", it.topicName)
                        bundle.putInt("disId", it.discussId)
                        startActivity(SocialTopicActivity::class.java, bundle)
                    }
                }
                onClick(R.id.sp) {
                    // Opening the shared-plan card runs as a coroutine task that gets this row's
                    // binding scope and the fragment.
                    lifecycleScope.launch(block = SocialFollowListFragmentSharedPlanOpenTask(this, this@SocialFollowListFragment))
                }
                onClick(R.id.item) {
                    val bean = getModelOrNull<ChildDataBean>()
                    bean?.let {
                        val bundle = Bundle()
                        bundle.putInt("postID", it.id)
                        // The whole model is passed as a Serializable next to its id, so
                        // ChildDataBean has to stay Serializable.
                        bundle.putSerializable("postData", it)
                        startActivity(SocialNewMsgDtlActivity::class.java, bundle)
                    }
                }
            }
            // Every refresh, whether pulled by the user or triggered by showLoading, starts a
            // page-load task in the fragment's lifecycle scope.
            page.onRefresh {
                lifecycleScope.launch(block = SocialFollowListFragmentPageLoadTask(this, this@SocialFollowListFragment))
            }.showLoading()
            // throttleClick drops rapid repeat taps, so one tab switch leads to one reload.
            tvNew.throttleClick {
                setState(true)
            }
            tvHot.throttleClick {
                setState(false)
            }
        }
        // No toolbar is supplied for this fragment.
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeChildVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application))
            .get(SocialHomeChildVM::class.java)
    }

    /**
     * Gives the chosen tab the white round background and blue text, and the other tab the grey
     * background and black text. It then calls dispose on the view model's last request, if there
     * is one, before showLoading starts a new refresh.
     */
    private fun setState(mIsNew: Boolean) {
        isNew = mIsNew
        binding.tvNew.setBackgroundResource(if (isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvNew.setTextColor(resources.getColor(if (isNew) R.color.colorBaseBlue else R.color.black))
        binding.tvHot.setBackgroundResource(if (!isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvHot.setTextColor(resources.getColor(if (!isNew) R.color.colorBaseBlue else R.color.black))
        viewModel.lastRequset?.dispose()
        binding.page.showLoading()
    }

    /**
     * Binds a shared-plan row: the same header and follow button as setPost, then a plan card
     * filled from JSON stored in the post's content, plus the like, comment and read counts.
     */
    private fun setSp(context: Context, itemBinding: ItemSocialPostSpBinding, data: ChildDataBean) {
        itemBinding.apply {
            // Header fields are set only when userInfo is present. The follow button is hidden on
            // the signed-in user's own posts.
            data.userInfo?.let { user ->
                llFollow.visibility = if (data.uid == UserUtils.getInstance().user.userId) View.GONE else View.VISIBLE
                tvUserName.text = user.username.trim { it <= ' ' }
                Tools.glideMemberBackground(context, ivRavatar, user.avatar)
                // Type 1 authors get a gold name and the official badge in place of the gender
                // icon. Other authors get black text and the gender 1 or 2 icon, or no icon for
                // any other gender value.
                when (user.type) {
                    1 -> {
                        tvUserName.setTextColor(Color.parseColor("#F8C106"))
                        ivSex.setImageResource(R.mipmap.icon_official)
                        ivSex.visibility = View.VISIBLE
                    }
                    else -> {
                        when (user.gender) {
                            1 -> ivSex.setImageResource(R.mipmap.ic_made)
                            2 -> ivSex.setImageResource(R.mipmap.ic_femade)
                            else -> ivSex.visibility = View.GONE
                        }
                        tvUserName.setTextColor(Color.BLACK)
                    }
                }
                // getDayOffset is called only on a non-empty createTime; an empty createTime hides
                // the time view instead.
                if (!StringUtils.isEmpty(data.createTime)) {
                    tvTime.text = DateUtils.getDayOffset(data.createTime)
                }
                tvTime.visibility = if (StringUtils.isEmpty(data.createTime)) View.GONE else View.VISIBLE
            }
            // A followed author shows the grey button with wider side padding and no plus icon; an
            // unfollowed author shows the blue button with the plus icon.
            data.follow?.let {
                val follow = it
                btnFocus.setText(if (follow) R.string.str_social_concerned else R.string.str_social_follow)
                llFollow.setBackgroundResource(if (follow) R.drawable.round_grey_10dp else R.drawable.round_blue_10dp)
                btnFocus.setPadding(Utils.dp2px(if (follow) 12f else 5f), Utils.dp2px(5f), Utils.dp2px(if (follow) 12f else 6f), Utils.dp2px(5f))
                ivAdd.visibility = if (follow) View.GONE else View.VISIBLE
            }
            llTheme.visibility = if (TextUtils.isEmpty(data.discussTitle)) View.GONE else View.VISIBLE
            tvTheme.text = data.discussTitle
            llType.visibility = if (TextUtils.isEmpty(data.topicName)) View.GONE else View.VISIBLE
            tvType.text = data.topicName
            sp.tvPlanTime.visibility = View.GONE
            // The post content is a JSON string parsed into ContentShare. Its text, its brand and
            // walkieName joined by two spaces, and its fxName fill the card.
            val share = GsonUtil.GsonToBean(data.content, ContentShare::class.java)
            tvContent.reset()
            tvContent.setText(share.contentText)
            sp.tvWname.text = "${share.brand}  ${share.walkieName}"
            sp.tvPname.text = share.fxName
            // A count of zero or less shows the placeholder word instead of a number; the same
            // rule applies to comments.
            tvLikecout.text = if (data.collectionCount > 0) data.collectionCount.toString() else context.getString(R.string.social_like)
            tvComment.text = if (data.commentCount > 0) data.commentCount.toString() else context.getString(R.string.social_comment)
            starButton.setIconSizeDp(15)
            starButton.setLiked(data.collection)
            // Like counts are kept locally. The view model is told, then the new count is taken
            // from the text on screen. A placeholder becomes 1 on like, and a shown 7 becomes 8 on
            // like or 6 on unlike. The model's count and flag are updated to match.
            starButton.setOnLikeListener(object: OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    viewModel.changeLike(true, data.id, data.userInfo.uid)
                    data.collectionCount = when (tvLikecout.text) {
                        context.getString(R.string.social_like) -> 1
                        else -> tvLikecout.text.toString().toInt() + 1
                    }
                    tvLikecout.text = "${data.collectionCount}"
                    data.collection = true
                }
                override fun unLiked(likeButton: LikeButton) {
                    viewModel.changeLike(false, data.id, data.userInfo.uid)
                    data.collectionCount = tvLikecout.text.toString().toInt() - 1
                    tvLikecout.text = "${data.collectionCount}"
                    data.collection = false
                }
            })
            tvWatch.text =  "${data.readCount}"
        }
    }

    /**
     * 绑定图文帖子条目
     * @param data ChildDataBean
     */
    private fun setPost(context: Context, itemBinding: ItemSocialPostTextBinding, data: ChildDataBean) {
        // Header, follow button, topic and like handling match setSp. This row also has an
        // optional title, body text and a grid of up to nine images.
        itemBinding.apply {
            data.userInfo?.let { user ->
                llFollow.visibility = if (data.uid == UserUtils.getInstance().user.userId) View.GONE else View.VISIBLE
                tvUserName.text = user.username.trim { it <= ' ' }
                Tools.glideMemberBackground(context, ivRavatar, user.avatar)
                when (user.type) {
                    1 -> {
                        tvUserName.setTextColor(Color.parseColor("#F8C106"))
                        ivSex.setImageResource(R.mipmap.icon_official)
                        ivSex.visibility = View.VISIBLE
                    }
                    else -> {
                        when (user.gender) {
                            1 -> ivSex.setImageResource(R.mipmap.ic_made)
                            2 -> ivSex.setImageResource(R.mipmap.ic_femade)
                            else -> ivSex.visibility = View.GONE
                        }
                        tvUserName.setTextColor(Color.BLACK)
                    }
                }
                if (!StringUtils.isEmpty(data.createTime)) {
                    tvTime.text = DateUtils.getDayOffset(data.createTime)
                }
                tvTime.visibility = if (StringUtils.isEmpty(data.createTime)) View.GONE else View.VISIBLE
            }
            data.follow?.let {
                val follow = it
                btnFocus.setText(if (follow) R.string.str_social_concerned else R.string.str_social_follow)
                llFollow.setBackgroundResource(if (follow) R.drawable.round_grey_10dp else R.drawable.round_blue_10dp)
                btnFocus.setPadding(Utils.dp2px(if (follow) 12f else 5f), Utils.dp2px(5f), Utils.dp2px(if (follow) 12f else 6f), Utils.dp2px(5f))
                ivAdd.visibility = if (follow) View.GONE else View.VISIBLE
            }
            llTheme.visibility = if (TextUtils.isEmpty(data.discussTitle)) View.GONE else View.VISIBLE
            tvTheme.text = data.discussTitle
            llType.visibility = if (TextUtils.isEmpty(data.topicName)) View.GONE else View.VISIBLE
            tvType.text = data.topicName
            // A blank title hides the title view rather than leaving an empty line.
            if (TextUtils.isEmpty(data.title)) {
                tvExpandableTitle.visibility = View.GONE
            } else {
                tvExpandableTitle.visibility = View.VISIBLE
                tvExpandableTitle.text = data.title
            }
            // reset runs before the new text is set, because the bound view may have shown another
            // row before.
            tvContent.reset()
            // Type 3 posts show htmlContent; every other type shows the plain content field.
            tvContent.text = if (data.type == 3) data.htmlContent else data.content
            // The grid appears only when media holds at least one URL. Tapping an image opens the
            // viewer at that image's index in the list.
            if (data.media != null && data.media.size > 0) {
                nineGridView.visibility = View.VISIBLE
                nineGridView.setAdapter(NineSimpleImageAdapter(
                    context, RequestOptions().transform(CenterCrop(), RoundedCorners(Utils.dp2px(5f))),
                    DrawableTransitionOptions.withCrossFade(), data.media))
                nineGridView.setOnImageClickListener { p, _ ->
                    gotoWatchImage(p, data.media!!)
                }
            } else {
                nineGridView.visibility = View.GONE
            }
            tvLikecout.text = if (data.collectionCount > 0) data.collectionCount.toString() else context.getString(R.string.social_like)
            tvComment.text = if (data.commentCount > 0) data.commentCount.toString() else context.getString(R.string.social_comment)
            starButton.setIconSizeDp(15)
            starButton.setLiked(data.collection)
            // Uses the same local count logic as setSp: the text on screen, not the model, is the
            // base for the new count.
            starButton.setOnLikeListener(object: OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    viewModel.changeLike(true, data.id, data.userInfo.uid)
                    data.collectionCount = when (tvLikecout.text) {
                        context.getString(R.string.social_like) -> 1
                        else -> tvLikecout.text.toString().toInt() + 1
                    }
                    tvLikecout.text = "${data.collectionCount}"
                    data.collection = true
                }
                override fun unLiked(likeButton: LikeButton) {
                    viewModel.changeLike(false, data.id, data.userInfo.uid)
                    data.collectionCount = tvLikecout.text.toString().toInt() - 1
                    tvLikecout.text = "${data.collectionCount}"
                    data.collection = false
                }
            })
            tvWatch.text =  "${data.readCount}"
        }
    }

    /**
     * Does nothing when isFastClick reports a quick repeat tap. Otherwise it copies the URLs into
     * an ArrayList, which putStringArrayList needs, and opens the viewer at the given position.
     */
    private fun gotoWatchImage(position: Int, imgUrls: List<String>) {
        if (!DoubleClickUtils.isFastClick()) {
            val imageList: ArrayList<String> = ArrayList(imgUrls)
            val bundle = Bundle()
            bundle.putStringArrayList("url", imageList)
            bundle.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    /**
     * Delivered on the main thread because it edits the adapter and the page state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        if (sendLinkageData == null) return
        KLog.d("接收到的拉黑与关注消息" + sendLinkageData)
        // A uid of 0 gives no user to match, so the event is dropped.
        if (sendLinkageData.uid == 0) return
        // If the user has rows in the list, a block or unfollow removes them, and a follow changes
        // nothing. If the user has no rows, the whole list reloads so that a newly followed user's
        // posts can appear.
        if (isFollowUser(sendLinkageData.uid)) {
            binding.rv.bindingAdapter.let { adapter ->
                if (sendLinkageData.isBlock || !sendLinkageData.isFollow) {
                    if (adapter.mutable.isEmpty()) return
                    // Walks from the last index down so each removal leaves the indexes still to
                    // be visited unchanged. For rows of one user at 2 and 4, row 4 goes first and
                    // row 2 is still at 2.
                    for (position in adapter.mutable.lastIndex downTo 0) {
                        val any = adapter.mutable[position]
                        if (any is ChildDataBean) {
                            val bean: ChildDataBean = any
                            if (bean.uid != null && bean.uid == sendLinkageData.uid) {
                                adapter.mutable.removeAt(position)
                                adapter.notifyItemRemoved(position)
                            }
                        }
                    }
                    // With fewer than three rows left, the list reloads rather than staying nearly
                    // empty.
                    if ((adapter.models?.size ?: 0) <  3) {
                        binding.page.showLoading()
                    }
                }
            }
        } else {
            binding.page.showLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 判断当前关注是否存在已有控件里
     * @param uid Int
     * @return Boolean
     */
    private fun isFollowUser(uid: Int): Boolean {
        // True when any ChildDataBean row has this uid. Null models give null, and null == true is
        // false.
        return binding.rv.models?.any {
            if (it is ChildDataBean) {
                it.uid != null && it.uid == uid
            } else {
                false
            }
        } == true
    }
}
