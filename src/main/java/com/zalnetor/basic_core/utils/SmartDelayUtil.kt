/*
 * Keeps a loading state visible for a minimum time by delaying a callback in the given scope, then
 * runs it on the main thread.
 */
package com.zalnetor.basic_core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SmartDelayUtil {

    /**
     * 智能延迟工具：确保Loading等加载状态至少显示指定时长
     * @param startTime 加载开始的时间戳
     * @param minShowTime 最小显示时长 (默认 500ms)
     * @param onComplete 延迟结束后执行的回调
     */
    fun execute(
        scope: CoroutineScope,
        startTime: Long,
        minShowTime: Long = 500,
        onComplete: () -> Unit
    ) {
        scope.launch {
            // 计算当前已经过去的时间
            val elapsedTime = System.currentTimeMillis() - startTime
            // 计算还需要等待的时间
            val delayTime = minShowTime - elapsedTime

            if (delayTime > 0) {
                delay(delayTime)
            }

            // 延迟结束（或数据本来就回来得够晚了），切回主线程执行
            withContext(Dispatchers.Main) {
                // If the scope is cancelled during the delay, this never runs.
                onComplete()
            }
        }
    }
}
