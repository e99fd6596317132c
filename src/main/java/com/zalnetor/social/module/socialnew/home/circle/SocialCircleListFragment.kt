/*
 * Shows a paged feed of circle posts in a RecyclerView, using a shared-plan layout for type 4
 * items and a text/image layout for all other types. initView registers with EventBus and sets up
 * the list and its click routes. Page loading and shared-plan clicks are handed to coroutine task
 * objects that receive this fragment. setState switches between the new and hot tabs, cancels the
 * pending request in viewModel.lastRequset and calls showLoading to start a fresh load. Two
 * EventBus handlers remove posts from the list when a circle is left or a user is blocked, and
 * reload once fewer than three items remain.
 */
package com.zalnetor.social.module.socialnew.home.circle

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
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialCircleListBinding
import com.zalnetor.social.databinding.ItemSocialCircleSpBinding
import com.zalnetor.social.databinding.ItemSocialCircleTextBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.NineSimpleImageAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.bean.SendTabUpDateBean
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.utils.Utils
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialCircleListFragment : BaseFragment<FragmentSocialCircleListBinding, SocialHomeChildVM>() {

    // 新帖 true，热帖 false
    var isNew = true

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_circle_list
    }

    /**
     * Registers this fragment with EventBus first. EventBus throws if the same subscriber is
     * registered twice, so the unregister in onDestroyView must pair with it. Returning null means
     * this screen supplies no ToolBar.
     */
    override fun initView(): ToolBar? {
        EventBus.getDefault().register(this)
        // With no item animator, the many notifyItemRemoved calls in the event handlers remove
        // rows without animation.
        binding.rv.itemAnimator = null
        binding.rv.linear().setup {
            // Picks the layout per item: type 4 gets the shared-plan layout, and every other type,
            // including 3 for long posts, gets the text layout.
            addType<SocialNewBean.ChildDataBean> {
                when (this.type) {
                    4 -> R.layout.item_social_circle_sp
                    else -> R.layout.item_social_circle_text
                }
            }
            // 先尝试按分享方案布局绑定，再尝试按普通帖子布局绑定
            onBind {
                // Only one of these two lookups returns a binding, namely the one matching the
                // layout chosen in addType.
                getBindingOrNull<ItemSocialCircleSpBinding>()?.let {
                    setSp(context, it, getModel())
                }
                getBindingOrNull<ItemSocialCircleTextBinding>()?.let {
                    setPost(context, it, getModel())
                }
            }
            // Tapping the circle area opens that circle's page by topicId. getModelOrNull skips
            // the click if the row's model is not a ChildDataBean.
            onClick(R.id.circle_touch) {
                getModelOrNull<SocialNewBean.ChildDataBean>()?.run {
                    var bundle = Bundle()
                    bundle.putInt("topicId", topicId)
                    startActivity(SocialCoterieActivity::class.java, bundle)
                }
            }
            // Both the avatar and the user name open the poster's profile, passing uid as a string
            // under "id".
            onClick(R.id.iv_ravatar, R.id.tv_user_name) {
                getModelOrNull<SocialNewBean.ChildDataBean>()?.run {
                    var bundle = Bundle()
                    bundle.putString("id", uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
            }
            onClick(R.id.sp) {
                // The shared-plan tap is delegated to a task object that gets both the row and
                // this fragment. It runs in the fragment's lifecycleScope, so it is cancelled when
                // the fragment is destroyed.
                lifecycleScope.launch(block = SocialCircleListFragmentSharedPlanOpenTask(this, this@SocialCircleListFragment))
            }
            // Opens the post detail screen, passing the id under "postID" and the whole bean as a
            // Serializable under "postData".
            onClick(R.id.item) {
                getModelOrNull<SocialNewBean.ChildDataBean>()?.run {
                    KLog.d("圈子中点击的数据" + this)
                    val bundle = Bundle()
                    bundle.putInt("postID", id)
                    //帖子 id
                    bundle.putSerializable("postData", this)
                    startActivity(SocialNewMsgDtlActivity::class.java, bundle)
                }
            }
        }
        // The refresh block runs on pull-to-refresh and on every showLoading call. The trailing
        // showLoading therefore starts the first load as soon as the view is set up.
        binding.page.onRefresh {
            lifecycleScope.launch(block = SocialCircleListFragmentPageLoadTask(this, this@SocialCircleListFragment))
        }.showLoading()
        // throttleClick drops rapid repeat taps, so a burst of taps does not start several
        // reloads.
        binding.tvNew.throttleClick {
            setState(true)
        }
        binding.tvHot.throttleClick {
            setState(false)
        }
        return null
    }


    /**
     * Styles the selected tab with the white 10dp background and blue text, and the other tab with
     * the grey 15dp background and black text. It then disposes the in-flight request so a late
     * response for the old tab is dropped, and reloads. Tapping the tab that is already selected
     * also reloads.
     */
    private fun setState(mIsNew: Boolean) {
        isNew = mIsNew
        // 更改热帖 新帖背景色状态
        binding.tvNew.setBackgroundResource(if (isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvNew.setTextColor(resources.getColor(if (isNew) R.color.colorBaseBlue else R.color.black))
        binding.tvHot.setBackgroundResource(if (!isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvHot.setTextColor(resources.getColor(if (!isNew) R.color.colorBaseBlue else R.color.black))

        viewModel.lastRequset?.dispose()
        binding.page.showLoading()
    }

    private fun setSp(
        ctx: Context,
        itemBinding: ItemSocialCircleSpBinding,
        data: SocialNewBean.ChildDataBean
    ) {

        // A user type of 1 marks an official account: the name turns gold and the official badge
        // appears in the ivSex slot. Any other type gets a black name and a hidden badge.
        data.userInfo?.let {
            // The lambda trims every leading and trailing character at or below a space, which
            // covers control characters as well as blanks.
            itemBinding.tvUserName.text = it.username.trim { it <= ' ' }
            itemBinding.tvUserName.setTextColor(if (it.type == 1) Color.parseColor("#F8C106") else Color.BLACK)
            if (it.type == 1) itemBinding.ivSex.setImageResource(R.mipmap.icon_official)
            itemBinding.ivSex.visibility = if (it.type == 1) View.VISIBLE else View.GONE
            Tools.glideMemberBackground(context, itemBinding.ivRavatar, it.avatar)
        }

        // A non-empty createTime is shown as a day offset from now, and the time view is hidden
        // when createTime is empty.
        if (!StringUtils.isEmpty(data.createTime)) {
            itemBinding.tvTime.text = DateUtils.getDayOffset(data.createTime)
        }
        itemBinding.tvTime.visibility = if (StringUtils.isEmpty(data.createTime)) View.GONE else View.VISIBLE

        // 话题名称
        itemBinding.tvTagName.text = data.topicName
        Tools.glideMemberBackground(context, itemBinding.ivTagRavatar, data.coverImage)

        // sp 预约已经发送的方案 人去掉这个
        itemBinding.sp.tvPlanTime.visibility = View.GONE
        // The content of a shared-plan post is JSON that is parsed into ContentShare. Brand and
        // walkie name are joined with two spaces, so brand "A" and walkieName "B" show "A  B".
        var obj = GsonUtil.GsonToBean<ContentShare>(data.content, ContentShare::class.java)

        itemBinding.tvContent.reset()
        itemBinding.tvContent.text = obj.contentText
        // 品牌 车台
        itemBinding.sp.tvWname.text = "${obj.brand}  ${obj.walkieName}"
        // 方案名称
        itemBinding.sp.tvPname.text = obj.fxName

        // Counts of zero or less show the localized "like" or "comment" label instead of a number.
        itemBinding.tvLikecout.text = if (data.collectionCount > 0) "${data.collectionCount}" else ctx.getString(
            R.string.social_like)
        itemBinding.tvComment.text = if (data.commentCount > 0) "${data.commentCount}" else ctx.getString(
            R.string.social_comment)
        itemBinding.starButton.setIconSizeDp(15)
        itemBinding.starButton.setLiked(data.collection)
        // The new like count is derived from the text currently shown rather than from the bean.
        // If the label is shown, the count becomes 1; otherwise "7" becomes 8. The bean is updated
        // as well, so a rebind keeps the new count and state.
        itemBinding.starButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                viewModel.changeLike(true, data.id, data.userInfo.uid)
                data.collectionCount =
                    if (itemBinding.tvLikecout.text == ctx.getString(R.string.social_like)) 1 else itemBinding.tvLikecout.text.toString()
                        .toInt() + 1
                itemBinding.tvLikecout.text = "${data.collectionCount}"
                data.collection = true
            }

            // Unlike subtracts one from the displayed number, so "1" becomes 0 and is shown as
            // "0", not as the label.
            override fun unLiked(likeButton: LikeButton) {
                viewModel.changeLike(false, data.id, data.userInfo.uid)
                data.collectionCount = itemBinding.tvLikecout.text.toString().toInt() - 1
                itemBinding.tvLikecout.text = "${data.collectionCount}"
                data.collection = false

            }
        })
    }

    private fun setPost(
        ctx: Context,
        itemBinding: ItemSocialCircleTextBinding,
        data: SocialNewBean.ChildDataBean
    ) {
        data.userInfo?.let {
            itemBinding.tvUserName.text = it.username.trim { it <= ' ' }
            itemBinding.tvUserName.setTextColor(if (it.type == 1) Color.parseColor("#F8C106") else Color.BLACK)
            if (it.type == 1) itemBinding.ivSex.setImageResource(R.mipmap.icon_official)
            itemBinding.ivSex.visibility = if (it.type == 1) View.VISIBLE else View.GONE
            Tools.glideMemberBackground(context, itemBinding.ivRavatar, it.avatar)
        }

        if (!StringUtils.isEmpty(data.createTime)) {
            itemBinding.tvTime.text = DateUtils.getDayOffset(data.createTime)
        }
        itemBinding.tvTime.visibility = if (StringUtils.isEmpty(data.createTime)) View.GONE else View.VISIBLE

        // 话题名称
        itemBinding.tvTagName.text = data.topicName
        Tools.glideMemberBackground(context, itemBinding.ivTagRavatar, data.coverImage)

        // A post with an empty title hides the title view. Otherwise the title is shown as plain
        // text.
        if (TextUtils.isEmpty(data.title)) {
            itemBinding.tvExpandableTitle.visibility = View.GONE
        } else {
            itemBinding.tvExpandableTitle.visibility = View.VISIBLE
            itemBinding.tvExpandableTitle.text = "${data.title}"
        }

        itemBinding.tvContent.reset()
        // 3长文显示 htmlContent，其余显示 content
        itemBinding.tvContent.text = if (data.type == 3) data.htmlContent else data.content
        // The nine-grid appears only when media has at least one URL. Images are center-cropped
        // with 5dp rounded corners and cross-fade in, and tapping one opens the viewer at that
        // index.
        if (data.media != null && data.media.size > 0) {
            itemBinding.nineGridView.visibility = View.VISIBLE
            itemBinding.nineGridView.setAdapter(NineSimpleImageAdapter(
                ctx,
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(Utils.dp2px(5f))
                ),
                DrawableTransitionOptions.withCrossFade(),
                data.media
            ))
            itemBinding.nineGridView.setOnImageClickListener { position, view ->
                gotoWatchImage(position, data.media!!)
            }
        } else {
            itemBinding.nineGridView.visibility = View.GONE
        }
        itemBinding.tvLikecout.text = if (data.collectionCount > 0) "${data.collectionCount}" else ctx.getString(
            R.string.social_like)
        itemBinding.tvComment.text = if (data.commentCount > 0) "${data.commentCount}" else ctx.getString(
            R.string.social_comment)
        itemBinding.starButton.setIconSizeDp(15)
        itemBinding.starButton.setLiked(data.collection)
        itemBinding.starButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                viewModel.changeLike(true, data.id, data.userInfo.uid)
                data.collectionCount =
                    if (itemBinding.tvLikecout.text == ctx.getString(R.string.social_like)) 1 else itemBinding.tvLikecout.text.toString()
                        .toInt() + 1
                itemBinding.tvLikecout.text = "${data.collectionCount}"
                data.collection = true
            }

            override fun unLiked(likeButton: LikeButton) {
                viewModel.changeLike(false, data.id, data.userInfo.uid)
                data.collectionCount = itemBinding.tvLikecout.text.toString().toInt() - 1
                itemBinding.tvLikecout.text = "${data.collectionCount}"
                data.collection = false
            }
        })
    }


    /**
     * DoubleClickUtils ignores taps that come too quickly after the last one. The list is copied
     * into an ArrayList because putStringArrayList only accepts an ArrayList.
     */
    private fun gotoWatchImage(
        position: Int,
        imgUrls: List<String>
    ) {
        if (!DoubleClickUtils.isFastClick()) {
            val intent = Bundle()
            val mDataList = (ArrayList<String>(imgUrls))
            intent.putStringArrayList("url", mDataList)
            intent.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, intent)
        }
    }


    /**
     * The layout's data-binding variable named viewModel receives the ViewModel.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The ViewModel is scoped to this fragment, so each instance of the fragment gets its own
     * SocialHomeChildVM and its own lastRequset.
     */
    override fun initViewModel(): SocialHomeChildVM? {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(activity?.application)
        ).get(SocialHomeChildVM::class.java)
    }

    /**
     * Pairs with the register call in initView, so a later initView can register again without an
     * exception.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. Null events and id 0 are ignored, and only
     * circle events are handled. Joining a circle cancels the pending request and reloads; leaving
     * one removes that circle's posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendRadioOutdoorBean: SendTabUpDateBean?) {
        if (sendRadioOutdoorBean != null && sendRadioOutdoorBean.id != 0) {
            if (sendRadioOutdoorBean.isCoterie) {
                // 收到加入圈子
                if (sendRadioOutdoorBean.isJoin) {
                    KLog.d("接收到进圈")
                    viewModel.lastRequset?.dispose()
                    binding.page.showLoading()
                } else {
                    // 退出圈子干掉一些数据
                    var mutable = binding.rv.bindingAdapter.mutable
                    if (mutable.size < 1) {
                        return;
                    }
                    // The loop runs backwards so removeAt does not shift the items still to be
                    // checked. Removing index 5, for example, leaves indices 0 to 4 unchanged.
                    // Each removal is reported at once, which keeps the adapter's positions in
                    // step with the list.
                    for (i in mutable.indices.reversed()) {
                        val data = mutable[i]
                        if (data is SocialNewBean.ChildDataBean) {
                            if (data.topicId == sendRadioOutdoorBean.id) {
                                binding.rv.bindingAdapter.mutable.removeAt(i)
                                binding.rv.bindingAdapter.notifyItemRemoved(i)
                            }
                        }
                    }
                    // The elvis operator binds tighter than the comparison, so this reads as (size
                    // or 0) < 3. If two or fewer items remain, or models is null, the page
                    // reloads.
                    if (binding.rv.bindingAdapter.models?.size ?: 0 < 3) {
                        binding.page.showLoading()
                    }
                }
            }
        }
    }

    /**
     * Only block events act on the list here. Other linkage events with a non-zero uid are logged
     * and otherwise ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        if (sendLinkageData == null) {
            return;
        }
        KLog.d("接收到的拉黑与关注消息" + sendLinkageData)
        if (sendLinkageData.uid == 0) return
        // 拉黑情况

        if (sendLinkageData.isBlock) {
            var mutable = binding.rv.bindingAdapter.mutable
            if (mutable.size < 1) {
                return;
            }
            // Removes every post by the blocked uid, walking backwards for the same index reason
            // as the circle handler. It then reloads if fewer than three items are left.
            for (i in mutable.indices.reversed()) {
                val data = mutable[i]
                if (data is SocialNewBean.ChildDataBean) {
                    if (data.uid == sendLinkageData.uid) {
                        binding.rv.bindingAdapter.mutable.removeAt(i)
                        binding.rv.bindingAdapter.notifyItemRemoved(i)
                    }
                }
            }
            if (binding.rv.bindingAdapter.models?.size ?: 0 < 3) {
                binding.page.showLoading()
            }
        }
    }
}
