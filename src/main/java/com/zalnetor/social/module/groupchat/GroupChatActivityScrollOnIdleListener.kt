/*
 * Scroll listener that waits for the list to come to rest, then jumps to one fixed item position
 * and unregisters itself from the activity's rv.
 */
package com.zalnetor.social.module.groupchat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnetor.social.databinding.SocialGroupChat2Binding

class GroupChatActivityScrollOnIdleListener(
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val activity: GroupChatActivity
) : RecyclerView.OnScrollListener() {
    /**
     * One-shot listener: waits for the scroll to settle before jumping to the target position.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The base call runs first; only the idle state acts, so dragging and settling states pass
        // through untouched.
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Offset 0 aligns the item with the top edge; the listener then removes itself so
            // later scrolls are unaffected.
            layoutManager.scrollToPositionWithOffset(position, 0)
            (activity.binding as SocialGroupChat2Binding).rv.removeOnScrollListener(this)
        }
    }
}
