/*
 * Holds a comment author's profile; uid and username are non-null, and toString prints every
 * field.
 */
package com.zalnetor.basic_res.dao.comment

data class CommentUserInfoBean(
    var uid: Int,
    var gender: Int?,
    var avatar: String?,
    var vip: Int?,
    var username: String
) {
    override fun toString(): String {
        return "CommenUserInfoBean(uid=$uid, gender=$gender, avatar=$avatar, vip=$vip, username=$username)"
    }
}
