/*
 * Permission prompt listener for entering a group chat. On allow it prepares SoundManager and
 * schedules the audio and push services to start after a short delay. It then marks the view model
 * as entering a chat and asks it to enter the group with the held gid.
 */
package com.zalnetor.social.module.groupinfo

import androidx.lifecycle.lifecycleScope
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.protobuf.push.MPushNewService
import com.zalnetor.soldera.service.AudioService
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 群聊权限允许监听
 */
class GroupInfoActivityEnterGroupPermissionListener(
    private val activity: GroupInfoActivity, private val chatData: ChatGroup
) :
    PermissionsTipsUtils.OnAllowHomeListener {
    override fun allow() {
        // Runs at once on the calling thread, before anything else in allow.
        SoundManager.initial(activity.activity)

        // Runs 300 ms later in the activity's lifecycle scope, so the services start after
        // SoundManager is set up and are dropped if the activity is destroyed first.
        activity.lifecycleScope.launch {
            delay(300)
            AudioService.startAudioService(activity.activity)
            MPushNewService.startPushServer(activity.activity)
        }
        // Entering the group does not wait for the delayed service start above.
        activity.viewModel.isIntoGroupChat = true
        // The flag is already true when enterGroup runs, because it is set first.
        activity.viewModel.enterGroup(chatData.gid)

    }

    /**
     * Permission refused: only a toast is shown and the group is not entered.
     */
    override fun no() {
        ToastUtil.showToast(activity.getString(R.string.str_prohibition_application))
    }

}
