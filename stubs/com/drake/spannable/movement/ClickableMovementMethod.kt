// Stand-in for spannable's ClickableMovementMethod (com.drake.spannable, not served): lets a
// TextView's clickable spans receive taps.
package com.drake.spannable.movement

import android.text.method.LinkMovementMethod

class ClickableMovementMethod : LinkMovementMethod() {
    companion object {
        private val sInstance by lazy { ClickableMovementMethod() }

        @JvmStatic
        fun getInstance(): ClickableMovementMethod = sInstance
    }
}
