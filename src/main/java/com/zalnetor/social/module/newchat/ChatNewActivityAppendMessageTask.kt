/*
 * Adds one message row to ChatNewActivity: the list, then the adapter, then the scroll position.
 * The task is launched by addUI in lifecycleScope, so list and adapter change on the main thread
 * in the order messages arrive.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that appends one message to the activity's list and shows it; a null message
 * leaves the list and adapter untouched.
 */
internal class ChatNewActivityAppendMessageTask(
    private val chatMessage: ChatMessage?,
    private val activity: ChatNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The message object itself goes into the list, so later tasks can find it by identity.
        chatMessage?.let {
            // 添加到集合
            activity.mChatMessageArrayList.add(it)

            // Index of the item just appended, e.g. size 5 after add gives position 4.
            val position = activity.mChatMessageArrayList.size - 1
            // 刷新 RecyclerView
            activity.mChatAdapter?.notifyDataSetChanged()
            activity.mChatAdapter?.notifyItemInserted(position)

            // Logs the whole adapter data on every append, so the log line grows with the chat.
            KLog.e("DEV获取的数据为4==" + activity.mChatAdapter?.data.toString())

            // Scrolls to the same index that was just inserted.
            activity.scrollToBottom(position)
        }
    }
}
