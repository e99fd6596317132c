/*
 * Class form of an (Any, Int) -> Int lambda whose only state is the layout id it returns.
 */
package com.zalnetor.social.module.socialnew.edit

/**
 * Always returns the layout given at construction, whatever the item or index, so every element
 * this is applied to gets the same value.
 */
class EditControllerActivityImageItemLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
