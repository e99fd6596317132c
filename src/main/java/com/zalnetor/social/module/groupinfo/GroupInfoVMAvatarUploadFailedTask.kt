/*
 * Suspend lambda the group info view model runs when the avatar upload fails. It ignores the scope
 * it is given and does all its work in one main-dispatcher block.
 */
package com.zalnetor.social.module.groupinfo

import com.zalnetor.basic_res.R
import com.zalnetor.soldera.utils.ToastUtil
import com.zenbeza.tracer.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports a failed avatar upload on the main thread.
 */
internal class GroupInfoVMAvatarUploadFailedTask(
    private val vm: GroupInfoVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog and toast touch UI, so they are switched to the main dispatcher whatever
        // thread the upload callback uses.
        withContext(Dispatchers.Main) {
            vm.dismissDialog()
            // This only logs; the toast shows the generic upload-error string resource.
            Tracer.w(vm.TAG, "上传头像失败onUploadFailed()")
            // The string id comes from the basic_res package import, not from this module's
            // resources.
            ToastUtil.showToast(R.string.settings_upload_pic_error)
        }
    }
}
