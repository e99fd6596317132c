/*
 * Marks a picture message as failed after its upload fails or is refused. The flag is stored
 * through ChatManager, then the matching row in the activity's list is refreshed. The tap on the
 * failure tip in ChatNewActivity can then send the message again.
 */
package com.zalnetor.social.module.newchat

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.social.R
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run when a send fails; the row is found by the message, position is only
 * where it was when the upload started.
 */
internal class ChatNewActivityMarkSendFailedTask(
    private val chatMessage: ChatMessage,
    private val activity: ChatNewActivity,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The toast shows even when the row is no longer in the list.
        ToastUtils.showShort(R.string.settings_upload_pic_error)
        // Set on the message object, which is the same instance held in the list, before it is
        // stored.
        chatMessage.isSendSuccess = false
        // Stores the failed state so it persists beyond this screen's list.
        ChatManager.getInstance().update(chatMessage)
        // Also flags the in-memory row, looked up by the message itself since older history
        // prepended since the upload started shifts positions.
        val index = activity.mChatMessageArrayList.indexOfFirst { it === chatMessage }
        // Logs -1 when the message is not in the list.
        KLog.d("position = $index")
        if (index >= 0) {
            activity.mChatMessageArrayList[index].isSendSuccess = false
            activity.mChatAdapter?.notifyItemChanged(index)
            // Refreshes the previous row too, but only for index 2 and above, so rows 0 and 1
            // never get this extra refresh.
            if (index > 1) {
                activity.mChatAdapter!!.notifyItemChanged(index - 1)
            }
        }
        // Logs the adapter's full data after the update.
        KLog.e("DEV获取的数据为5==" + activity.mChatAdapter!!.data)
    }
}
