/*
 * Works out a display height for a group of images from the width and height tags in their URLs,
 * scaled to the screen width.
 */
package com.zalnetor.social.utils

import com.blankj.utilcode.util.ScreenUtils
import java.math.BigDecimal
import java.math.RoundingMode

object UtlPhotoUtils {

    /**
     * 从URL字符串中提取宽高参数
     * @param url 图片URL，包含形如 _w=100_h=100 的宽高参数
     * @return 如果成功，返回一个包含宽度和高度的IntArray，否则返回null
     */
    fun getImageDimensions(url: String): IntArray? {
        // Matches the first "_w=<digits>_h=<digits>" in the URL, so "a_w=800_h=600.jpg" gives
        // [800, 600]. A number too large for Int gives null.
        val regex = "_w=(\\d+)_h=(\\d+)".toRegex()
        val matchResult = regex.find(url)
        return if (matchResult != null) {
            val w = matchResult.groupValues[1].toIntOrNull()
            val h = matchResult.groupValues[2].toIntOrNull()
            if (w != null && h != null) {
                intArrayOf(w, h)
            } else null
        } else null
    }


    fun getMaxHeight(urls: List<String>):Int{
        try {
            // Both maxima start at 200, so small or untagged images never push the basis below
            // 200x200.
            var maxWidth = 200
            var maxHeight = 200
            urls.forEach {
                val dimensions = getImageDimensions(it)
                if (dimensions != null && dimensions.size >= 2) {
                    val width = dimensions[0]
                    val height = dimensions[1]
                    maxWidth = maxOf(maxWidth, width)
                    maxHeight = maxOf(maxHeight, height)
                }
            }
            var scaleHeight = 0
            // A landscape or square basis scales the height by screenWidth/width: 800x600 on a
            // 1080-wide screen gives 600*1.35 = 810. A portrait basis uses screenWidth*4/3,
            // whatever the actual height.
            if(maxWidth>maxHeight || maxWidth == maxHeight ){
                val w = BigDecimal(maxWidth)
                val h = BigDecimal(maxHeight)
                val s = BigDecimal(ScreenUtils.getScreenWidth()).divide(w, 10, RoundingMode.HALF_UP)
                val multiply = h.multiply(s)
                scaleHeight = multiply.setScale(0, RoundingMode.HALF_UP).toInt()

            }else{
                scaleHeight = (ScreenUtils.getScreenWidth()*1.3333333333333333).toInt()
            }
            return scaleHeight
        }catch (e:Exception ){
            return 500
        }
    }


}
