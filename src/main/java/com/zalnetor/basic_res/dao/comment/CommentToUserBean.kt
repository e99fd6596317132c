/*
 * Holds a user's id, gender, avatar, vip and name, each nullable.
 */
package com.zalnetor.basic_res.dao.comment

data class CommentToUserBean(
    var uid: Int?,
    var gender: Int?,
    var avatar: String?,
    var vip: Int?,
    var username: String?
)
