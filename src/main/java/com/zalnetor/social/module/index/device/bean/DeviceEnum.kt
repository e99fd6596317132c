package com.zalnetor.social.module.index.device.bean

/**
 * Selects which popup the device screen opens.
 */
enum class DeviceEnum {
    Controller, //弹出操控
    Select,     //弹出选择频率/品牌/型号
    SaveName,   //弹出设置设备名称
    Info        //弹出详细也信息
}
