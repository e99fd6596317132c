// Stand-in for spannable's CenterImageSpan (com.drake.spannable, not served): an image drawn in
// place of its text, centred on the line, with an optional size and side margins.
package com.drake.spannable.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Always centres the image on the text's middle line (half of ascent plus descent), grows the line
 * metrics to fit it, and reports its width plus both margins as the span's width.
 */
class CenterImageSpan(context: Context, @DrawableRes drawableRes: Int) : ImageSpan(context, drawableRes) {
    private val image: Drawable = ContextCompat.getDrawable(context, drawableRes)!!.mutate().also {
        it.setBounds(0, 0, it.intrinsicWidth.coerceAtLeast(0), it.intrinsicHeight.coerceAtLeast(0))
    }
    private var marginLeft = 0
    private var marginRight = 0

    fun setDrawableSize(width: Int, height: Int = width): CenterImageSpan {
        image.setBounds(0, 0, width, height)
        return this
    }

    fun setMarginHorizontal(left: Int, right: Int = left): CenterImageSpan {
        marginLeft = left
        marginRight = right
        return this
    }

    override fun getDrawable(): Drawable = image

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = image.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val center = (font.descent + font.ascent) / 2
            fm.ascent = minOf(font.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(font.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return marginLeft + bounds.width() + marginRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val font = paint.fontMetricsInt
        val center = y + (font.descent + font.ascent) / 2
        canvas.save()
        canvas.translate(x + marginLeft, (center - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
