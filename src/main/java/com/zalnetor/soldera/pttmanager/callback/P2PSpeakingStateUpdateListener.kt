/*
 * Callback that reports the speaking state and current speaker ID for a private message.
 */
package com.zalnetor.soldera.pttmanager.callback

interface P2PSpeakingStateUpdateListener {
    /**
     * 功能：私信发言状态更新回调函数
     * @param  state:发言状态
     * @param  speakerId:当前说话人ID
     */
    fun onSpeakingState(state:Int,speakerId:Long)
}
