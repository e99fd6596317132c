package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityInitViewLambdaInlinedAddTypeClosure28x1(private val layout: Int) :
    (Any, Int) -> Int
{
    // The same layout is returned whatever the item or position, so every item of this type uses
    // one layout.
    override fun invoke(receiver: Any, position: Int): Int = layout
}
