/*
 * Carries one offline message record with sender, target and time fields.
 */
package com.zalnetor.basic_res.dao.offlinemsg

data class OfflineUserMsgBean(
    val content: String,
    val msgid: Long,
    val msgtype: Any,
    val srcgid: Int,
    val srcuin: Int,
    val targetuid: Int,
    val time: Int
)
