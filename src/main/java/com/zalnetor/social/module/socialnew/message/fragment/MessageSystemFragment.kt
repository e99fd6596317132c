/*
 * Shows system notification messages in a refreshable list, loading page 1 from the
 * activity-shared MessageNotificationVM on each refresh. Each row's unread marker and relative
 * time come from its MessageSystemBean. A callback on the view model's isRefresh flag marks every
 * loaded row as read when typeIndex is 4. That callback is registered in initViewObservable and
 * removed in onDestroyView.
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
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.MessageSystemBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentNotificationMessageBinding
import com.zalnetor.social.databinding.RecyclerItemMsgSystemBinding
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM
import kotlinx.coroutines.launch

class MessageSystemFragment : BaseFragment<FragmentNotificationMessageBinding, MessageNotificationVM>() {
    /**
     * Kept so onDestroyView can unregister this exact instance; otherwise the activity-scoped view
     * model would keep calling into a destroyed view's binding.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_notification_message
    }

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            // Only MessageSystemBean has a layout registered, so rows are expected to be of this
            // type.
            addType<MessageSystemBean>(R.layout.recycler_item_msg_system)
            onBind {
                val messageSystemBean: MessageSystemBean = getModel<MessageSystemBean>()
                val bind: RecyclerItemMsgSystemBinding = getBinding<RecyclerItemMsgSystemBinding>()
                // Unread messages (status 0) show the marker
                bind.image.visibility = if (messageSystemBean.status == 0) View.VISIBLE else View.INVISIBLE
                bind.tvContent.text = messageSystemBean.content
                // When createTime is null, the time text is not set.
                messageSystemBean.createTime?.let {
                    bind.tvTime.text = DateUtils.getDayOffset(it)
                }
            }
        }.let {
            // Only page 1 is ever requested, so load-more is disabled and each refresh adds that
            // page's result through addData.
            binding.page.setEnableLoadMore(false)
            binding.page.onRefresh {
                lifecycleScope.launch {
                    addData(viewModel.getMessageSystem(1))
                }
            }.showLoading()
        }
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Scoped to the activity, so typeIndex and isRefresh are shared with anything else using this
     * activity's view model.
     */
    override fun initViewModel(): MessageNotificationVM {
        return ViewModelProviders.of(
            requireActivity(),
            AppViewModelFactory.getInstance(requireActivity().application)
        ).get(MessageNotificationVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Any isRefresh change is ignored unless typeIndex is 4; then status is set to 1
                // on local models only, and notifyDataSetChanged rebinds every row so markers turn
                // invisible.
                if (viewModel.typeIndex == 4) {
                    val arrayList = binding.rv.models?.filterIsInstance<MessageSystemBean>()
                    arrayList?.forEach { it.status = 1 }
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                    KLog.i("评论所有已读")
                }
            }
        }.also { viewModel.isRefresh.addOnPropertyChangedCallback(it) }
    }

    override fun onDestroyView() {
        // Unregistered before super so no callback fires against the view being torn down.
        refreshCallback?.let { viewModel.isRefresh.removeOnPropertyChangedCallback(it) }
        refreshCallback = null
        super.onDestroyView()
    }
}
