package com.zalnetor.social.module.index.device.vm

// 设备类型
//语音对讲
const val DEVICE_TYP_VOICE = 1

//品牌模式和编程器
const val DEVICE_TYP_BRAND_MODE_AND_PROGRAMMER = 2

//编程器
const val DEVICE_TYP_PROGRAMMER = 3

//公网对讲
const val DEVICE_TYP_PUBLIC_NETWORK_INTERCOM = 4
/**
 * Device type codes compared against a device's type value.
 */
const val DEVICE_TYP_Q_ONE = 5//Q1
