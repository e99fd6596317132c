package com.zalnetor.basic_core.captcha2

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import kotlin.random.Random

/**
 * A utility object to generate a sliding puzzle captcha from a given bitmap.
 */
object PuzzleGenerator {

    /**
     * Creates a new CaptchaInfo object from a source bitmap.
     *
     * @param sourceBitmap The original, clean image to be used.
     * @param blockSideLength The side length of the puzzle block.
     * @return A CaptchaInfo object containing all necessary data for the captcha.
     */
    fun create(sourceBitmap: Bitmap, blockSideLength: Int): CaptchaInfo {
        val imageWidth = sourceBitmap.width
        val imageHeight = sourceBitmap.height

        // 1. Randomly determine the correct X and Y position for the puzzle piece.
        // Ensure there is enough space for the piece to move from its start to its end point.
        val randomX = Random.nextInt(blockSideLength, imageWidth - blockSideLength * 2)
        // nextInt throws unless the upper bound exceeds the lower bound. The width must therefore
        // be more than 3 blocks and the height more than 2 blocks. For 600×300 with block 120, X
        // falls in [120, 360) and Y in [120, 180).
        val randomY = Random.nextInt(blockSideLength, imageHeight - blockSideLength)

        // 2. Create a Path object for the square puzzle block shape.
        val blockPath = Path().apply {
            // The path is local to the block, with its origin at (0,0). Callers position it by
            // translating or by choosing source rects.
            addRect(0f, 0f, blockSideLength.toFloat(), blockSideLength.toFloat(), Path.Direction.CW)
        }

        // 3. Crop the puzzle block out of the source image.
        val puzzleBlockBitmap = cropBitmap(sourceBitmap, blockPath, randomX, randomY, blockSideLength)

        // 4. Create the background by "punching a hole" in the source image.
        val backgroundWithHoleBitmap = punchHole(sourceBitmap, blockPath, randomX, randomY)

        return CaptchaInfo(
            backgroundWithHole = backgroundWithHoleBitmap,
            puzzleBlock = puzzleBlockBitmap,
            puzzleCorrectX = randomX,
            puzzleY = randomY,
            puzzleBlockWidth = blockSideLength,
            puzzleBlockHeight = blockSideLength
        )
    }

    /**
     * Copies a region of pixels from a source bitmap into a new bitmap.
     * A border is added to make the puzzle piece visually distinct.
     */
    private fun cropBitmap(source: Bitmap, path: Path, x: Int, y: Int, blockSize: Int): Bitmap {
        // ARGB_8888 keeps an alpha channel, so the clipped corners stay transparent.
        val croppedBitmap = Bitmap.createBitmap(blockSize, blockSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(croppedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Set clipping region to the block's shape.
        canvas.clipPath(path)
        // Draw the source bitmap, but only the region within the clip.
        canvas.drawBitmap(source, Rect(x, y, x + blockSize, y + blockSize), Rect(0, 0, blockSize, blockSize), paint)

        // Draw a subtle border around the final puzzle block.
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
        // The stroke is centred on the path edge, so only its inner half lies inside the bitmap.
        canvas.drawPath(path, borderPaint)

        return croppedBitmap
    }

    /**
     * Creates a copy of the source image and cuts a hole in it at the specified location.
     */
    private fun punchHole(source: Bitmap, path: Path, x: Int, y: Int): Bitmap {
        // A new bitmap is created so the source stays unmodified. The source is also read by
        // cropBitmap.
        val resultBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Draw the original image onto the new canvas.
        canvas.drawBitmap(source, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

        // Move the canvas origin to the target position for the hole.
        canvas.translate(x.toFloat(), y.toFloat())

        // Set up paint to "cut out" the shape.
        val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK // The color doesn't matter for clearing.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // CLEAR makes the hole pixels fully transparent.
        canvas.drawPath(path, clearPaint)

        // Draw a placeholder shape to indicate the puzzle's origin.
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            alpha = 100
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        }
        // Draws a translucent, blurred dark square over the cleared hole so the target position is
        // visible.
        canvas.drawPath(path, shadowPaint)


        return resultBitmap
    }

    /**
     * A data class to hold all the information about the generated captcha.
     */
    data class CaptchaInfo(
        val backgroundWithHole: Bitmap, // The background image with a hole cut out.
        val puzzleBlock: Bitmap,        // The cropped puzzle piece to be dragged.
        val puzzleCorrectX: Int,        // The correct X-coordinate for the block in the background.
        /**
         * The Y-position of the hole, which is also the Y-position for the puzzle block
         * on the slider track.
         */
        val puzzleY: Int,
        val puzzleBlockWidth: Int,
        val puzzleBlockHeight: Int
    )
}
