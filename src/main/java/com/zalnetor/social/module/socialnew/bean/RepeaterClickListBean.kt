/*
 * Mutable data class pairing a name with adapterPos and dialogPos; equality compares all three.
 */
package com.zalnetor.social.module.socialnew.bean

data class RepeaterClickListBean(
    var name: String,
    var adapterPos: Int,
    var dialogPos: Int,
){
    override fun toString(): String {
        return "RepeaterClickListBean(name='$name', adapterPos=$adapterPos, dialogPos=$dialogPos)"
    }
}
