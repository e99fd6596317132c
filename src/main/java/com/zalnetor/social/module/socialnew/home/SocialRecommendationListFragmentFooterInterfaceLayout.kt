package com.zalnetor.social.module.socialnew.home

/**
 * Always returns the same layout, whatever the model or position.
 */
class SocialRecommendationListFragmentFooterInterfaceLayout(private val layout: Int) :
    (Any, Int) -> Int? {
    override fun invoke(model: Any, position: Int): Int? {
        return layout

    }
}
