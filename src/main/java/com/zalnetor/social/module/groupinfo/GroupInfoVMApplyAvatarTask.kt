/*
 * Suspend lambda run by the group info view model once the new avatar path is known. It refreshes
 * the image, updates the group, sends it and dismisses the dialog, in that order.
 */
package com.zalnetor.social.module.groupinfo

import com.zalnetor.soldera.pttmanager.PTTClient
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the uploaded avatar path to the displayed group and pushes the
 * updated group info to the server.
 */
internal class GroupInfoVMApplyAvatarTask(
    private val fileUrl: String?,
    private val vm: GroupInfoVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null fileUrl leaves the image, the group and the dialog unchanged.
        fileUrl?.let {
            vm.imagObs.set(it)
            // notifyChange forces a refresh even when the path equals the old one, which set alone
            // would not announce.
            vm.imagObs.notifyChange()
            // The avatar is written into the held group object before that same object is sent to
            // the server.
            vm.dataObs.get()?.groupAvatar = it
            val group = vm.dataObs.get()
            PTTClient.getInstance().groupsManager().adminUpdateGroupInfo(group)
            vm.dismissDialog()
        }
    }
}
