package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityInitViewLambdaInlinedAddTypeClosure28x4(private val layout: Int) :
    (Any, Int) -> Int
{
    // Item type always maps to this one fixed layout.
    override fun invoke(receiver: Any, position: Int): Int = layout

}
