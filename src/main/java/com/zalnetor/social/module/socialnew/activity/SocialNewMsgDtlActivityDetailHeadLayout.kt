/*
 * Kotlin function type (Any, Int) -> Int implemented as a class that carries one layout id.
 */
package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityDetailHeadLayout(private val layout: Int) :
    (Any, Int) -> Int
{
    // The same layout is returned whatever the item or position, so every item of this type uses
    // one layout.
    override fun invoke(receiver: Any, position: Int): Int = layout
}
