/*
 * Shows a searchable list of devices for one group, where each row's checkbox toggles that
 * device's membership. The search key and search button call showLoading on the page. The refresh
 * handler loads rows from DeviceManagementVM.getGroupCreatorList, using the intent's group id and
 * the trimmed search text. A checkbox click flips isInGroup locally first and then asks the view
 * model to save the change. The view model flips the flag back if the request fails.
 */
package com.zalnetor.social.module.device.management

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceManagementBinding
import com.zalnetor.social.databinding.ItemDeviceManagementBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceManagementActivity : BaseActivity<ActivityDeviceManagementBinding, DeviceManagementVM>(){
    var refreshJob: Job?=null
    /**
     * Read once, on first use. A missing extra gives 0, which is then sent as the group id.
     */
    val groupId : Int by lazy { intent.getIntExtra("groupId", 0) }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_management
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(): ToolBar {
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.page.showLoading()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }
        binding.tvSearch.throttleClick {
            binding.page.showLoading()
            hideSoftKeyboard(this@DeviceManagementActivity)
        }
        binding.rv.linear().setup {
            // Clicks that come within 2000 ms of the previous one are dropped, which limits
            // repeated membership requests.
            setDebounceClickInterval(2000L)
            addType<DevicesByGroupIdBean>(R.layout.item_device_management)
            onBind {
                getBinding<ItemDeviceManagementBinding>().m = getModel<DevicesByGroupIdBean>()
            }
            onClick(R.id.cb) {
                val m = getModel<DevicesByGroupIdBean>()
                // Flipping before the request makes the checkbox respond at once. For example, 1
                // becomes 0 and any other value becomes 1.
                m.isInGroup = if (m.isInGroup == 1) 0 else 1
                m.notifyChange()
                viewModel.joinOrLeaveGroup(m.staffId, groupId, m.isInGroup, m)
            }
        }
        binding.page.apply {
            // Only refresh fills the list; each refresh fetches the whole result in one request.
            enableLoadMore = false
            onRefresh {
                // Cancelling the previous job stops an older, slower search from adding its rows
                // after a newer one.
                refreshJob?.cancel()
                refreshJob = lifecycleScope.launch {
                    addData(viewModel.getGroupCreatorList(groupId, binding.etSearch.text.toString().trim()))
                }
            }
            showLoading()
        }
        return binding.toolbar
    }
     /**
      * The factory is needed because DeviceManagementVM's constructor takes an Application and a
      * SocialRepository.
      */
     override fun initViewModel(): DeviceManagementVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(DeviceManagementVM::class.java)
    }


}
