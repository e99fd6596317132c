/*
 * Coroutine body that copies one message's delivery result into the chat activity's in-memory
 * message list and then redraws only that row.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import kotlinx.coroutines.CoroutineScope

/**
 *
 * 更新消息发送状态视图
 *
 **/
internal class ChatNewActivityUpdateSendStatusTask(
    private val chatMessage: ChatMessage,
    private val position: Int,
    private val activity: ChatNewActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a coroutine body; position must still index mChatMessageArrayList, otherwise the
     * list access throws. Only the send-status flag is copied onto the stored message before the
     * row is redrawn.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Logs the incoming message, its position and the current list size together, so the
        // position can be checked against the size.
        KLog.i("chatMessageListener = $chatMessage,position = $position,mChatMessageArrayList.size=${activity.mChatMessageArrayList.size}")
        activity.mChatMessageArrayList[position].isSendSuccess = chatMessage.isSendSuccess
        // When mChatAdapter is still null the redraw is skipped, but the list entry has already
        // been updated above.
        activity.mChatAdapter?.notifyItemChanged(position)
    }
}
