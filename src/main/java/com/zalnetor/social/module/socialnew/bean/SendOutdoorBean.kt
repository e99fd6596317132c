/*
 * Mutable holder for one topic's fields.
 */
package com.zalnetor.social.module.socialnew.bean

/**
 * @desc: 发布野处的话题model
 */
data class SendOutdoorBean(
  var id:Int,
  var topicName:String,
  var coverImage:String,
  var isJoin:Boolean
) {
  /**
   * Quotes both string fields, while id and isJoin print unquoted.
   */
  override fun toString(): String {
    return "SendOutdoorBean(id=$id, topicName='$topicName', coverImage='$coverImage', isJoin=$isJoin)"
  }
}
