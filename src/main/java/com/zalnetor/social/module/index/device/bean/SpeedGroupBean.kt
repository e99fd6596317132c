/*
 * A selectable speed group whose background colour follows isClick: color_top when selected, white
 * otherwise.
 */
package com.zalnetor.social.module.index.device.bean

import androidx.databinding.BaseObservable
import com.zalnetor.social.R

data class SpeedGroupBean(val name: String, val groupId: Int, var isClick: Boolean = false) : BaseObservable() {

    val background: Int get() = if (isClick) R.color.color_top else R.color.white
}
