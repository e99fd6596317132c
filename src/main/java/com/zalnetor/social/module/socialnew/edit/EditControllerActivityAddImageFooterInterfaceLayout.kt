/*
 * Layout chooser of type (Any, Int) -> Int, for use wherever an item-layout function is required.
 */
package com.zalnetor.social.module.socialnew.edit

/**
 * Holds no state beyond the layout, so repeated calls with any arguments always give the same
 * result.
 */
class EditControllerActivityAddImageFooterInterfaceLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
