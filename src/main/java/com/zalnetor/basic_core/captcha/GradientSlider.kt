/*
 * Draws a seek bar whose whole view is a pill-shaped track, filled with a two-colour gradient or,
 * in error state, a solid error colour, with centred hint text that fades as the thumb moves
 * right. onDraw paints the track, then the text, then lets the superclass draw the thumb on top.
 * The isErrorState flag picks colour and text in both drawing methods; showError sets it, and
 * reset clears it and returns progress to zero.
 */
package com.zalnetor.basic_core.captcha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

class GradientSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = spToPx(16f)
            textAlign = Paint.Align.CENTER
            setShadowLayer(2f, 1f, 1f, Color.argb(64, 0, 0, 0))
        }

    private var trackHeight = dpToPx(48f)
    private val trackRect = RectF()

    private val gradientColors = intArrayOf(
        Color.parseColor("#667eea"),
        Color.parseColor("#764ba2")
    )

    private val errorColor = Color.parseColor("#F44336")

    private var defaultText = "向右滑动完成验证"
    private var errorText = "X 验证失败, 请重试"
    private var isErrorState = false

    // 缓存的渐变Shader
    private var gradientShader: Shader? = null

    init {
        // The transparent progress drawable leaves onDraw's own track as the only visible track,
        // and splitTrack false keeps the superclass from cutting a gap around the thumb.
        progressDrawable = ColorDrawable(Color.TRANSPARENT)
        thumb = ContextCompat.getDrawable(context, com.zalnetor.basic_core.R.drawable.slider_thumb)
        // 将轨道高度设置为与滑块高度一致
        trackHeight = thumb.intrinsicHeight.toFloat()
        splitTrack = false
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        // 1. 绘制圆角背景轨道
        trackRect.set(0f, 0f, w, h)
        // A radius of half the height turns both short ends into full semicircles.
        val radius = h / 2f

        if (isErrorState) {
            trackPaint.shader = null
            trackPaint.color = errorColor
        } else {
            // Shader不存在或其字符串长度与视图宽度不符时重建
            if (gradientShader == null || gradientShader?.toString()?.length != width) {
                // The gradient runs diagonally from the top-left to the bottom-right corner.
                gradientShader = LinearGradient(0f, 0f, w, h, gradientColors, null, Shader.TileMode.CLAMP)
            }
            trackPaint.shader = gradientShader
        }

        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // 2. 在背景轨道上绘制文字
        drawText(canvas)

        // 3. 调用父类绘制滑块 (Thumb)
        super.onDraw(canvas)
    }

    /**
     * Fading starts past one tenth of max and lasts a further fifth. With max 100, progress 20 is
     * 10 past the trigger, so alpha is 255 × (1 − 10/20) = 127; at 30 it reaches 0, and larger
     * values go negative and are clamped. In error state the text stays opaque.
     */
    private fun drawText(canvas: Canvas) {
        // 进度超过总进度的 1/10 时开始淡出
        val fadeOutTriggerPoint = max / 10f

        // 计算透明度
        val alpha = if (progress > max / 10 && !isErrorState) {
            // 淡出区间的长度
            val fadeOutRange = max / 5f
            // 超出了多少
            val overProgress = progress - fadeOutTriggerPoint
            // 根据超出比例计算 alpha 值 (从255到0)
            (255 * (1.0f - (overProgress / fadeOutRange))).toInt()
        } else {
            255
        }

        // 设置文字透明度
        textPaint.alpha = alpha.coerceIn(0, 255)

        // 仅当文字可见时才绘制
        if (textPaint.alpha > 0) {
            val text = if (isErrorState) errorText else defaultText
            val xPos = width / 2f
            // Shifting the baseline by half of ascent plus descent (ascent is negative) centres
            // the glyphs vertically.
            val yPos = (height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f)
            canvas.drawText(text, xPos, yPos, textPaint)
        }
    }

    /**
     * Repeated calls while already in error state cause no extra redraw.
     */
    fun showError() {
        if (!isErrorState) {
            isErrorState = true
            invalidate()
        }
    }

    /**
     * Acts only when leaving error state; the progress reset is queued with post, so it runs on
     * the UI thread after the current call returns.
     */
    fun reset() {
        if (isErrorState) {
            isErrorState = false
            // 重置后让滑块归零
            post { progress = 0 } // 确保 UI 线程执行
            invalidate()
        }
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    private fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }
}
