/*
 * Fixed isCoterie flag plus mutable id, topic name, cover image and join flag; toString omits
 * isCoterie.
 */
package com.zalnetor.social.module.socialnew.bean

data class SendTabUpDateBean(
    val isCoterie: Boolean,
    var id: Int,
    var topicName: String,
    var coverImage: String,
    var isJoin: Boolean,
){
    override fun toString(): String {
        return "SendTabUpDateBean(id=$id, topicName='$topicName', coverImage='$coverImage', isJoin=$isJoin)"
    }
}
