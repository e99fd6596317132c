package com.zalnetor.basic_core.eventbusbean

/**
 * 收到离线消息通知,可以全局监听
 */
class OfflineMsgEvent()
