/*
 * Runs a background loop that reads from the shared SPP Bluetooth socket held by SppController for
 * as long as SppController.running stays true, and acts on each chunk it receives. When
 * BluConfig.isRequires is set, a chunk is either checked as a key reply against codeStr, while
 * isVerify is true, or read as a "+SPP=" command that can start talk through the callback.
 * Otherwise only "TID-PTT" text is logged. Each pass of the loop reads the socket twice in a row.
 * A negative read count or an IOException ends the thread, and any other exception is swallowed so
 * listening goes on.
 */
package com.zalnetor.basic_core.bluetooth.spp

import com.zalnetor.basic_core.bluetooth.BluConfig
import com.zalnetor.basic_core.bluetooth.BluSpeakCallBack
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.walkie.BluKeyUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException

class BluSppSocketThread(val bluSpeakCallBack: BluSpeakCallBack) : Thread() {
    /**
     * Reused for every read, so only the first `bytes` entries hold the current chunk; anything
     * past that is left over from earlier reads.
     */
    val buffer = ByteArray(1024)  //指定bytes数组的最大容量
    var bytes = 0
    /**
     * Made once per thread instance and passed to BluKeyUtils.checkBLueKey as the value each key
     * reply is checked against.
     */
    val codeStr: String = Utils.getUUID()
    /**
     * While true, incoming data is handled as a key reply instead of a command; a coroutine clears
     * it 200 ms after any reply, whether or not it matched.
     */
    var isVerify: Boolean = false

    override fun run() {
        super.run()
        while (SppController.running) {
            try {
                if (SppController.bluetoothSocket != null) {
                    // Blocks until data arrives or the stream ends, which returns -1 and stops the
                    // loop.
                    bytes = SppController.bluetoothSocket?.inputStream!!.read(buffer)
                    if (bytes < 0) break
                    KLog.e("SPP蓝牙监听到所有状态字节===$bytes")
                    // Decoded with the platform default charset, for the prefix and contains
                    // checks below.
                    val s = String(buffer, 0, bytes)
                    KLog.e("SPP蓝牙监听到所有状态$s")
                    if (BluConfig.isRequires) {
                        if (isVerify) {
                            KLog.e("当前在校验中")
                            val result = buildString {
                                for (i in 0 until bytes) {
                                    // For example, received bytes 0x0A and 0xFF become "0A FF ",
                                    // which is trimmed to "0A FF" and then sent to the key check
                                    // as "0AFF".
                                    append(String.format("%02X ", buffer[i]))
                                }
                            }
                            val resultString = result.trim()
                            if (BluKeyUtils.checkBLueKey(resultString.replace(" ", ""), codeStr)) {
                                KLog.e("校验成功！")
                                // 稍后结束校验状态
                                GlobalScope.launch {
                                    // isVerify stays true for these 200 ms, so chunks arriving in
                                    // that window are still handled as key replies.
                                    delay(200)
                                    isVerify = false
                                }
                            } else {
                                GlobalScope.launch {
                                    delay(200)
                                    isVerify = false
                                }
                            }
                        } else {
                            // Only the start of the chunk is compared; "+SPP=P" and "+SPP=R" both
                            // start talk, and "+SPP=O" is matched but does nothing.
                            if (s.startsWith("+SPP=P")) {
                                bluSpeakCallBack.startTalk()
                            } else if (s.startsWith("+SPP=R")) {
                                bluSpeakCallBack.startTalk()
                            } else if (s.startsWith("+SPP=O")) {
                            }
                        }
                    } else {
                        if (s.contains("TID-PTT")) {
                            KLog.e("当前是TID-PTT")
                        }
                    }
                }

                // A second read in the same pass, handled as above, except that unmatched commands
                // are logged at debug level and nothing is checked when isRequires is false.
                if (SppController.bluetoothSocket != null) {
                    //获取消息
                    bytes = SppController.bluetoothSocket?.inputStream!!.read(buffer)
                    if (bytes < 0) break
                    KLog.e("SPP蓝牙监听到所有状态字节===$bytes")
                    val s = String(buffer, 0, bytes)  //把字节数组变成字符串
                    KLog.e("SPP蓝牙监听到所有状态$s")
                    if (BluConfig.isRequires) {
                        if (isVerify) {
                            KLog.e("当前在校验中")
                            val result = buildString {
                                for (i in 0 until bytes) {
                                    append(String.format("%02X ", buffer[i]))
                                }
                            }
                            val resultString = result.trim()
                            if (BluKeyUtils.checkBLueKey(resultString.replace(" ", ""), codeStr)) {
                                KLog.e("校验成功！")
                                GlobalScope.launch {
                                    delay(200)
                                    isVerify = false
                                }
                            } else {
                                GlobalScope.launch {
                                    delay(200)
                                    isVerify = false
                                }
                            }
                        } else {
                            if (s.startsWith("+SPP=P")) {
                                bluSpeakCallBack.startTalk()
                            } else if (s.startsWith("+SPP=R")) {
                                bluSpeakCallBack.startTalk()
                            } else if (s.startsWith("+SPP=O")) {
                            } else {
                                KLog.d("未知参数$s")
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // 连接已断开，结束监听
                break
            } catch (e: Exception) {
                // 忽略异常，继续监听
            }
        }
    }
}
