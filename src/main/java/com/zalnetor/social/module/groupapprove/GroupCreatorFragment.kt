/*
 * Shows a paged list of group-creator approval records in a fragment, loading each page from
 * GroupApproveVM and reloading the whole list after a delete, a matching EventBus event or a
 * matching group-operation callback. initView registers the fragment with EventBus and with the
 * group manager's listener list, and onDestroyView removes both, so the two must stay paired.
 * Tapping a row opens the applicant's details, and long-pressing it asks before deleting the
 * record.
 */
package com.zalnetor.social.module.groupapprove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentGroupApproveBinding
import com.zalnetor.social.databinding.ItemGroupCreatorBinding
import com.zalnetor.social.module.approveinfo.ApproveUserInfoActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群创建人审批
 * */
class GroupCreatorFragment : BaseFragment<FragmentGroupApproveBinding, GroupApproveVM>(),
    GroupOpListener {
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_group_approve
    }

    /**
     * Returns null, so no toolbar is supplied; this also registers the fragment for events and
     * group callbacks, which onDestroyView undoes.
     */
    override fun initView(): ToolBar? {
        EventBus.getDefault().register(this);
        PTTClient.getInstance().groupsManager().addGroupOpListener(this);
        binding.rv.linear().setup {
            addType<GroupCreatorBean.Item> { R.layout.item_group_creator }
            // Each row gets its item as the binding variable m, and the applicant portrait is
            // loaded into ivAvatar.
            onBind {
                //头像
                val ivHead = getBinding<ItemGroupCreatorBinding>()
                val model = getModel<GroupCreatorBean.Item>()
                ivHead.m = model
                Tools.glideMemberBackground(
                    context,
                    ivHead.ivAvatar,
                    model.applicantPortrait
                )
            }
            onClick(R.id.ll_group) {
                startActivity(ApproveUserInfoActivity::class.java, Bundle().apply {
                    // The receiving activity reads the clicked item back by the key "CreatorData".
                    putParcelable("CreatorData", getModel<GroupCreatorBean.Item>())
                })
            }
            onLongClick(R.id.ll_group) {
                TipDialog(context).setTip(getString(R.string.tip_record_delete))
                    .setOnClickListener(
                        object : TipDialog.OnClickListener {
                            override fun yesClick(anyLayer: Layer?, v: View?) {
                                // The delete runs in a coroutine on the fragment's lifecycle
                                // scope, so it is not carried on once that scope is cancelled.
                                lifecycleScope.launch {
                                    val id = getModel<GroupCreatorBean.Item>().id
                                    // A record with no id cannot be deleted, so confirming then
                                    // does nothing.
                                    id?.let {
                                        val result = viewModel.deleteGroupCreator(id)
                                        if (result){
                                            // After a successful delete, the page is put back into
                                            // its loading state, which reloads the list from the
                                            // first page instead of removing the row locally.
                                            binding.page.showLoading()
                                        }
                                    }

                                }
                            }

                            override fun noClick(anyLayer: Layer?, v: View?) {

                            }

                        }).show()
            }
        }
        binding.page.onRefresh {
            lifecycleScope.launch {
                val data = viewModel.getGroupCreatorList(index)
                // The lambda tells the page whether more pages remain. With index 3 and totalPage
                // 3 it returns false and loading more stops, while index 2 keeps it true. If the
                // view model has no groupCreatorBean yet, the result stays true.
                addData(data) {
                    var isLoadMore = true
                    viewModel.groupCreatorBean?.let {
                        KLog.e("打印下index=" + index + "   page=" + it.totalPage)
                        if (index >= it.totalPage) {
                            isLoadMore = false
                        }
                    }
                    isLoadMore
                }
            }
        }.showLoading()
        return null;
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): GroupApproveVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(activity?.application)
        ).get(GroupApproveVM::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
        PTTClient.getInstance().groupsManager().removeGroupOpListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: GroupApproveUnreadAddEvent) {
        KLog.e("收到推送刷新" + msg.isCreator)
        // Only unread-add events for the creator list reload the page; clear events and
        // non-creator events are ignored.
        if (!msg.isClear && msg.isCreator) {
            binding.page.showLoading()
        }
    }

    /**
     * Only action 14 with result 0 or -3 reloads the list; every other action or result is
     * ignored.
     */
    override fun callback(action: Int, result: Int, error: String?) {
        when (action) {

            14 -> when (result) {
                0, -3 -> {
                    // lifecycleScope runs on the main dispatcher, so the reload touches the view
                    // on the main thread even when this callback arrives on another thread.
                    lifecycleScope.launch {
                        binding.page.showLoading()
                    }
                }
            }

        }
    }
}
