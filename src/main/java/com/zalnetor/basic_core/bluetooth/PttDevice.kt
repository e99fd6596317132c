package com.zalnetor.basic_core.bluetooth

/**
 * @description: Ptt设备 普通设备
 *               手指ptt蓝牙耳机
 *               手咪蓝牙语音音箱
 *               其它蓝牙耳机
 *               对讲耳机
 *               其它
 */

enum class PttDevice {
    Ordinary,
    TID_PTT,
    TID_MIC,
    /**
     * BluConfig maps YHD and TD-H3 names to TID_BL_2 and TID_MIC, never to these.
     */
    YHD, TID_BL_2, TD_H3
}
