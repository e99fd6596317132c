/*
 * Handles approving or rejecting one group join application through the PTT groups manager. A
 * button command records the intended status, shows a loading dialog that closes itself after five
 * seconds, and sends the request. The result arrives later through callback, which is registered
 * as a GroupOpListener from init until onDestroy. On an accepted result, the stored status is
 * copied into data and its change is notified so bound views update.
 */
package com.zalnetor.social.module.approveinfo

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApproveUserInfoVM(application: Application, socialRepository: SocialRepository) : BaseViewModel<SocialRepository>(application, socialRepository), GroupOpListener {

    /**
     * Set by the activity before any button is used; the button commands assume that it and its id
     * are non-null.
     */
    var data: GroupCreatorBean.Item? = null
    var dismissJob: Job? = null
    var status = 0 //0没有操作 1已同意  2已拒绝


    init {
        PTTClient.getInstance().groupsManager().addGroupOpListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().groupsManager().removeGroupOpListener(this)
    }


    /**
     * Runs its work in viewModelScope, which uses the main dispatcher, so the dialog and toast
     * happen on the main thread. Only action 14 is handled: it cancels the five-second dismiss
     * timer, hides the dialog and shows any error text, and a result of 0 or -3 applies the
     * pending status.
     */
    override fun callback(action: Int, result: Int, error: String?) {
        KLog.e("应该是同意之后的=$result  action=$action")
        viewModelScope.launch {
            if (action == 14) {
                dismissJob?.cancel()
                dismissDialog()
                error?.apply { ToastUtils.showShort(error) }
                if (result == 0 || result == -3) {
                    data?.status = status
                    data?.notifyChange()
                }
            }
        }
    }

    val onAgreeButtonClick = BindingCommand<Any> {
        showDismissDialog()
        status = 1
        // The second argument is 1 to agree and 2 to reject, matching the value stored in status.
        PTTClient.getInstance().groupsManager().approveGroupJoinRe(data!!.id!!, 1)
    }


    val onRejectButtonClick = BindingCommand<Any> {
        showDismissDialog()
        status = 2
        PTTClient.getInstance().groupsManager().approveGroupJoinRe(data!!.id!!, 2)

    }

    /**
     * Cancels any earlier timer so only one dismiss is pending; if no callback arrives, the dialog
     * hides after 5000 ms.
     */
    private fun showDismissDialog() {
        dismissJob?.cancel()
        dismissJob = viewModelScope.launch {
            showDialog()
            delay(5000)
            dismissDialog()
        }
    }


}
