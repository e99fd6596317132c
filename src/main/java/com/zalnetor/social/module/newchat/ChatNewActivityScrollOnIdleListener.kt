/*
 * Scroll listener attached to the chat activity's recyclerViewChat. It lets any running fling or
 * smooth scroll finish, then places the given row at the top and removes itself from the list.
 */
package com.zalnetor.social.module.newchat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One-shot listener: once scrolling settles, jumps to position with its top at offset 0.
 */
class ChatNewActivityScrollOnIdleListener internal constructor(
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val activity: ChatNewActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states pass through untouched, so the jump happens only after all
        // motion has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager.scrollToPositionWithOffset(position, 0)
            // Removes itself, so it fires only on the first idle state.
            activity.binding.recyclerViewChat.removeOnScrollListener(this)
        }
    }
}
