/*
 * Shows a sliding-puzzle captcha in an AnyLayer dialog: PuzzleGenerator cuts a block from a scaled
 * image, dragging the GradientSlider moves the block across the background, and releasing it
 * compares the block's offset with the hole's position. Views are found in the layer's data-bind
 * callback and dropped in cleanup on dismissal, so refresh only changes the screen between show
 * and dismissal. Success calls the listener and closes the dialog; a miss turns the slider to its
 * error state and resets it one second later.
 */
package com.zalnetor.basic_core.captcha2

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import com.zalnetor.basic_core.R
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.captcha.GradientSlider
import com.zalnetor.basic_core.utils.KLog

import kotlin.math.abs

class LocalCaptchaDialog(private val context: Context) {

    /**
     * onRefresh only reports the tap on the refresh icon; a new image is shown only when
     * refreshWithNewBitmap is called.
     */
    interface LocalCaptchaListener {
        fun onSuccess()
        fun onRefresh()
    }

    // --- Member Variables ---
    private var anyLayer: Layer? = null
    private var captchaListener: LocalCaptchaListener? = null
    private var sourceBitmap: Bitmap? = null
    private var captchaInfo: PuzzleGenerator.CaptchaInfo? = null

    private var backgroundImageView: ImageView? = null
    private var puzzleImageView: ImageView? = null
    private var slider: GradientSlider? = null
    private var captchaContainer: FrameLayout? = null

    // Tolerance for verification
    private val tolerance = 15

    // Define the fixed size for your captcha layout
    private val fixedWidthDp = 300f
    /**
     * Bitmaps are scaled to this size in pixels and the container is forced to the same size, so
     * PuzzleGenerator's coordinates are used directly as view offsets; at density 2 that is 600 ×
     * 300 px.
     */
    private val fixedHeightDp = 150f

    // --- Public Methods ---

    fun show(bitmap: Bitmap, listener: LocalCaptchaListener) {
        // Scale bitmap to fixed size immediately
        val targetWidth = dpToPx(fixedWidthDp).toInt()
        val targetHeight = dpToPx(fixedHeightDp).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        this.sourceBitmap = scaledBitmap
        this.captchaListener = listener

        // A visible dialog is reused, cutting a fresh puzzle from the new bitmap instead of
        // stacking a second layer.
        if (anyLayer != null && anyLayer!!.isShown) {
            refresh(); return
        }

        anyLayer = AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_captcha)
            .setCancelableOnTouchOutside(true)
            .setBackgroundDimDefault()
            .addOnClickListener({ _, target ->
                when (target.id) {
                    R.id.iv_refresh -> captchaListener?.onRefresh()
                    R.id.iv_close -> dismiss()
                }
            }, R.id.iv_refresh, R.id.iv_close)
            .addDataBindCallback { initializeAndSetup(it) }
            .addOnVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                override fun onShow(layer: Layer) {}
                override fun onDismiss(layer: Layer) { cleanup() }
            })

        anyLayer?.show()
    }

    /**
     * Does nothing after cleanup, since sourceBitmap is then null.
     */
    fun refresh() {
        // The sourceBitmap is already the correct size
        sourceBitmap?.let { setData(it) }
    }

    fun refreshWithNewBitmap(bitmap: Bitmap) {
        val targetWidth = dpToPx(fixedWidthDp).toInt()
        val targetHeight = dpToPx(fixedHeightDp).toInt()
        this.sourceBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        refresh()
    }

    fun dismiss() {
        anyLayer?.dismiss()
    }

    // --- Private Core Logic ---

    private fun initializeAndSetup(layer: Layer) {
        backgroundImageView = layer.findViewById(R.id.image_background)
        puzzleImageView = layer.findViewById(R.id.image_puzzle)
        slider = layer.findViewById(R.id.gradient_slider)
        captchaContainer = layer.findViewById(R.id.captcha_container)

        // Force the container to the fixed size
        captchaContainer?.layoutParams?.let { params ->
            params.width = dpToPx(fixedWidthDp).toInt()
            params.height = dpToPx(fixedHeightDp).toInt()
            captchaContainer?.layoutParams = params
        }
        setupSliderListener()
        sourceBitmap?.let { setData(it) }
    }

    private fun setupSliderListener() {
        slider?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes are ignored, which is why resetSlider clears
                // translationX itself.
                if (fromUser) movePuzzle(progress)
            }
            // Grabbing the thumb again clears a leftover error state.
            override fun onStartTrackingTouch(seekBar: SeekBar) { slider?.reset() }
            override fun onStopTrackingTouch(seekBar: SeekBar) { verify() }
        })
    }

    /**
     * The block is one fifth of the width, capped at 120: at 600 × 300 px it is 120, so the hole's
     * X falls in [120, 360) and Y in [120, 180).
     */
    private fun setData(bitmap: Bitmap) {
        // Since the bitmap is already scaled, we just set the views.
        // We also need the block size to calculate valid coordinates.
        val blockSize = (bitmap.width / 5).coerceAtMost(120)
        captchaInfo = PuzzleGenerator.create(bitmap, blockSize)

        captchaInfo?.let { info ->
            backgroundImageView?.setImageBitmap(info.backgroundWithHole)
            puzzleImageView?.apply {
                setImageBitmap(info.puzzleBlock)
                post {
                    this.y = info.puzzleY.toFloat()
                    this.translationX = 0f
                }
            }
        }
        resetSlider()
    }

    private fun movePuzzle(progressValue: Int) {
        val bgView = backgroundImageView ?: return
        val puzzleView = puzzleImageView ?: return
        val info = captchaInfo ?: return
        val sliderMax = slider?.max ?: 1000

        // Use the view's actual width for accurate translation
        val scrollRange = bgView.width - info.puzzleBlockWidth
        // Progress maps linearly onto the width left beside the block: with a 600 px view, a 120
        // px block and max 1000, progress 500 gives 480 × 0.5 = 240 px.
        puzzleView.translationX = scrollRange * (progressValue.toFloat() / sliderMax)
    }

    private fun verify() {
        val info = captchaInfo ?: return
        val puzzleView = puzzleImageView ?: return

        val userX = puzzleView.translationX
        val correctX = info.puzzleCorrectX.toFloat()

        KLog.d("LocalCaptcha", "Verifying... Correct UI X: $correctX, User's UI X: $userX")

        // A drop within 15 px on either side passes: a correct X of 200 accepts 185 to 215.
        if (abs(userX - correctX) <= tolerance) {
            KLog.i("LocalCaptcha", "Verification successful!")
            captchaListener?.onSuccess()
            dismiss()
        } else {
            KLog.w("LocalCaptcha", "Verification failed.")
            slider?.showError()
            // The error stays visible for one second before resetSlider clears it and returns
            // thumb and block to the start.
            slider?.postDelayed({ resetSlider() }, 1000)
        }
    }

    private fun resetSlider() {
        slider?.isEnabled = true
        slider?.progress = 0
        slider?.reset()
        puzzleImageView?.translationX = 0f
    }

    /**
     * Runs from onDismiss; clearing anyLayer makes the next show build a new layer.
     */
    private fun cleanup() {
        KLog.d("LocalCaptchaDialog", "Cleaning up resources.")
        anyLayer = null
        captchaListener = null
        backgroundImageView = null
        puzzleImageView = null
        slider = null
        sourceBitmap = null
        captchaInfo = null
    }

    // --- Helper Method ---
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }
}
