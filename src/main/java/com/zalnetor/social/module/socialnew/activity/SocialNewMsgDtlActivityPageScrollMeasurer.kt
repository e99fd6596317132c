/*
 * ContentScrollMeasurer handed to the panel library. It points the library at the view with id
 * page and reports a distance of 0, whatever default the library computes.
 */
package com.zalnetor.social.module.socialnew.activity

import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.zalnetor.social.R

class SocialNewMsgDtlActivityPageScrollMeasurer internal constructor() : ContentScrollMeasurer {
    override fun getScrollViewId(): Int {
        // The panel measures scrolling against the view with id page.
        return R.id.page
    }

    /**
     * Returning 0 ignores defaultDistance, so this view is never scrolled when the panel opens.
     */
    override fun getScrollDistance(defaultDistance: Int): Int {
        return 0
    }
}
