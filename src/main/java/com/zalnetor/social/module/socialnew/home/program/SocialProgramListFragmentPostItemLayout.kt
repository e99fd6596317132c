package com.zalnetor.social.module.socialnew.home.program

/**
 * Always reports the same layout id, ignoring item and position.
 */
class SocialProgramListFragmentPostItemLayout(private val layout: Int):(Any,Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
