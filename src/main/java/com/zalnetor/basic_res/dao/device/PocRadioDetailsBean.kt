/*
 * Holds one radio device's details as nullable fields and derives display values from its numeric
 * status code. Only status 1 gets the "on" icon and green text; any other code, including null,
 * gets the "off" icon and grey.
 */
package com.zalnetor.basic_res.dao.device

import android.graphics.Color
import com.zalnetor.basic_res.R

data class PocRadioDetailsBean(
    var defaultgroup: Int? = null,
    var defaultgroupName: String? = null,
    var id: Long? = null,
    val signalStrength: Int? = null,
    val activatedAt: Int? = null,
    val imsi: String? = null,
    val imei: String? = null,
    val iccid: String? = null,
    val location: String? = null,
    val batteryLevel: String? = null,
    val networkType: Int? = null,
    val operator: String? = null,
    val status: Int? = null,
    val deviceModel: String? = null,
    var deviceName: String? = null,
    val staffId: Long? = null,
    val userDevicesId: Long? = null,
    val createTime: String? = null,
    val firmwareVersion: String? = null,
    val firmwareUpgrade: Boolean? = null,
    val hasNewVersion: Boolean? = null
) {
    /**
     * Maps codes 0 to 4 to the labels offline, online, activated, fault and not activated; null or
     * any other code gives an empty string.
     */
    val statusText: String
        get() = when (this.status) {
            0 -> "离线"
            1 -> "在线"
            2 -> "激活"
            3 -> "故障"
            4 -> "未激活"
            else -> ""
        }
    /**
     * Returns a drawable resource id, not a color value.
     */
    val statusColor: Int
        get() = when (this.status) {
            1 -> R.drawable.icon_pocradio_on
            else -> R.drawable.icon_pocradio_off
        }
    val statusTextColor: Int
        get() = when (this.status) {
            1 -> Color.parseColor("#14E568")
            else -> Color.parseColor("#ff767676")
        }

    /**
     * Shown only when a default group is set and status is none of 0, 2, 3 or 4. That leaves 1,
     * null or an unlisted code; for example, name "A" with group 5 gives "A(5)".
     */
    val defaultGroupText: String
        get() = if (defaultgroup != null && status != 0 && status != 2 && status != 3 && status != 4) {
            defaultgroupName + "(" + defaultgroup + ")"
        } else {
            ""
        }
}
