/*
 * Shows a feed of circle posts in a RecyclerView with two row layouts: shared-plan posts (type 4)
 * and text or image posts. Each refresh of `binding.page` launches a load task in
 * `lifecycleScope`. The newest/hottest tabs set `isNew`, cancel the view model's last request and
 * start loading again through `showLoading()`. `setSp` and `setPost` fill the rows and wire like
 * buttons that change the row's counter locally while calling `viewModel.changeLike`. EventBus
 * events, registered in `initView` and unregistered in `onDestroyView`, remove rows for a left
 * circle or a blocked user, or reload the list.
 */
package com.zalnetor.social.module.socialnew.home.radio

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

class SocialRadioListFragment : BaseFragment<FragmentSocialCircleListBinding,SocialHomeChildVM>() {
    /**
     * Current sort tab: true for newest, false for hottest. Starts as newest until `setState`
     * changes it.
     */
    internal var isNew = true

    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = R.layout.fragment_social_circle_list

    override fun initVariableId() = BR.viewModel

    /**
     * The factory builds `SocialHomeChildVM`, scoped to this fragment, so a new fragment instance
     * gets its own view model.
     */
    override fun initViewModel() =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application)).get(SocialHomeChildVM::class.java)


    override fun initView(): ToolBar? {
        // Must stay paired with the unregister in `onDestroyView`; registering the same subscriber
        // twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this)
        // With no item animator, the `notifyItemRemoved` calls in the event handlers update rows
        // without animation.
        binding.rv.itemAnimator = null
        binding.rv.linear().setup {
            addType<SocialNewBean.ChildDataBean>{
                // Inside `addType` the model is the receiver, so `type` is the post type: 4
                // selects the shared-plan layout and every other value selects the text layout.
                if(type == 4) R.layout.item_social_circle_sp
                else R.layout.item_social_circle_text
            }
            //按条目绑定类型分别填充商品与帖子
            onBind {
                // Each row's binding matches only one of the two classes, so exactly one of
                // `setSp`/`setPost` fills it.
                getBindingOrNull<ItemSocialCircleSpBinding>()?.let {
                    setSp(context,it,getModel<SocialNewBean.ChildDataBean>())
                }

                getBindingOrNull<ItemSocialCircleTextBinding>()?.let {
                    setPost(context,it,getModel<SocialNewBean.ChildDataBean>())
                }
            }

            // Tapping the circle area opens that post's circle page, keyed by `topicId`.
            onClick(R.id.circle_touch){
                getModelOrNull<SocialNewBean.ChildDataBean>()?.apply {
                    val bundle = Bundle()
                    bundle.putInt("topicId", topicId)
                    startActivity(SocialCoterieActivity::class.java,bundle)
                }
            }

            // Avatar and user name share one handler; the uid is passed as a string under "id".
            onClick(R.id.iv_ravatar,R.id.tv_user_name){
                getModelOrNull<SocialNewBean.ChildDataBean>()?.apply {
                    val bundle = Bundle()
                    bundle.putString("id",uid.toString())
                    startActivity(SocialUserInfoActivity::class.java,bundle)
                }
            }
            onClick(R.id.sp) {
                // The shared-plan card hands the row holder and this fragment to a task run in
                // `lifecycleScope`, so the task is cancelled when the fragment's lifecycle ends.
                lifecycleScope.launch(block = SocialRadioListFragmentSharedPlanOpenTask(this, this@SocialRadioListFragment))
            }
            onClick(R.id.item){
                getModelOrNull<SocialNewBean.ChildDataBean>()?.apply {
                    val bundle = Bundle()
                    // The detail page gets both the numeric id and the whole model, which must be
                    // Serializable for `putSerializable`.
                    bundle.putInt("postID", id)
                    bundle.putSerializable("postData", this)
                    startActivity(SocialNewMsgDtlActivity::class.java, bundle)
                }
            }
        }
        // Every pull-to-refresh, and every `showLoading()` call elsewhere, goes through this
        // handler to fetch the list for the current `isNew`.
        binding.page.onRefresh {
            lifecycleScope.launch(block = SocialRadioListFragmentPageLoadTask(this, this@SocialRadioListFragment))
        }.showLoading()

        // `throttleClick` drops repeated taps within its interval, so one tap switches the tab
        // once.
        binding.tvNew.throttleClick {
            setState(true)
        }

        binding.tvHot.throttleClick {
            setState(false)
        }
        // Returns no toolbar for this fragment.
        return null
    }

    /**
     * 切换最新与最热
     */
    private fun setState(mIsNew:Boolean){
        // `isNew` is set first because the styling below and the reload that follows read it.
        isNew = mIsNew
        // The selected tab gets the white 10dp background and blue text; the other tab gets the
        // grey 15dp background and black text.
        binding.tvNew.setBackgroundResource(if(isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvNew.setTextColor(resources.getColor(if(isNew) R.color.colorBaseBlue else R.color.black))

        binding.tvHot.setBackgroundResource(if(!isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
        binding.tvHot.setTextColor(resources.getColor(if(!isNew) R.color.colorBaseBlue else R.color.black))

        // Disposing the previous request stops a response for the old sort from being applied
        // after the switch; a null request is simply skipped.
        viewModel.lastRequset?.dispose()
        binding.page.showLoading()
    }

    /**
     * 填充商品信息
     */
    private fun setSp(itemContext:Context, spBinding: ItemSocialCircleSpBinding, data:SocialNewBean.ChildDataBean){
        data.userInfo?.apply {
            spBinding.tvUserName.text = username.trim()
            // A user of type 1 is shown with a gold name and the official badge. Any other type
            // gets a black name and the badge is hidden.
            spBinding.tvUserName.setTextColor(if (type == 1) Color.parseColor("#F8C106") else Color.BLACK)
            if (type == 1) spBinding.ivSex.setImageResource(R.mipmap.icon_official)
            spBinding.ivSex.visibility = if (type == 1) View.VISIBLE else View.GONE
            Tools.glideMemberBackground(
                context,
                spBinding.ivRavatar,
                avatar
            )
        }

        // Time text is set only when `createTime` is non-empty, and the line below hides the view
        // in the empty case.
        if(!StringUtils.isEmpty(data.createTime)){
            spBinding.tvTime.text = DateUtils.getDayOffset(data.createTime)
        }
        spBinding.tvTime.visibility = if(StringUtils.isEmpty(data.createTime)) View.GONE else View.VISIBLE
        spBinding.tvTagName.text = data.topicName
        Tools.glideMemberBackground(context,spBinding.ivTagRavatar, data.coverImage)

        // Plan time is always hidden in this list.
        spBinding.sp.tvPlanTime.visibility = View.GONE

        val mSpData:ContentShare
        // The post's `content` field holds JSON for a `ContentShare`, which supplies the text,
        // brand, walkie name and fx name shown below.
        mSpData = GsonUtil.GsonToBean(data.content, ContentShare::class.java)

        spBinding.tvContent.reset()
        spBinding.tvContent.text = mSpData.contentText
        // Brand and walkie name are joined by two spaces, e.g. "A" and "B" give "A  B".
        spBinding.sp.tvWname.text = mSpData.brand + "  " + mSpData.walkieName
        spBinding.sp.tvPname.text = mSpData.fxName

        // A count of 0 shows the localized "like" or "comment" label instead of a number. The `!!`
        // throws if the count is null.
        spBinding.tvLikecout.text = if(data.collectionCount!! > 0) data.collectionCount.toString() else itemContext.getString(R.string.social_like)
        spBinding.tvComment.text = if(data.commentCount!! > 0) data.commentCount.toString() else itemContext.getString(R.string.social_comment)
        spBinding.starButton.apply {
            setIconSizeDp(15)
            setLiked(data.collection)
            setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    // Sends the like with the post id and the author's uid. The counter below
                    // updates at once, without waiting for the request.
                    viewModel.changeLike(true,data.id!!,data.userInfo.uid!!)
                    // The new count is read from the displayed text, not from the model: if the
                    // label is showing, the count becomes 1; if "5" is shown, it becomes 6.
                    data.collectionCount = if(spBinding.tvLikecout.text == itemContext.getString(R.string.social_like)) 1 else spBinding.tvLikecout.text.toString().toInt() + 1
                    spBinding.tvLikecout.text = data.collectionCount.toString()
                    data.collection = true
                }

                override fun unLiked(likeButton: LikeButton) {
                    viewModel.changeLike(false,data.id!!,data.userInfo.uid!!)
                    // Unlike subtracts from the displayed number, e.g. "6" becomes 5. This relies
                    // on a number being shown, which `liked` guarantees after a like.
                    data.collectionCount = spBinding.tvLikecout.text.toString().toInt() - 1
                    spBinding.tvLikecout.text = data.collectionCount.toString()
                    data.collection = false
                }
            })
        }
    }

    /**
     * 填充文本信息
     *
     */
    private fun setPost(itemContext:Context,textBinding: ItemSocialCircleTextBinding,data: SocialNewBean.ChildDataBean){

        data.userInfo?.apply {
            textBinding.tvUserName.text = username.trim()
            textBinding.tvUserName.setTextColor(if (type == 1) Color.parseColor("#F8C106") else Color.BLACK)
            if (type == 1) textBinding.ivSex.setImageResource(R.mipmap.icon_official)
            textBinding.ivSex.visibility = if (type == 1) View.VISIBLE else View.GONE
            Tools.glideMemberBackground(
                context,
                textBinding.ivRavatar,
                avatar
            )
        }

        if(!StringUtils.isEmpty(data.createTime)){
            textBinding.tvTime.text = DateUtils.getDayOffset(data.createTime)
        }
        textBinding.tvTime.visibility = if(!StringUtils.isEmpty(data.createTime)) View.VISIBLE else View.GONE
        textBinding.tvTagName.text = data.topicName
        Tools.glideMemberBackground(context,textBinding.ivTagRavatar, data.coverImage)

        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(data.title)) {
            textBinding.tvExpandableTitle.visibility = View.GONE
        } else {
            textBinding.tvExpandableTitle.visibility = View.VISIBLE
            textBinding.tvExpandableTitle.text = data.title
        }
        textBinding.tvContent.reset()
        // Type 3 posts show `htmlContent`; every other type shows the plain `content`.
        textBinding.tvContent.text = if (data.type == 3) data.htmlContent else data.content

        // The nine-grid appears only for a non-null, non-empty media list. Images are
        // centre-cropped with 5dp rounded corners and fade in.
        if (data.media != null && data.media!!.size > 0) {
            textBinding.nineGridView.visibility = View.VISIBLE
            textBinding.nineGridView.setAdapter(
                NineSimpleImageAdapter(
                    itemContext,
                    RequestOptions().transform(
                        CenterCrop(), RoundedCorners(
                            Utils.dp2px(5f)
                        )
                    ),
                    DrawableTransitionOptions.withCrossFade(),
                    data.media
                )
            )
            // The tapped image's index becomes the start position in the photo viewer.
            textBinding.nineGridView.setOnImageClickListener { index, _ ->
                gotoWatchImage(index, data.media!!)
            }

        } else {
            textBinding.nineGridView.visibility = View.GONE
        }

        // Same rule as the shared-plan row: a zero count shows a label instead of a number.
        textBinding.tvLikecout.text = if(data.collectionCount!! > 0) data.collectionCount.toString() else itemContext.getString(R.string.social_like)
        textBinding.tvComment.text = if(data.commentCount!! > 0) data.commentCount.toString() else itemContext.getString(R.string.social_comment)
        textBinding.starButton.apply {
            setIconSizeDp(15)
            setLiked(data.collection)
            setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    viewModel.changeLike(true,data.id!!,data.userInfo.uid!!)
                    // Same derivation as in `setSp`: the label gives 1, and "3" gives 4.
                    data.collectionCount = if(textBinding.tvLikecout.text == itemContext.getString(R.string.social_like)) 1 else textBinding.tvLikecout.text.toString().toInt() + 1
                    textBinding.tvLikecout.text = data.collectionCount.toString()
                    data.collection = true
                }

                override fun unLiked(likeButton: LikeButton) {
                    viewModel.changeLike(false,data.id!!,data.userInfo.uid!!)
                    // Decrements the shown number, e.g. "4" becomes 3.
                    data.collectionCount = textBinding.tvLikecout.text.toString().toInt() - 1
                    textBinding.tvLikecout.text = data.collectionCount.toString()
                    data.collection = false
                }
            })
        }
    }
    private fun gotoWatchImage(position: Int, imgUrls: List<String>) {
        // Rapid repeat taps are ignored, so the viewer opens only once.
        if (DoubleClickUtils.isFastClick()) return
        // The list is copied into an `ArrayList` because `putStringArrayList` accepts only that
        // type.
        val srcLists = ArrayList(imgUrls)
        val bundle = Bundle()
        bundle.putStringArrayList("url", srcLists)
        bundle.putInt("position", position)
        startActivity(PhotoViewActivity::class.java,bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters on view destruction, because the handlers below touch `binding` views that
        // no longer exist after this point.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler changes the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendRadioOutdoorBean: SendTabUpDateBean?) {
        KLog.d("接收到退圈喝进圈${sendRadioOutdoorBean}")

        // Null events and events with circle id 0 are ignored.
        if(sendRadioOutdoorBean == null || sendRadioOutdoorBean.id == 0){
            return
        }

        // Joining a circle cancels any pending request and reloads the whole list.
        if (sendRadioOutdoorBean.isJoin) {
            KLog.d("接收到进圈")
            viewModel.lastRequset?.dispose()
            binding.page.showLoading()
        } else {
            val adapter = binding.rv.bindingAdapter
            val list = adapter.mutable
            if (list.isEmpty()) return               //列表为空
            // Walks from the end so `removeAt` doesn't shift rows not yet checked: with 5 rows,
            // removing index 3 leaves indices 0–2 unchanged for the next steps.
            for (i in list.indices.reversed()) {
                val modelCopy = list[i]
                //移除已退出圈子的帖子
                if (modelCopy is  SocialNewBean.ChildDataBean && modelCopy.topicId == sendRadioOutdoorBean.id) {
                    adapter.mutable.removeAt(i)
                    adapter.notifyItemRemoved(i)
                }
            }

            //数据源高度过小，刷新
            adapter.models?.size.let {
                // When fewer than 3 rows remain, or the model list is null and counts as 0, the
                // list reloads. For example, 10 rows with 8 removed leaves 2 and triggers a
                // reload.
                if((it?: 0) < 3){
                    binding.page.showLoading()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        if(sendLinkageData == null){
            return
        }

        // Null events were rejected above, so the log always shows a real event.
        KLog.d("接收到的拉黑与关注消息${sendLinkageData}")

        //uid为空
        if(sendLinkageData.uid == 0){
            return
        }

        val adapter = binding.rv.bindingAdapter
        // Only block events change this list; events with `isBlock` false do nothing here.
        if (sendLinkageData.isBlock) {
            val list = adapter.mutable
            if (list.isEmpty()) return               //列表为空
            // Same reverse walk as the circle handler, matching rows by the post's `uid`.
            for (i in list.indices.reversed()) {
                val modelCopy = list[i]
                //移除被拉黑用户的帖子
                if (modelCopy is  SocialNewBean.ChildDataBean && modelCopy.uid == sendLinkageData.uid) {
                    adapter.mutable.removeAt(i)
                    adapter.notifyItemRemoved(i)
                }
            }

            //数据源高度过小，刷新
            adapter.models?.size.let {
                // Same rule as above: fewer than 3 remaining rows triggers a full reload.
                if((it?: 0) < 3){
                    binding.page.showLoading()
                }
            }
        }
    }


}
