/*
 * Holds one post's detail for data binding and turns its raw fields into display values. Fields
 * marked Bindable can be observed by a layout. The helper methods prefix relative avatar paths
 * with the HTTP host, map follow state to a drawable, label and color, and format the edit time
 * and comment count.
 */
package com.zalnetor.social.module.socialnew.bean.entity

import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.social.R

data class MsgDtlEntity(
    var postAvatar: String? = "",
    var postName: String? = "",
    var postTime: String? = "",
    var title: String? = null,
    var content: String? = "",
    var postType: Int = 0,
    var topic: String? = null,
    var topicId: Int = 0,
    var discuss: String? = null,
    var discussId: Int = 0,
    var readCount: Int = 0,
    @field:Bindable
    var commentCount: Int = 0,
    @field:Bindable
    var heart: Int = 0,
    @field:Bindable
    var isFollow: Boolean = false,
    var isLiked: Boolean = false,
    var postUId: Int = 0,
    var userId: Int = 0,
    var media: MutableList<String>? = null,
    @field:Bindable
    var editTextObs: String = "",
    var userAvatar: String? = ""
) : BaseObservable() {

    // Relative paths get the HTTP host prepended; empty or absolute URLs are returned unchanged
    fun getAvatar(): String? {
        // Any value containing "http" anywhere is treated as absolute; for example,
        // "uploads/a.png" becomes httpHost followed by "uploads/a.png".
        return if (!StringUtils.isEmpty(postAvatar) && !postAvatar!!.contains("http"))
            HostProperties.getInstance(Utils.getContext()).httpHost.plus(postAvatar)
        else
            postAvatar
    }

    fun getUserPortrait(): String? {
        return if (!StringUtils.isEmpty(userAvatar) && !userAvatar!!.contains("http"))
            HostProperties.getInstance(Utils.getContext()).httpHost.plus(userAvatar)
        else
            userAvatar
    }

    fun getCreateTime(): String {
        // A null postTime is concatenated as the text "null".
        return "编辑于 ".plus(postTime)
    }

    fun isMePost(): Boolean {
        return postUId != userId
    }

    fun followBG(): Int {
        // followBG, followText and followTextColor all branch on isFollow alone, so the button's
        // drawable, label and color always change together.
        return if (isFollow)
            R.drawable.bg_grey_border_14dp
        else
            R.drawable.bg_blue_border_14dp
    }

    fun followText(): String {
        return if (isFollow) "已关注" else "关注"
    }

    fun followTextColor(): Int {
        val color = if (isFollow) "#9B9B9B" else "#1FAAFF"
        return Color.parseColor(color)
    }

    fun strCommentCount(): String {
        // For example, commentCount 12 yields "共 12 条评论".
        return "共 %d 条评论".format(commentCount)
    }

    fun isTitle(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so both report no title.
        return !TextUtils.isEmpty(title)
    }
}
