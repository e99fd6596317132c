// Stand-in for BRV's list divider (com.drake.brv, not served): draws a drawable below every item.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Below every child, the last included, reserves the drawable's height (at least 1 px) and draws
 * it there; unset, nothing.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var drawable: Drawable? = null

    fun setDrawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    private fun height() = drawable?.intrinsicHeight?.coerceAtLeast(1) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height())
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(child.left, top, child.right, top + height())
            divider.draw(canvas)
        }
    }
}
