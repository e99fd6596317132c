/*
 * Holds one reply in a comment thread as a mutable data class that extends BaseObservable for data
 * binding.
 */
package com.zalnetor.basic_res.dao.comment

import androidx.databinding.BaseObservable

/**
 * isFinally and isLandlord default to false when omitted.
 */
data class CommentChildrenBean(
        var userInfo: CommentUserInfoBean,
        var toUid: Int,
        var isThumbs: Boolean,
        var pid: Int,
        var postId: Int,
        var type: Int,
        var content: String,
        var toUser: CommentToUserBean,
        var uid: Int,
        var createTime: String,
        var id: Int,
        var status: Int,
        var thumbs: Int,
        var isFinally: Boolean = false,
        var isLandlord: Boolean = false
) : BaseObservable()
