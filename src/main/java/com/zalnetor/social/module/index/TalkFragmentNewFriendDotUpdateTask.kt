/*
 * Suspend lambda that syncs the owning fragment's new-friend badge with the view model's count.
 * When the app is not in the foreground and the count has grown, it also shows a new-friend
 * notification.
 */
package com.zalnetor.social.module.index

import com.zalnetor.basic_core.utils.ActivityUtils
import com.zalnetor.soldera.controller.wc.WeChatNotificationMgr
import kotlinx.coroutines.CoroutineScope

class TalkFragmentNewFriendDotUpdateTask(
    private val owner: TalkFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The old badge value must be read before overwriting, since it is the baseline for
        // detecting growth.
        val origin = owner.ivFriRedDot.badgeCount
        owner.ivFriRedDot.badgeCount = owner.viewModel.newFriendObs.get()
        // The badge is already updated before this block, so a failure here leaves the new count
        // showing and only skips the notification.
        try {
            // Notify only when in background and the count has grown
            if (!ActivityUtils.isRunForeground(owner.context) && owner.viewModel.newFriendObs.get() > origin) {
                // Only an increase triggers a notification; e.g. 2 to 3 notifies, 3 to 3 or 3 to 1
                // does not.
                WeChatNotificationMgr.showNewFriend(owner.context!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
