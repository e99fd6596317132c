/*
 * Integer codes for post kinds: normal, rich text and program share.
 */
package com.zalnetor.social.module.socialnew.utils

object PostType {
    /** 普通（文字+图片） */
    const val NORMAL = 1

    /** 富文本 */
    const val RICH_TEXT = 3

    /** 分享节目按钮 */
    const val PROGRAM_SHARE = 4
}
