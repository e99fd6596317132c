/*
 * Holds one layout resource id and answers every (item, position) call with it.
 */
package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityCommentItemInterfaceLayout(private val layout: Int) :
    (Any, Int) -> Int
{
    // Item type always maps to this one fixed layout.
    override fun invoke(receiver: Any, position: Int): Int = layout

}
