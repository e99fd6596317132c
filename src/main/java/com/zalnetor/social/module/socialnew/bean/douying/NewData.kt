/*
 * Holds one comment and its nested replies, and implements ItemExpand so an expandable list
 * adapter can show or hide the children. The expand state and group position are stored on the
 * object, and the helper methods derive the show-more flag, expand label and reply count from
 * children.
 */
package com.zalnetor.social.module.socialnew.bean.douying

import com.drake.brv.item.ItemExpand
import com.zalnetor.basic_res.dao.comment.CommentUserInfoBean

/*
•评论信息：
	•id:评论id
	•type:类型
	•uid:用户id
	•content:评论内容
	•thumbs:点赞数
	•pid:评论父id
	•toUid:回复用户id
	•status:状态
	•createTime:创建时间
	 userInfo  用户信息
 */
data class NewData(
    var userInfo: CommentUserInfoBean?,
    val toUid: Int?,
    val isThumbs: Boolean?,
    val pid: Int?,
    val postId: Int?,
    val type: Int?,
    val content: String?,
    val uid: Int?,
    val children: List<NewChildrenData>?,
    val createTime: String?,
    val id: Int?,
    val status: Int?,
    val thumbs: Int?,
): ItemExpand {
    override var itemExpand: Boolean = false

    override var itemGroupPosition: Int = 0

    //子级列表
    override fun getItemSublist(): List<Any?>? {
        return children
    }

    //是否显示更多
    fun isHasMore(): Boolean = when {
        // Once expanded, the show-more prompt is hidden.
        itemExpand -> false
        // A null or empty children list yields false.
        children?.isNotEmpty() == true -> true
        else -> false
    }

    //点击展开更多显示的文字
    fun getExpandDesc(): String {
        return "展开${children?.size}条回复"
    }


    fun getContentTime(): String {
        return content + createTime
    }

    fun getCommentCount(): Int? {
        // Returns null rather than 0 when children is null.
        return children?.size
    }

}
