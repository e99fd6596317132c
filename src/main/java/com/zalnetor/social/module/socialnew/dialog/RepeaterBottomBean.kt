/*
 * One row of the repeater dialog list: its name and remembered-selection flag.
 */
package com.zalnetor.social.module.socialnew.dialog

data class RepeaterBottomBean(
    val name: String, // 频率名称
    var isClick: Boolean // 是否被点击
)
