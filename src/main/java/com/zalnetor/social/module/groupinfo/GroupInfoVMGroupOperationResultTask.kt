/*
 * Suspend lambda the group info view model runs for each group operation callback, branching on
 * the action code and the result. A join success goes straight to joinGroupSuccess. Every other
 * case dismisses the dialog and shows a toast, then, for a zero result, action 1 or 2 calls
 * deleteGroupSuccess, 3 calls modifyGroupNameSuccess and 13 calls modifyGroupVisibilitySuccess.
 */
package com.zalnetor.social.module.groupinfo

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reacts to a group operation callback: shows the message and, on success,
 * notifies the view model about the finished operation.
 */
internal class GroupInfoVMGroupOperationResultTask(
    private val action: Int,
    private val result: Int,
    private val vm: GroupInfoVM,
    private val errMsg: String?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Join success (action 12, result 0) skips the dialog dismissal and toast; every other case
     * shows errMsg, even on success.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (action == 12 && result == 0) {
            vm.joinGroupSuccess()
        } else {
            vm.dismissDialog()
            // A null errMsg is shown as the text "null", because toString is called on the
            // nullable value.
            ToastUtils.showShort(errMsg.toString())
            // Any nonzero result stops here, so the success callbacks below run only when result
            // is 0.
            if (result != 0) return
            // Waits 100 ms after the toast before notifying success; actions other than 1, 2, 3
            // and 13 do nothing more.
            delay(100)
            when (action) {
                1, 2 -> {
                    vm.deleteGroupSuccess()
                }

                3 -> vm.modifyGroupNameSuccess()

                13 -> {
                    KLog.e("更新群组私有属性成功")
                    vm.modifyGroupVisibilitySuccess()
                }
            }
        }
    }
}
