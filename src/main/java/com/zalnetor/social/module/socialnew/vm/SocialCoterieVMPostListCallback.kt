/*
 * Receives a page of circle posts for SocialCoterieVM and stores it in the list the request was
 * made for, chosen by hot.
 */
package com.zalnetor.social.module.socialnew.vm

import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.utils.L

class SocialCoterieVMPostListCallback (
    private val hot: Int,
    private val vm: SocialCoterieVM
) : HttpRequest.ResultCallback<SocialNewBean> {

    override fun onSuccess(msg: String, data: SocialNewBean) {
        // A hot value of 0 fills newDataList; any other value fills hotDataList.
        if (hot == 0) {
            // The field is replaced, not merged, so each answer overwrites the bean held before
            // it.
            vm.newDataList.set(data)
            L.e("获取的到的最新圈子数据${data}")
        } else {
            vm.hotDataList.set(data)
            L.e("获取的到的最热圈子数据${data}")
        }
        // The refresh flag is cleared on both success and failure, so the spinner stops either
        // way.
        vm.isRefresh.set(false)
    }

    override fun onFailed(core: Int, msg: String) {
        vm.isRefresh.set(false)
        // Only the failure path dismisses the dialog.
        vm.dismissDialog()

    }
}
