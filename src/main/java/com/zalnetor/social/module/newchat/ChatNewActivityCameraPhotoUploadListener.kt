/*
 * Takes the camera's result for the chat and passes the compressed photo path to
 * resultImageUpLoad. That call shows the photo as a row and uploads it.
 */
package com.zalnetor.social.module.newchat

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Image picker result handler: each picked image with a compressed path is uploaded separately.
 */
class ChatNewActivityCameraPhotoUploadListener internal constructor(
    private val activity: ChatNewActivity
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // A camera capture normally yields one photo, so this usually runs once.
        for (media in result) {
            val path = media.compressPath
            // Items without a compressed path are skipped.
            path?.let { activity.resultImageUpLoad(it) }
        }
    }

    /**
     * Cancelling the camera adds no row.
     */
    override fun onCancel() {}
}
