/*
 * Start and stop calls for voice playback, implemented by BluSpeakController.
 */
package com.zalnetor.basic_core.bluetooth

interface BluSpeakCallBack {
    //开始播放语音
    fun startTalk()

    //停止播放语音
    fun stopTalk()
}
