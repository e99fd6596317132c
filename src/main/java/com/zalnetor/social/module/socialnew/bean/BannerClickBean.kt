/*
 * Immutable data class holding img, name and id; equality compares all three.
 */
package com.zalnetor.social.module.socialnew.bean

data class BannerClickBean(
    val img: String,
    val name: String,
    val id: Int,
){
    override fun toString(): String {
        return "BannerClickBean(img='$img', name='$name', id=$id)"
    }
}
