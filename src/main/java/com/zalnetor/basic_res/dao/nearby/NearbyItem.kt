/*
 * Holds one nearby user and formats it for data-bound views: a drawable for the sex code, and a
 * localized distance label.
 */
package com.zalnetor.basic_res.dao.nearby

import androidx.databinding.BaseObservable
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_res.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * nearby 数据
 */
data class NearbyItem(
    val distance: Int,
    val icon: String?,
    val sex: Int?,
    val uid: Int?,
    val userName: String?

) : BaseObservable() {

    /**
     * 性别显示
     */
    fun getSexText(): Int {
        // Only sex 1 and 2 map to drawables; any other value, including null, returns -1.
        return if (sex == 1) R.mipmap.ic_made else if (sex == 2) R.mipmap.ic_femade else -1
    }

    /**
     * 距离文字显示
     */
    fun distanceText(): String {
        val distanceString: String
        // The Chinese and other branches differ only in the unit suffix; the numbers are computed
        // the same way.
        if (BaseApp.getIsCN()) {
            // Below 1000 the metre value is shown as is. From 1000 it is divided by 1000 and
            // rounded half-up to one decimal, so 1250 becomes 1.3 and 12000 becomes 12.0.
            distanceString = if (distance < 1000) {
                "${distance}米"
            } else {
                "${
                    BigDecimal(distance).divide(BigDecimal(1000)).setScale(
                        1, RoundingMode.HALF_UP
                    ).toDouble()
                }千米"
            }
        }
        else{
            distanceString = if (distance < 1000) {
                "${distance}m"
            } else {
                "${
                    BigDecimal(distance).divide(BigDecimal(1000)).setScale(
                        1, RoundingMode.HALF_UP
                    ).toDouble()
                }km"
            }
        }


        // The formatted value is inserted into the distance string resource.
        return BaseApp.getInstance().getString(R.string.str_people_nearby_distance, distanceString)
    }
}
