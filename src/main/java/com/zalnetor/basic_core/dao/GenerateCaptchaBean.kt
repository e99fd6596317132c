/*
 * Carries one slider-captcha challenge: the background size, the puzzle piece's Y position and
 * size, an id, an expiry in seconds, and the two image sources the dialog loads.
 */
package com.zalnetor.basic_core.dao

data class GenerateCaptchaBean (

    val backgroundHeight:Int,
    val backgroundWidth:Int,
    val captchaId:String,
    val puzzleY:Int,
    val puzzleSize:Int,
    val expireSeconds:Int,
    val backgroundImage:String,
    val puzzleImage:String
) {
    override fun toString(): String {
        return "GenerateCaptchaBean(backgroundHeight=$backgroundHeight, backgroundWidth=$backgroundWidth, " +
                "captchaId='$captchaId', puzzleY=$puzzleY, puzzleSize=$puzzleSize, " +
                "expireSeconds=$expireSeconds, backgroundImage='$backgroundImage', puzzleImage='$puzzleImage')"
    }
}
