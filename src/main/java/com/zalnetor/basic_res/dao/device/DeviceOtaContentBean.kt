/*
 * Holds one device's over-the-air update record: the previous version, whether a newer one exists,
 * its version number, description, release date and an integer update status. Equality, hashing
 * and the string form all cover the same six properties, in the same order.
 */
package com.zalnetor.basic_res.dao.device

data class DeviceOtaContentBean(
    val prevVersion: String,
    val hasNewVersion: Boolean,
    var versionNumber: String,
    val description: String,
    val releaseDate: String,
    var updateStatus: Int
) {
    override fun toString(): String {
        return "DeviceOtaContentBean(prevVersion='$prevVersion', hasNewVersion=$hasNewVersion, versionNumber='$versionNumber', description='$description', releaseDate='$releaseDate', updateStatus=$updateStatus)"
    }

    /**
     * Two beans are equal only when all six properties match, and the order of the checks only
     * decides how early a mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceOtaContentBean) return false

        if (prevVersion != other.prevVersion) return false
        if (hasNewVersion != other.hasNewVersion) return false
        if (versionNumber != other.versionNumber) return false
        if (description != other.description) return false
        if (releaseDate != other.releaseDate) return false
        if (updateStatus != other.updateStatus) return false

        return true
    }

    /**
     * Folds each property in with the multiplier 31, so beans that are equal hash alike. Because
     * versionNumber and updateStatus are mutable, changing them alters the hash of a bean already
     * held in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = prevVersion.hashCode()
        result = 31 * result + hasNewVersion.hashCode()
        result = 31 * result + versionNumber.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + releaseDate.hashCode()
        result = 31 * result + updateStatus.hashCode()
        return result
    }
}
