/*
 * Shows a paged list of group applicant records and lets the user open or delete them. Each page
 * load asks the view model for page `index` and keeps paging while that index is below the
 * reported total. Tapping an item stores it in `itemData`, shows a dialog and queries the group's
 * members. The item is only opened when a "SearchIntent" Boolean arrives over EventBus, which
 * builds a `ChatGroup` and starts `GroupInfoActivity`. The EventBus registration in `initView`
 * must be paired with the unregister in `onDestroyView`, since both event handlers touch the view
 * binding.
 */
package com.zalnetor.social.module.groupapprove

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentGroupApproveBinding
import com.zalnetor.social.databinding.ItemGroupApplyBinding
import com.zalnetor.social.module.groupinfo.GroupInfoActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupApplyFragment : BaseFragment<FragmentGroupApproveBinding, GroupApproveVM>() {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_group_approve
    }

    override fun initView(): ToolBar? {
        // EventBus rejects a second registration of the same subscriber, so each call here must be
        // matched by the unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this)
        binding.rv.linear().setup {
            addType<GroupApplicantBean.Item>(R.layout.item_group_apply)
            onBind {
                // This local item binding shadows the fragment's binding only inside onBind.
                val binding = getBinding<ItemGroupApplyBinding>()
                getModel<GroupApplicantBean.Item>().apply {
                    KLog.e("打印下数据${this}")
                    binding.m = this
                    Tools.glideGroupBackground(context, binding.ivAvatar, groupIcon);
                }
            }
            // The group is not opened here: the item is remembered and the result of QueryMember
            // comes back later as a "SearchIntent" event. A null gid throws here.
            onClick(R.id.ll_group) {
                showDialog()
                itemData = getModel<GroupApplicantBean.Item>()
                GroupsHodler.getInstance().QueryMember(itemData!!.gid!!.toLong())
            }

            onLongClick(R.id.ll_group) {
                TipDialog(context)
                    .setTip(getString(R.string.tip_record_delete))
                    .setOnClickListener(object : TipDialog.OnClickListener {
                        override fun yesClick(anyLayer: Layer, v: View) {
                            lifecycleScope.launch {
                                // A record with no id is silently left undeleted.
                                val id = getModel<GroupApplicantBean.Item>().id ?: return@launch
                                val result = viewModel.deleteGroupApplicant(id)
                                // Showing the loading state re-triggers onRefresh, so a successful
                                // delete reloads the list rather than removing the row locally.
                                if (result) binding.page.showLoading()
                            }
                        }

                        override fun noClick(anyLayer: Layer, v: View) {}
                    })
                    .show()

            }
        }
        binding.page.onRefresh {
            lifecycleScope.launch {
                // The lambda decides whether more pages exist. For example, with index 2 and
                // totalPage 3 it returns true, but with index 3 it returns false. With no bean it
                // returns true.
                addData(viewModel.getGroupApplicant(index)) {
                    val groupApplicantBean = viewModel.groupApplicantBean
                    if (groupApplicantBean != null) {
                        KLog.e("打印下index=${index}   page=${groupApplicantBean.totalPage}")
                        index < groupApplicantBean.totalPage
                    } else {
                        true
                    }

                }
            }
        }.showLoading()
        return null;
    }

    /**
     * Set on tap and read when the "SearchIntent" event arrives. It is never cleared, so a later
     * event reopens the same item.
     */
    var itemData: GroupApplicantBean.Item? = null

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): GroupApproveVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application))
            .get(GroupApproveVM::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Events with other tokens, or with non-Boolean data, are ignored and leave the dialog
        // showing.
        if (msg.token == "SearchIntent" && msg.data != null && msg.data is Boolean) {
            val data = msg.data as Boolean
            dismissDialog()
            lifecycleScope.launch {
                // A true result waits one second before opening the group. A false result opens it
                // at once.
                if (data) {
                    delay(1000)
                }
                itemData?.let { start(it) }
            }
        }
    }


    fun start(data: GroupApplicantBean.Item) {
        val group = ChatGroup()
        // A null gid throws here.
        group.gid = data.gid!!.toLong()
        group.groupName = data.groupName
        group.setGroupAvatar(data.groupIcon)
        // 1 = already joined, 2 = not joined
        val isJoinGroups: Int =
            if (PTTClient.getInstance().groupsManager().isJoinedGroup(group.gid)) 1 else 2;
        // A null or empty password marks the group as public (0); any other value marks it private
        // (1).
        if (TextUtils.isEmpty(data.groupPasswd)) {
            group.setIsPrivate(0)
        } else {
            group.setIsPrivate(1)
        }
        val bundle = Bundle()
        bundle.putSerializable("chatGroup", group)
        bundle.putInt("isJoinGroups", isJoinGroups)
        startActivity(GroupInfoActivity::class.java, bundle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg : GroupApproveUnreadAddEvent){
        KLog.e("收到推送刷新${msg.isCreator}")
        // Only events that neither clear the unread state nor come from the creator reload the
        // list.
        if (!msg.isClear && !msg.isCreator){
            binding.page.showLoading()
        }
    }

}
