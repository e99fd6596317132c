// Stand-in for the spannable helpers (com.drake.spannable, not served): put spans on a whole text,
// append a text with spans, or replace matches of a text by a replacement or spans.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Applies what (one span or an array of spans) to the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val spannable = this as? Spannable ?: SpannableStringBuilder(this)
    applySpans(spannable, what, 0, spannable.length, flags)
    return spannable
}

/** Appends text carrying what (one span or an array of spans). */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    applySpans(builder, what, start, builder.length, flags)
    return builder
}

/** Replaces every occurrence of oldValue: by the text the replacement gives, or by the match carrying the spans it gives. */
fun CharSequence.replaceSpan(oldValue: String, ignoreCase: Boolean = false, replacement: (MatchResult) -> Any?): CharSequence =
    replace(oldValue, ignoreCase, false, replacement)

/** Like replaceSpan, for the first occurrence only. */
fun CharSequence.replaceSpanFirst(oldValue: String, ignoreCase: Boolean = false, replacement: (MatchResult) -> Any?): CharSequence =
    replace(oldValue, ignoreCase, true, replacement)

private fun CharSequence.replace(oldValue: String, ignoreCase: Boolean, firstOnly: Boolean, replacement: (MatchResult) -> Any?): CharSequence {
    val regex = if (ignoreCase) Regex(Regex.escape(oldValue), RegexOption.IGNORE_CASE) else Regex(Regex.escape(oldValue))
    val matches = regex.findAll(this).toList().let { if (firstOnly) it.take(1) else it }
    if (matches.isEmpty()) return this
    val builder = SpannableStringBuilder(this)
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val result = replacement(match)) {
            null -> {}
            is CharSequence -> builder.replace(start, end, result)
            else -> applySpans(builder, result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}

private fun applySpans(spannable: Spannable, what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> {}
        is Array<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        is List<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        else -> spannable.setSpan(what, start, end, flags)
    }
}
