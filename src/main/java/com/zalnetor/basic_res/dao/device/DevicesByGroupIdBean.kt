/*
 * Describes one device row in a group list. The isInGroup flag drives both the derived checked
 * state and the background drawable. The class extends the data-binding BaseObservable, but
 * equality, hashing and the string form cover only the five constructor properties.
 */
package com.zalnetor.basic_res.dao.device

import androidx.databinding.BaseObservable
import com.zalnetor.basic_res.R

data class DevicesByGroupIdBean(
    val id: Int,
    val imei: String,
    var isInGroup: Int,
    val staffId: Int,
    val templateName: String
) : BaseObservable() {
    /**
     * True only when isInGroup is exactly 1, so 0 or any other value reads as unchecked. It is
     * recomputed on each read, so it follows later changes to isInGroup.
     */
    val checked: Boolean
        get() = isInGroup == 1

    fun getStrImei(): String = "IMEI : $imei"

    /**
     * Picks bg_device_group_item1 when isInGroup is 1 and bg_device_group_item2 for every other
     * value, re-evaluated on each access.
     */
    val bg: Int
        get() {
            return if (isInGroup == 1) R.drawable.bg_device_group_item1 else R.drawable.bg_device_group_item2
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevicesByGroupIdBean) return false

        if (id != other.id) return false
        if (imei != other.imei) return false
        if (isInGroup != other.isInGroup) return false
        if (staffId != other.staffId) return false
        if (templateName != other.templateName) return false

        return true
    }

    /**
     * Mixes the five properties with the multiplier 31. Since isInGroup is mutable, toggling
     * membership changes the hash of a stored bean.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imei.hashCode()
        result = 31 * result + isInGroup.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + templateName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DevicesByGroupIdBean(id=$id, imei=$imei, isInGroup=$isInGroup, staffId=$staffId, templateName=$templateName)"
    }
}
