/*
 * Shows a slider captcha in a modal layer and reports how far the user dragged the puzzle piece.
 * The challenge's pixel sizes are multiplied by the screen density, and moving the slider shifts
 * the piece horizontally across the background. When the drag ends, the piece's X position is
 * converted back to challenge pixels and sent, with the challenge id, to CaptchaListener.onVerify.
 * The slider then stays locked until refresh re-enables it. refresh and failed rely on views bound
 * while show displays the layer, so show must run first.
 */
package com.zalnetor.basic_core.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.zalnetor.basic_core.R
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.captcha.GradientSlider
import com.zalnetor.basic_core.dao.GenerateCaptchaBean
import com.zalnetor.basic_core.utils.KLog

class Captcha2Dialog {

    private var background: ImageView? = null
    private var puzzle: ImageView? = null
    private var slider: GradientSlider? = null
    private var captchaContainer: FrameLayout? = null
    private var anyLayer: Layer? = null
    private var initialPuzzleX = 0f // 初始位置
    /**
     * Equals the display density, because dpToPx(w)/w is w*density/w. For example, width 300 at
     * density 2.5 gives 750/300 = 2.5. Every challenge size is multiplied by it, and the reported
     * offset is divided by it.
     */
    private var scale = 0f

    private var mCaptchaListener:CaptchaListener?=null
    fun show(context: Context, data: GenerateCaptchaBean?,  captchaListener: CaptchaListener)
    {
        mCaptchaListener=captchaListener
        // A null challenge shows nothing, though the listener is still stored.
        data?.let {

            anyLayer = AnyLayer.dialog(context).setContentView(R.layout.dialog_captcha) //设置弹窗布局文件，即在弹窗内显示该布局文件
                .setCancelableOnTouchOutside(false) //外部触摸不关闭弹窗
                .setBackgroundDimDefault()
                .addOnClickListener(
                    { anyLayer, v ->
                        when (v.id) {
                            R.id.iv_refresh ->
                            {
                                mCaptchaListener?.onRefresh()
                            }

                            R.id.iv_close ->
                            {
                                dismiss()
                            }
                        }
                    },
                    intArrayOf(R.id.iv_refresh,R.id.iv_close)
                )
                .addDataBindCallback { layer ->
                    // 绑定视图并加载验证码数据

                    background = layer.findViewById(R.id.image_background)
                    puzzle = layer.findViewById(R.id.image_puzzle)
                    slider = layer.findViewById(R.id.gradient_slider)
                    captchaContainer = layer.findViewById(R.id.captcha_container)
                    scale = dpToPx(
                        context,
                        data.backgroundWidth.toFloat()
                    ) / data.backgroundWidth


                    // The views are bound only in this callback, so background and puzzle become
                    // non-null only once the layer is shown.
                    setData(context,data,background!!, puzzle!!)
                }
                .addOnVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                    override fun onShow(layer: Layer) {

                    }

                    override fun onDismiss(layer: Layer) {
                       // Runs on every dismissal, including the close button, so an owner
                       // registered through onDismiss learns the dialog has gone.
                       dismissListener?.invoke()
                    }

                })
            anyLayer?.show()
        }

    }

    /**
     * 通过dialog管理需要回调
     */
    fun onDismiss(listener: ()->Unit) {
        dismissListener=listener
    }
    private var dismissListener:(()->Unit)?=null


    /**
     * 校验失败
     */
    fun failed(){
        // Only marks the slider as failed; the piece stays where it was and the slider stays
        // disabled until refresh.
        slider?.showError()
    }

    /**
     * 刷新验证码
     */
    fun refresh(context: Context, data: GenerateCaptchaBean?) {
        data?.let {
            scale = dpToPx(
                context,
                data.backgroundWidth.toFloat()
            ) / data.backgroundWidth
            // Re-enables the slider that onStopTrackingTouch disabled. The piece's position is
            // reset by the block that setData posts.
            slider?.reset()
            slider?.progress = 0
            slider?.isEnabled = true
            setData(context,data,background!!, puzzle!!)
        }

    }

    fun dismiss()
    {
        // Clearing the reference makes a second dismiss do nothing.
        anyLayer?.dismiss()
        anyLayer=null
    }
    private fun movePuzzle(progress: Int, seekBar: SeekBar, background: ImageView, puzzle: ImageView) {
        val maxProgress = seekBar.max
        val maxTranslationX = background.width - puzzle.width // 计算最大X位移
        // Maps progress linearly onto the free width. With max 100, a 750 px background and a 150
        // px piece, progress 50 gives 0.5 * 600 = 300 px.
        val translationX = (progress.toFloat() / maxProgress) * maxTranslationX
        puzzle.translationX =
            translationX  // If the puzzle starts at 0, this will correctly position it
    }


    private fun setData(
        context: Context,
        data: GenerateCaptchaBean,
        background: ImageView,
        puzzle: ImageView
    )
    {

        captchaContainer?.let {


           val layoutParams = captchaContainer?.layoutParams
           layoutParams?.let {
               // Sizes the container to the scaled background so the piece's offsets line up with
               // the image.
               layoutParams.width = (data.backgroundWidth * scale).toInt()
               layoutParams.height = (data.backgroundHeight * scale).toInt()
               captchaContainer?.layoutParams = layoutParams
           }

        }

        Glide.with(context)
            .load(data.backgroundImage)
            .override(
                (data.backgroundWidth * scale).toInt(),
                (data.backgroundHeight * scale).toInt()
            ) // Set image size
            .into(background)

        // Load puzzle image
        Glide.with(context)
            .load(data.puzzleImage)
            .override(
                (data.puzzleSize * scale).toInt(),

            ) // Set image size
            .into(puzzle)

        // Posted so it runs after layout. Setting x to 0 puts the piece at the container's left
        // edge, which is the origin the verify offset is measured from.
        puzzle.post {
            puzzle.x = 0f // 设置 X 轴为 0
            puzzle.translationY = data.puzzleY * scale // 设置 Y 轴位置
            initialPuzzleX = 0f // 初始的 X 坐标
            KLog.e("当前坐标${initialPuzzleX}")
        }

        slider?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags move the piece; refresh setting progress to 0 leaves it alone.
                if (fromUser) {
                    movePuzzle(progress, seekBar, background, puzzle)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No action needed
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 获取拼图的当前 x 坐标
                val currentPuzzleX = puzzle.x
                KLog.e("移动之后的x坐标${currentPuzzleX}")
                // 计算相对移动的偏移量
                val offsetX = (currentPuzzleX - initialPuzzleX)/scale // 这里要除以图片的放大倍数
                var intOffset=offsetX.toInt()
                mCaptchaListener?.onVerify(data.captchaId,intOffset)

                // Blocks further drags until refresh, so each attempt sends one verification.
                seekBar.isEnabled = false;
            }
        })
    }




    private fun dpToPx(context: Context, dp: Float): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * onRefresh comes from the refresh button. onVerify receives the challenge id and the
     * horizontal offset in challenge pixels.
     */
    interface CaptchaListener
    {
        fun onRefresh()

        fun onVerify(captchaId:String,x:Int)
    }
}
