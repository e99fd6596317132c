/*
 * Per-item layout function whose only state is the public layout property, fixed at construction.
 */
package com.zalnetor.social.module.search.topic

/**
 * Returns the same layout for every item, ignoring both the receiver and the position.
 */
class SearchTopicActivityTopicItemLayout(val layout: Int) : Function2<Any, Int, Int> {
    override operator fun invoke(receiver: Any, position: Int) = layout
}
