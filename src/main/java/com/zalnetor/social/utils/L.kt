/*
 * Shortcut for Log.e that falls back to a default tag.
 */
package com.zalnetor.social.utils

import android.util.Log

/**
 * Short error-level log for the social screens; the one-argument form logs under the tag "social".
 */
object L {
    private const val TAG = "social"

    fun e(msg: String?) {
        // A null msg is logged as the text "null" rather than failing.
        Log.e(TAG, msg.toString())
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: TAG, msg.toString())
    }
}
