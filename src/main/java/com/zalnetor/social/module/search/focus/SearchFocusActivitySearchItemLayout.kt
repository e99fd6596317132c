/*
 * Function object that an item list can call for each row; it ignores both arguments and answers
 * with layout.
 */
package com.zalnetor.social.module.search.focus

/**
 * Returns one fixed layout id for any item and position.
 */
class SearchFocusActivitySearchItemLayout(private val layout : Int):
    Function2<Any , Int , Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
