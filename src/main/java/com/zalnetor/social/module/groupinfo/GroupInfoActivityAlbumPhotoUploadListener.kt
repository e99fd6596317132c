/*
 * Picker callback that walks the picked album items and asks the group info view model to upload
 * each compressed file to the activity's uploadUrl.
 */
package com.zalnetor.social.module.groupinfo

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

/**
 * Uploads the compressed file of each picked media item.
 */
class GroupInfoActivityAlbumPhotoUploadListener(private val activity: GroupInfoActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        val iterator = result.iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()
            // Items with a null compressed path are skipped.
            next.compressPath?.let {
                // Every item goes to the same uploadUrl, read from the activity at the moment of
                // each call.
                activity.viewModel.uploadFile(activity.uploadUrl, it)
            }
        }
    }


    /**
     * Cancelling the picker uploads nothing.
     */
    override fun onCancel() {

    }

}
