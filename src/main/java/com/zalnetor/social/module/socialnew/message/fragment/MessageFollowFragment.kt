/*
 * Shows the follow-notification list: a paged RecyclerView of DataBean rows whose follow button,
 * unread dot, gender icon, avatar and time text are set from each row's fields. Pages come from
 * the activity-scoped MessageNotificationVM with followIndex, and paging stops once the page index
 * reaches the total in the view model's commentData. Tapping the follow button asks the view model
 * to change the follow state, then flips hasFollow locally for every row of that user. A callback
 * on viewModel.isRefresh marks all rows read when the selected tab is followIndex; it is added in
 * initViewObservable and removed in onDestroyView.
 */
package com.zalnetor.social.module.socialnew.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.getBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.MessageListBean.DataBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentNotificationMessageBinding
import com.zalnetor.social.databinding.RecyclerItemMsgConcernBinding
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM
import com.zalnetor.social.utils.Utils
import kotlinx.coroutines.launch

class MessageFollowFragment : BaseFragment<FragmentNotificationMessageBinding, MessageNotificationVM>() {
    /**
     * Kept so the same callback instance can be removed in onDestroyView; it is null while no view
     * callback is registered.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_notification_message
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MessageNotificationVM {
        val factory =  AppViewModelFactory.getInstance(requireActivity().application)
        // Scoped to the activity, so any fragment asking this activity for MessageNotificationVM
        // gets the same instance, sharing typeIndex and isRefresh.
        return ViewModelProviders.of(requireActivity(), factory).get(MessageNotificationVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.isRefresh.onChanged {
        }
        refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The view model is shared across tabs, so rows are only marked read when the
                // current tab is the follow tab; status 1 hides the unread dot, because onBind
                // shows it only for status 0.
                if (viewModel.typeIndex == viewModel.followIndex) {
                    binding.rv.models?.filterIsInstance<DataBean>()?.forEach {
                        it.status = 1
                    }
                    // Every row may have changed, so the whole adapter is refreshed.
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                    KLog.i("所有关注已读")
                }
            }
        }.also { viewModel.isRefresh.addOnPropertyChangedCallback(it) }
    }

    override fun onDestroyView() {
        // The view model outlives this view, so the callback must be removed here or it would keep
        // touching a destroyed binding.
        refreshCallback?.let { viewModel.isRefresh.removeOnPropertyChangedCallback(it) }
        refreshCallback = null
        super.onDestroyView()
    }

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            addType<DataBean> { R.layout.recycler_item_msg_concern }
            onBind {
                val dataBean = getModel<DataBean>()
                val itemBinding= getBinding<RecyclerItemMsgConcernBinding>()
                // hasFollow codes, per the click handler: 0 not followed, 1 mutual, 2 followed;
                // any other value falls to the count string.
                itemBinding.btnFocus.text = when (dataBean.hasFollow) {
                    0 -> context.getString(R.string.str_social_follow)
                    1 -> context.getString(R.string.str_social_mutual_attention)
                    2 -> context.getString(R.string.str_social_concerned)
                    else -> context.getString(R.string.str_social_focus_num)
                }
                // Only the not-followed state gets the blue background and wider padding:
                // hasFollow 0 gives 12dp left and right, any other value 5dp left and 6dp right.
                itemBinding.llFollow.setBackgroundResource(if (dataBean.hasFollow == 0) R.drawable.round_blue_10dp else R.drawable.round_grey_10dp)
                if (dataBean.hasFollow==0){
                   itemBinding.btnFocus.setPadding(Utils.dp2px(12f),
                       Utils.dp2px(5f),Utils.dp2px(12f) ,
                         Utils.dp2px(5f));
                }else{
                    itemBinding.btnFocus.setPadding(Utils.dp2px(5f),
                        Utils.dp2px(5f),Utils.dp2px(6f) ,
                        Utils.dp2px(5f));
                }
                // The plus icon is hidden for 1 and 2, and shown for 0 and any unexpected value.
                itemBinding.ivAdd.visibility= if (dataBean.hasFollow==1|| dataBean.hasFollow==2) View.GONE else View.VISIBLE
                // INVISIBLE rather than GONE keeps the dot's space, so row layout does not shift
                // when it is read.
                itemBinding.image.visibility=if (dataBean.status == 0) View.VISIBLE else View.INVISIBLE
                dataBean.createTime?.let {
                    // When createTime is null this branch is skipped and tvTime keeps whatever
                    // text the reused row view last had.
                    itemBinding.tvTime.text =String.format(context.getString(R.string.social_has_followed_you), DateUtils.getDayOffset(it) )
                }
                dataBean.userInfo?.let {
                    when (it.gender) {
                        1 -> {
                            itemBinding.ivSex.visibility = View.VISIBLE
                            itemBinding.ivSex.setImageResource(R.mipmap.ic_made)
                        }
                        2 -> {
                            itemBinding.ivSex.visibility = View.VISIBLE
                            itemBinding.ivSex.setImageResource(R.mipmap.ic_femade)
                        }
                        else -> itemBinding.ivSex.visibility = View.INVISIBLE
                    }
                    Tools.glideMemberBackground(context, itemBinding.ivRavatar, it.avatar)
                    itemBinding.tvUserName.text = it.username ?: ""
                } ?: run {
                    itemBinding.ivSex.visibility = View.INVISIBLE
                    Tools.glideMemberBackground(context, itemBinding.ivRavatar, "")
                    itemBinding.tvUserName.text = ""
                }
            }
            onClick(R.id.iv_ravatar){
                val dataBean = getModel<DataBean>()
                // Rows without user info ignore avatar taps.
                val userInfo = dataBean.userInfo ?: return@onClick
                val bundle = Bundle()
                // The profile screen receives the uid as a string under the key "id".
                bundle.putString("id", userInfo.uid.toString())
                startActivity(
                    SocialUserInfoActivity::class.java, bundle
                )
            }
            onClick(R.id.btn_focus){
                //取消or关注
                val dataBean = getModel<DataBean>()
                // true means the row is not followed yet, so the call requests a follow; 1 and 2
                // request an unfollow.
                val isFollow = dataBean.hasFollow == 0 //0未关注 1相互关注 2已关注
                viewModel.changeFollow(
                    isFollow,
                    dataBean.userInfo.uid!!,
                    dataBean.userInfo.username!!,
                    dataBean.userInfo.avatar
                )
                // Local state is flipped right after changeFollow is called, using the hasFollow
                // value read before the change.
                allFocus( dataBean.userInfo.uid!!, dataBean.hasFollow)
            }
        }
        // The handler serves both refresh and load-more; showLoading starts the first load.
        binding.page.onRefresh {
            lifecycleScope.launch {
                // index is the page index kept by the page layout; the suspending call runs in
                // lifecycleScope, so it is cancelled with the fragment.
                val dataList = viewModel.getMessageData(
                    viewModel.followIndex,
                    index
                )
                addData(dataList){
                    val commentData = viewModel.commentData
                    if (commentData != null) {
                        KLog.e("打印下index=${index}   page=${commentData.total}")
                    }
                    // More pages while index is below total: index 2 with total 5 keeps loading,
                    // index 5 stops; a null commentData keeps loading.
                    commentData == null || index < commentData.total.toInt()
                }
            }
        }.showLoading()
        return null
    }

    /**
     * Every row with the same uid is updated, since one user can appear in several notifications:
     * 0 becomes 1, 1 and 2 become 0, and other values stay as they are.
     */
    private fun allFocus( uid: Int,hasFollow: Int ) {
        binding.rv.models?.filterIsInstance<DataBean>()?.forEach {
            if (it.userInfo.uid == uid) {
                when(hasFollow) {
                    //如果是已关注或相互关注需改为未关注
                    0 -> {
                        it.hasFollow = 1
                    }
                    1-> {
                        it.hasFollow = 0
                    }
                    2-> {
                        it.hasFollow = 0
                    }

                }
            }
        }
        // One full refresh after the loop instead of per-row updates.
        binding.rv.bindingAdapter.notifyDataSetChanged()
    }

}
