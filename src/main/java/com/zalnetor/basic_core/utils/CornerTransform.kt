/*
 * transform center-crops to the requested size, then paints the crop through a BitmapShader onto a
 * pooled bitmap of the same size, inside a path with per-corner radii. The radius and the four
 * corner flags also form the cache key, equals and hashCode, so Glide keeps results with different
 * corners apart.
 */
package com.zalnetor.basic_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A Glide transformation that crops the image to the view and rounds the chosen corners by
 * radius pixels (b1 top-left, b2 top-right, b3 bottom-left, b4 bottom-right).
 */
class CornerTransform(context: Context, private val radius: Float) : BitmapTransformation() {
    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    /**
     * Call this before the transformation is used; the flags go into the cache key, so changing
     * them later changes which cached images match.
     */
    fun setNeedCorner(b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean) {
        leftTop = b1
        rightTop = b2
        leftBottom = b3
        rightBottom = b4
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius
        // Path.addRoundRect takes x and y radii per corner, clockwise from top-left, so
        // bottom-right comes before bottom-left here, the reverse of setNeedCorner's order.
        val radii = floatArrayOf(
            if (leftTop) r else 0f, if (leftTop) r else 0f,
            if (rightTop) r else 0f, if (rightTop) r else 0f,
            if (rightBottom) r else 0f, if (rightBottom) r else 0f,
            if (leftBottom) r else 0f, if (leftBottom) r else 0f
        )
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radii, Path.Direction.CW)
        // Only the path is painted, so the cut-off corners receive no pixels from the source.
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For radius 8 with only the top corners rounded, the key text is
        // CornerTransform8.0truetruefalsefalse.
        messageDigest.update("CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransform && other.radius == radius && other.leftTop == leftTop &&
            other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode(): Int = "CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".hashCode()
}
