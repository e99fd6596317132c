package com.zalnetor.social.module.socialnew.bean.douying

import com.zalnetor.basic_res.dao.comment.CommentUserInfoBean

/**
 * A reply under a comment, with the same fields as the comment itself.
 */
data class NewChildrenData(
    var userInfo: CommentUserInfoBean?,
    val toUid: Int?,
    val isThumbs: Boolean?,
    val pid: Int?,
    val postId: Int?,
    val type: Int?,
    val content: String?,
    val uid: Int?,
    val createTime: String?,
    val id: Int?,
    val status: Int?,
    val thumbs: Int?,
)
