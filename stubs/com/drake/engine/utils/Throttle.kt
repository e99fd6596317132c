// Stand-in for Engine's throttled click (com.drake.engine.utils, not served): clicks closer together
// than the interval run the block once.
package com.drake.engine.utils

import android.os.SystemClock
import android.view.View
import java.util.concurrent.TimeUnit

fun View.throttleClick(interval: Long = 500, unit: TimeUnit = TimeUnit.MILLISECONDS, block: View.() -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= unit.toMillis(interval)) {
            last = now
            block()
        }
    }
}
