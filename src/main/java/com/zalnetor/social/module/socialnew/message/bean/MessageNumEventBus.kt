package com.zalnetor.social.module.socialnew.message.bean

/**
 * Change of an unread message count: isAdd false with num 1 means one message was read.
 */
data class MessageNumEventBus(val isAdd: Boolean, val num: Int)
