/*
 * Page-tap handler for a photo pager: tapping page n opens PhotoViewActivity with all urls under
 * "url" and n under "position". Example: tapping the second of three photos sends three urls and
 * position 1.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.adapter.PhotoViewpageAdapter

/**
 * viewpager点击事件
 */
class SocialNewMsgDtlActivityPhotoPageClickListener internal constructor(
    private val urls: List<String>,
    private val activity: SocialNewMsgDtlActivity
) : PhotoViewpageAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val bundle = Bundle()
        // The list is copied into an ArrayList because the Bundle only takes ArrayList; the viewer
        // gets every url and starts at the clicked index.
        bundle.putStringArrayList("url", ArrayList(urls))
        bundle.putInt("position", position)
        activity.startActivity(PhotoViewActivity::class.java, bundle)
    }
}
