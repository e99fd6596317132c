// Stand-in for spannable's HighlightSpan (com.drake.spannable, not served): coloured text, not
// underlined, that runs onClick when tapped.
package com.drake.spannable.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan(private val color: Int, private val onClick: ((View) -> Unit)? = null) : ClickableSpan() {
    constructor(color: String, onClick: ((View) -> Unit)? = null) : this(Color.parseColor(color), onClick)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
