/*
 * Implements (Any, Int) -> Int, so it can be passed wherever a per-item layout chooser is
 * expected.
 */
package com.zalnetor.social.module.socialnew.activity

class SocialNewMsgDtlActivityDetailHeadInterfaceLayout(private val layout: Int) :
    (Any, Int) -> Int
{
    // The item and position are ignored; the fixed layout given at construction is always
    // returned.
    override fun invoke(receiver: Any, position: Int): Int = layout

}
