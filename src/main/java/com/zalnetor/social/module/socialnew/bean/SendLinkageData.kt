/*
 * Immutable uid with follow and block flags; userName and avatar default to empty when omitted.
 */
package com.zalnetor.social.module.socialnew.bean

data class SendLinkageData(
    val uid: Int,
    val isFollow: Boolean,
    val isBlock: Boolean,
    val userName: String = "",
    val avatar: String = "",
) {
    override fun toString(): String {
        return "SendLinkageData(uid=$uid, isFollow=$isFollow, isBlock=$isBlock, userName='$userName', avatar='$avatar')"
    }
}
