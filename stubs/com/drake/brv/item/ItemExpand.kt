// Stand-in for BRV's expandable item (com.drake.brv, not served): a model whose sublist is shown
// below it while it is expanded.
package com.drake.brv.item

interface ItemExpand {
    /** Whether the sublist is shown. */
    var itemExpand: Boolean

    /** The adapter position of this group when it was last expanded. */
    var itemGroupPosition: Int

    fun getItemSublist(): List<Any?>?
}
