/*
 * Kotlin function object that maps every item and index to one layout resource id.
 */
package com.zalnetor.social.module.socialnew.edit

/**
 * The item and index are ignored; the result is fixed once, when this is constructed.
 */
class EditControllerActivityImageItemInterfaceLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
