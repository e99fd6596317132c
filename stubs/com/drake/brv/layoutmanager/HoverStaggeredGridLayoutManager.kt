// Stand-in for BRV's staggered grid layout manager (com.drake.brv, not served): a staggered grid
// that can be kept from scrolling.
package com.drake.brv.layoutmanager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class HoverStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    var scrollEnabled = true

    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
}
