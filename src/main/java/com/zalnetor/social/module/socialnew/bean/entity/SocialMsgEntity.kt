/*
 * Mutable post record that exposes its comment count both as a bare string and inside a label.
 */
package com.zalnetor.social.module.socialnew.bean.entity

import androidx.databinding.BaseObservable

data class SocialMsgEntity(
  var editTextObs: String = "",
  var postTime: String? = null,
  var postContent: String? = null,
  var postTitle: String? = null,
  var username: String? = null,
  var commentCount: Int = 0,
  var heart: String = ""
) : BaseObservable() {
  /**
   * For a count of 5 this returns "5".
   */
  fun getCommentCountStr(): String {
    return commentCount.toString()
  }

  /**
   * %d takes the count, so 3 gives "共 3 条评论".
   */
  fun strCommentCount(): String {
    return String.format("共 %d 条评论", commentCount)
  }
}
