/*
 * Models one comment with its author, like state and nested replies; as a BRV ItemExpand,
 * getItemSublist hands the children to the adapter, and the expand flag in itemExpand drives the
 * has-more helpers.
 */
package com.zalnetor.basic_res.dao.comment

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand

data class CommentDataBean(
    var userInfo: CommentUserInfoBean,
    val toUid: Int? = 0,
    var isThumbs: Boolean,
    val pid: Int? = 0,
    val postId: Int? = 0,
    val type: Int? = 0,
    val content: String? = "",
    val uid: Int? = 0,
    val children: List<CommentChildrenBean>? = null,
    val createTime: String? = "",
    val id: Int = 0,
    val status: Int? = 0,
    var thumbs: Int = 0,
    var isLandlord: Boolean=false

) : BaseObservable(), ItemExpand {
    override var itemExpand: Boolean = false
    override var itemGroupPosition: Int = 0

    fun getExpandDesc(): String {
        return "展开${children?.size}条回复"
    }

    fun getCommentCount(): Int? {
        return children?.size
    }
    fun isHasMore(): Boolean {
        // True only while replies exist and the item is still collapsed; null or empty children
        // give false.
        return if (children == null || children.isEmpty()) {
            false
        } else !itemExpand
    }
    fun isHasMore2(): Boolean {
        // False only when replies exist and are expanded: 3 collapsed children give true, 0
        // children give true.
        return if (isHasMore()) {
            true
        } else if (children == null || children.isEmpty()) {
            true
        } else false


    }

    override fun getItemSublist(): List<Any?>? {
        return children
    }
}
