package com.zalnetor.social.module.newchat

import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.soldera.chatnew.database.ChatManager
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.social.R
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run when a send fails; position must be a valid index into mChatMessageArrayList
 * or the list access throws.
 */
internal class ChatNewActivityFailedClosure(
    private val chatMessage: ChatMessage,
    private val activity: ChatNewActivity,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showShort(R.string.settings_upload_pic_error)
        chatMessage.isSendSuccess = false
        // Stores the failed state so it persists beyond this screen's list.
        ChatManager.getInstance().update(chatMessage)
        // Also flags the in-memory row at position, which the adapter renders.
        activity.mChatMessageArrayList[position].isSendSuccess = false
        activity.mChatAdapter?.notifyItemChanged(position)
        KLog.d("position = $position")
        // Refreshes the previous row too, but only for position 2 and above, so rows 0 and 1 never
        // get this extra refresh.
        if (position > 1) {
            activity.mChatAdapter!!.notifyItemChanged(position - 1)
        }
        KLog.e("DEV获取的数据为5==" + activity.mChatAdapter!!.data)
    }
}
