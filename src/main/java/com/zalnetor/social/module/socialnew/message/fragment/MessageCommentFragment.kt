/*
 * Shows comment-and-reply notifications in a paged, pull-to-refresh list and lets the user open a
 * commenter's profile or the related post. Each row is bound from a MessageListBean.DataBean.
 * Status drives an unread marker, contentType chooses the time text, and the right side shows
 * either an image from titleOrUrl or text from postContent. Tapping a row marks it read, locally
 * and through readMessage, before getMessageDtl is called for the post. The view model is
 * activity-scoped, so the isRefresh callback added in initViewObservable has to be removed in
 * onDestroyView.
 */
package com.zalnetor.social.module.socialnew.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.MessageListBean
import com.zalnetor.basic_res.dao.PostContentBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentNotificationMessageBinding
import com.zalnetor.social.databinding.RecyclerItemAllmsgBinding
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM
import com.zalnetor.social.utils.Utils
import kotlinx.coroutines.launch

/**
 * @Description: 评论回复
 */
class MessageCommentFragment : BaseFragment<FragmentNotificationMessageBinding, MessageNotificationVM>() {
    /**
     * Kept so onDestroyView can unregister exactly the callback that was added to isRefresh; it is
     * null before initViewObservable runs and after the view is destroyed.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        R.layout.fragment_notification_message

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            addType<MessageListBean.DataBean>(R.layout.recycler_item_allmsg)
            onBind {
                val model = getModel<MessageListBean.DataBean>()
                model.run {
                    val itemBinding = getBinding<RecyclerItemAllmsgBinding>()
                    // Only status 0 shows the image; any other status hides it, and INVISIBLE
                    // keeps its layout space.
                    itemBinding.image.visibility = if (model.status != 0) View.INVISIBLE else View.VISIBLE
                    if (null != model.createTime) {
                        // contentType 5 picks the comment-replied template and any other value
                        // picks the post-replied one; the day offset from createTime fills the
                        // placeholder.
                        val ss = String.format(
                            context.getString(if (contentType == 5) R.string.social_comment_replied else R.string.social_post_replied),
                            DateUtils.getDayOffset(model.createTime!!)//转换时间格式
                        )
                        itemBinding.tvTime.text = ss
                    }
                    itemBinding.tvContent.text = model.content
                    // With no userInfo, the gender icon is hidden and the default avatar and an
                    // empty name are shown.
                    model.userInfo?.run {
                        // Gender 1 and 2 pick the two icons; any other value hides the icon.
                        when (gender) {
                            1 -> {
                                itemBinding.ivSex.setImageResource(R.mipmap.ic_made)
                                itemBinding.ivSex.visibility = View.VISIBLE
                            }
                            2 -> {
                                itemBinding.ivSex.setImageResource(R.mipmap.ic_femade)
                                itemBinding.ivSex.visibility = View.VISIBLE
                            }
                            else -> {
                                itemBinding.ivSex.visibility = View.INVISIBLE
                            }
                        }
                        Tools.glideMemberBackground(context, itemBinding.ivRavatar, avatar)
                        itemBinding.tvUserName.text = if (null != username) username else ""
                    } ?: run {
                        itemBinding.ivSex.visibility = View.INVISIBLE
                        Tools.glideMemberBackground(context, itemBinding.ivRavatar, "")
                        itemBinding.tvUserName.text = ""
                    }
                    // A titleOrUrl that contains "http" is treated as an image address and loaded
                    // with Glide; otherwise the post content is shown as text instead.
                    if (!StringUtils.isEmpty(model.titleOrUrl) && model.titleOrUrl!!.contains("http")) {
                        Glide.with(context).load(model.titleOrUrl).into(itemBinding.ivPhoto)
                        itemBinding.ivPhoto.visibility = View.VISIBLE
                        itemBinding.tvPhoto.visibility = View.INVISIBLE
                    } else {
                        //判断是否为json格式
                        val isJson = Utils.isJson(model.postContent)
                        // JSON content is parsed into PostContentBean and shown as brand and
                        // walkieName joined by a colon; for example, brand A and walkieName B give
                        // "A:B". Non-JSON content is shown unchanged.
                        if (isJson) {
                            val postContentBean = Gson().fromJson(model.postContent, PostContentBean::class.java)
                            itemBinding.tvPhoto.text = postContentBean.brand + ":" + postContentBean.walkieName
                        } else {
                            itemBinding.tvPhoto.text = model.postContent
                        }
                        itemBinding.ivPhoto.visibility = View.INVISIBLE
                        itemBinding.tvPhoto.visibility = View.VISIBLE
                    }
                }
            }
            onClick(R.id.iv_ravatar) {
                val model = getModel<MessageListBean.DataBean>()
                // Avatar taps on rows without userInfo do nothing.
                val userInfo = model.userInfo ?: return@onClick
                val bundle = Bundle()
                // The profile screen receives the user's uid as a string under the key "id".
                bundle.putString("id", userInfo.uid.toString())
                startActivity(SocialUserInfoActivity::class.java, bundle)
            }
            //评论跟点赞是同一个消息点击item,未读等情况可重复走接口未读已读置灰，点赞点击帖子详情
            onClick(R.id.layout) {
                KLog.e("执行了点击事件")
                val model = getModel<MessageListBean.DataBean>()
                val status = model.status
                // Only unread rows are changed. Status is set to 1 and the item redrawn first, so
                // the marker hides at once; readMessage is then called with mid and postId.
                // getMessageDtl runs on every tap, whether the row was read or not.
                if (status != 1) {
                    model.status = 1
                    notifyItemChanged(position)
                    viewModel.readMessage(
                        model.mid!!, //当前条目的消息id
                        model.postId!! //帖子Id
                    )
                }
                viewModel.getMessageDtl( //跳转帖子详情的接口
                    model.postId!! //帖子Id
                )
            }
        }
        // Each refresh or load-more launches a coroutine that fetches the comment page at index
        // and appends it. The lambda tells addData whether more pages remain: index < total from
        // commentData, or true if commentData is null. For example, index 2 with total 3 gives
        // true, and index 3 gives false.
        binding.page.onRefresh {
            lifecycleScope.launch {
                addData(viewModel.getMessageData(viewModel.commentIndex, index)) {
                    viewModel.commentData?.run {
                        KLog.e("打印下index=$index   page=$total")
                        index < total!!
                    } ?: true
                }
            }
        }.showLoading()
        return null
    }

    override fun initVariableId() = BR.viewModel

    override fun initViewModel(): MessageNotificationVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        // Getting the view model from the activity means it outlives this fragment's view and is
        // shared with any other caller that uses the same activity.
        return ViewModelProviders.of(requireActivity(), factory).get(MessageNotificationVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The callback reacts only while the selected type is the comment type; it then
                // sets every loaded DataBean to status 1 and redraws the whole list.
                if (viewModel.typeIndex == viewModel.commentIndex) {
                    binding.rv.models?.filterIsInstance<MessageListBean.DataBean>()?.forEach {
                        it.status = 1
                    }
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                    KLog.i("评论所有已读")
                }
            }
        }.also { viewModel.isRefresh.addOnPropertyChangedCallback(it) }
    }

    override fun onDestroyView() {
        // Removing the callback before super keeps the longer-lived view model from holding a
        // callback that touches this fragment's destroyed binding.
        refreshCallback?.let { viewModel.isRefresh.removeOnPropertyChangedCallback(it) }
        refreshCallback = null
        super.onDestroyView()
    }
}
