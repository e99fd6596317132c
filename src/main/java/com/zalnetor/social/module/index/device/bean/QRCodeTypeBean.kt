package com.zalnetor.social.module.index.device.bean

/**
 * 公网对讲设备二维码数据
 */
data class QRCodeTypeBean(
    val scanType: Int,  //1.表示绑定；2.添加电台
    val type: Int,  // 设备type值 4：0S；5：安卓
    val data: Data
) {

    /**
     * All fields default to empty or 0, so absent keys in the scanned data still yield an object.
     */
    data class Data(
        val imei: String = "",  //设备ID（配对用）
        var name: String = "",  //设备名称（绑定用）
        val deviceId: Int = 0,  //设备ID（绑定用）
        var id: String = "",  //设备ID 电台和卫星机
        var iccid: String = "",//ICCID (电台和卫星机使用)

    )
}
