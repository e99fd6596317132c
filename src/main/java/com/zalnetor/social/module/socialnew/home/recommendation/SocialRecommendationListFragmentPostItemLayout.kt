package com.zalnetor.social.module.socialnew.home.recommendation

class SocialRecommendationListFragmentPostItemLayout(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Returns the same layout for every item, ignoring model and position.
     */
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
