/*
 * Function object of type (Any, Int) -> Int built around a single layout resource id.
 */
package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityCommentItemLayout(private val layout: Int) :
    (Any, Int) -> Int
{
    // Always returns the layout passed in, regardless of item or position.
    override fun invoke(receiver: Any, position: Int): Int = layout

}
