/*
 * Implements (Any, Int) -> Int by returning the single layout id held since construction.
 */
package com.zalnetor.social.module.socialnew.edit

/**
 * Returns the constructor's layout for any input, so a single instance cannot vary by item or
 * position.
 */
class EditControllerActivityAddImageFooterLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
