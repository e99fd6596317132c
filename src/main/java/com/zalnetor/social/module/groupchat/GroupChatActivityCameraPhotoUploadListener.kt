/*
 * Picker callback for camera captures that passes each compressed file path to the chat activity's
 * imageUpload.
 */
package com.zalnetor.social.module.groupchat

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GroupChatActivityCameraPhotoUploadListener(
    private val activity: GroupChatActivity
) : OnResultCallbackListener<LocalMedia> {

    /**
     * Uploads only items that have a compressed path; items without one are skipped.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Calls imageUpload once per item, in the order the picker returned them.
        result.forEach { localMedia ->
            localMedia.compressPath?.also { path ->
                activity.imageUpload(path)
            }
        }
    }

    /**
     * Cancelling the picker uploads nothing.
     */
    override fun onCancel() {}
}
