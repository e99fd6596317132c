package com.zalnetor.social.module.search.topic

/**
 * Returns the same layout for every item, ignoring both the receiver and the position.
 */
class SearchTopicActivityInitViewLambdaInlinedAddTypeClosure13x4(val layout: Int) : Function2<Any, Int, Int> {
    override operator fun invoke(receiver: Any, position: Int) = layout
}
