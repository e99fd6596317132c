package com.zalnetor.social.module.index.device.vm

import android.text.SpannableString
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan

/**
 * Each match is replaced by the whole msg in one colour, not by the matched text.
 */
internal class DeviceSaveNameVMBoundAccountSpanReplacement(private val msg: String) : (MatchResult) -> Any {
    override fun invoke(it: MatchResult) = SpannableString(msg).setSpan(
        ColorSpan("#1FAAFF")
    )
}
