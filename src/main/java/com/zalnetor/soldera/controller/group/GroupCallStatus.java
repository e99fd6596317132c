/*
 * Stages of a group call, from ringing and accepting through media connection to closing.
 */
package com.zalnetor.soldera.controller.group;

public enum  GroupCallStatus {
    GroupCalling        , // 对方正在通话
    GroupInComing       , // 对方来电中，尚未接通
    GroupInComingAccepting,    // 对方来电中，正在连接媒体服务器
    GroupCallConnected    , // 媒体连接后
    GroupCallClosed         // 媒体在关闭阶段！
}
