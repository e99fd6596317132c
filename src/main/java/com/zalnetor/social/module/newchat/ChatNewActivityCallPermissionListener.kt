/*
 * Handles the user's answer to the call-permission prompt. On allow, sound is set up at once, and
 * the audio and push services start after a short wait. The chat then asks again before calling,
 * so no call starts without the confirmation dialog.
 */
package com.zalnetor.social.module.newchat

import androidx.lifecycle.lifecycleScope
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.protobuf.push.MPushNewService
import com.zalnetor.soldera.service.AudioService
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Callback for the permission prompt; allow starts the audio and push services, no only shows a
 * toast.
 */
class ChatNewActivityCallPermissionListener internal constructor(
    private val activity: ChatNewActivity
) : PermissionsTipsUtils.OnAllowHomeListener {
    override fun allow() {
        // Sound setup runs at once, before the delayed service start.
        SoundManager.initial(activity.activity)

        // Tied to the activity lifecycle, so the delayed start is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            // Waits 300 ms before starting the services and showing the dialog.
            delay(300)
            // Audio starts before push, and both before the dialog, so a confirmed call finds them
            // running.
            AudioService.startAudioService(activity.activity)
            MPushNewService.startPushServer(activity.activity)
            // Shows the confirmation again rather than calling directly.
            activity.showClassDialog()
        }
    }

    override fun no() {
        // Only informs the user; no call or service is started.
        ToastUtil.showToast(activity.getString(R.string.str_prohibition_application))
    }
}
