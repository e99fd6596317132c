/*
 * Emits 60 down to 0, 61 values, each after a one-second delay, so a full run takes about 61
 * seconds.
 */
package com.zalnetor.social.module.index.device.save

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun DeviceSaveNameActivity.countdownFlow(): Flow<Int> =
    flow {
        for (i in 60 downTo 0) {
            delay(1000) // 每秒倒计
            emit(i) // 发射数据
        }
    }
