/*
 * Shows like notifications in a paged list and lets the user open the liker's profile or the liked
 * post. The view model comes from the activity scope, so sibling fragments share it: typeIndex
 * tells which tab is current, and likeIndex is the type this fragment loads. A callback on the
 * shared isRefresh flag marks every loaded row read while the like tab is current, and
 * onDestroyView removes it again. Tapping a row marks it read locally, reports that through
 * readMessage, then requests the post details.
 */
package com.zalnetor.social.module.socialnew.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.drake.brv.PageRefreshLayout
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
import com.zalnetor.social.databinding.RecyclerItemMsgUpvoteBinding
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM
import com.zalnetor.social.utils.Utils
import kotlinx.coroutines.launch
import kotlin.text.contains

class MessageLikeFragment : BaseFragment<FragmentNotificationMessageBinding, MessageNotificationVM>() {
    /**
     * Held so the same instance can be removed from isRefresh in onDestroyView; the
     * activity-scoped view model outlives this fragment's view and binding.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_notification_message
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MessageNotificationVM {

        // Scoped to requireActivity() rather than the fragment, so every fragment in this activity
        // that asks for MessageNotificationVM receives the same instance and shares its state.
        return ViewModelProviders.of(
            requireActivity(),
            AppViewModelFactory.getInstance(requireActivity().application)
        ).get(MessageNotificationVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        refreshCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Every tab observes the same flag, so this fragment ignores the change unless the
                // like tab is current. The new value of isRefresh is never read; any change
                // triggers the update.
                if (viewModel.typeIndex == viewModel.likeIndex) {
                    // Only the status of models already in the list is changed and nothing is
                    // fetched again, so the full notifyDataSetChanged is what redraws the unread
                    // markers.
                    binding.rv.models?.filterIsInstance<MessageListBean.DataBean>()?.forEach {
                        it.status = 1
                    }
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                    KLog.i("点赞所有已读")
                }
            }
        }.also { viewModel.isRefresh.addOnPropertyChangedCallback(it) }
    }

    override fun onDestroyView() {
        // Detached before super so the view model stops calling into a binding that is being torn
        // down.
        refreshCallback?.let { viewModel.isRefresh.removeOnPropertyChangedCallback(it) }
        refreshCallback = null
        super.onDestroyView()
    }

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            addType<MessageListBean.DataBean>(R.layout.recycler_item_msg_upvote)
            onBind {
                val data = getModel<MessageListBean.DataBean>()
                val binding = getBinding<RecyclerItemMsgUpvoteBinding>()
                // Any status other than 0 hides the unread marker, for example status 1 after a
                // tap or after the bulk read above.
                binding.image.visibility = if (data.status != 0) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                data.createTime?.let {
                    binding.tvTime.text =
                        String.format(
                            context.getString(
                                when (data.contentType) {
                                    // Content type 5 selects the comment-like wording; every
                                    // other type uses the post-like wording.
                                    5 -> {
                                        R.string.social_comment_like
                                    }
                                    else -> {
                                        R.string.social_post_like
                                    }
                                }
                            ),
                            DateUtils.getDayOffset(it)
                        )
                }
                data.userInfo?.let {
                    //1为男，2为女
                    when (data.userInfo.gender) {
                        1 -> binding.ivSex.setImageResource(R.mipmap.ic_made)
                        2 -> binding.ivSex.setImageResource(R.mipmap.ic_femade)
                        else -> binding.ivSex.visibility = View.INVISIBLE
                    }
                    Tools.glideMemberBackground(context, binding.ivRavatar, it.avatar)
                    binding.tvUserName.text = it.username ?: ""
                } ?: run {
                    binding.ivSex.visibility = View.INVISIBLE
                    Tools.glideMemberBackground(context, binding.ivRavatar, "")
                    binding.tvUserName.text = ""
                }
                // A non-empty title containing "http" is loaded as an image. Otherwise postContent
                // is shown as text: when it is JSON it is parsed as PostContentBean and shown as
                // "brand:walkieName", so {"brand":"A","walkieName":"B"} appears as "A:B".
                if (!StringUtils.isEmpty(data.titleOrUrl) && data.titleOrUrl.contains("http")) {
                    Glide.with(context).load(data.titleOrUrl).into(binding.ivPhoto)
                    binding.ivPhoto.visibility = View.VISIBLE
                    binding.tvPhoto.visibility = View.INVISIBLE
                } else if (Utils.isJson(data.postContent)) {
                    val dto =
                        Gson().fromJson<PostContentBean>(data.postContent, PostContentBean::class.java)
                    binding.tvPhoto.text = "${dto.brand}:${dto.walkieName}"
                    binding.ivPhoto.visibility = View.INVISIBLE
                    binding.tvPhoto.visibility = View.VISIBLE
                } else {
                    binding.tvPhoto.text = data.postContent
                    binding.ivPhoto.visibility = View.INVISIBLE
                    binding.tvPhoto.visibility = View.VISIBLE
                }
            }
            onClick(R.id.iv_ravatar) {
                val data = getModel<MessageListBean.DataBean>()
                val bundle = Bundle()
                // Avatar taps on rows without userInfo do nothing, since there is no uid to pass
                // to the profile screen.
                val userInfo = data.userInfo ?: return@onClick
                bundle.putString("id", userInfo.uid.toString())
                startActivity(SocialUserInfoActivity::class.java, bundle)
            }
            onClick(R.id.layout) {
                val data = getModel<MessageListBean.DataBean>()
                // Only unread rows are updated and reported, so repeated taps do not call
                // readMessage again; getMessageDtl still runs on every tap.
                if (data.status != 1) {
                    data.status = 1
                    notifyItemChanged(position)
                    viewModel.readMessage(data.mid.toInt(), data.postId.toInt(), false)
                }
                viewModel.getMessageDtl(data.postId.toInt())
            }
        }
        binding.page.onRefresh {
            lifecycleScope.launch {
                // index is the page number kept by PageRefreshLayout, and likeIndex selects the
                // like messages.
                val data = viewModel.getMessageData(viewModel.likeIndex, index)
                addData(data) {
                    // 没有分页信息时视为还有更多
                    viewModel.commentData?.let {
                        KLog.e("打印下index=$index" + "   page=" + it.total)
                        index < it.total.toInt()
                    } ?: true
                }
            }
        }.showLoading()
        return null
    }


}
