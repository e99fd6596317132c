/*
 * Runs coroutine-based tickers bound to an Activity or Fragment lifecycleScope: an open-ended
 * elapsed-time timer and two one-second countdowns. Each builds a cold flow, calls start with the
 * launching scope before the first value, and passes each value to a callback. Because
 * onCompletion sits before catch, end runs whether the flow finishes, fails or is cancelled.
 * Errors are logged and swallowed.
 */
package com.zalnetor.basic_core.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Never finishes by itself; it stops only when the returned Job is cancelled or the lifecycleScope
 * ends, and end still runs then.
 */
fun AppCompatActivity.timer(
    interval: Long = 1000L,
    start: CoroutineScope.() -> Unit = {},
    tick: (String) -> Unit,
    end: () -> Unit = {}
): Job {
    return lifecycleScope.launch {
        var time: Long = 0L
        // Emits the elapsed time as hh:mm:ss once per interval
        flow {
            while (true) {
                delay(interval)
                // Adds the nominal interval, not measured wall time, so after 3,661 ticks of 1000
                // ms it emits 01:01:01.
                time += interval
                emit(formatTime(time))
            }
        }
            .onStart { start(this@launch) }
            .onCompletion { end() }
            .catch {
                KLog.e("Unkown Error")
            }
            .collect { tick.invoke(it) }
    }
}

fun AppCompatActivity.countDown(
    time: Int = 60,
    start: CoroutineScope.() -> Unit,
    next: (String) -> Unit,
    end: () -> Unit
) {
    lifecycleScope.launch {
        flow {
            // Emits time+1 values, the first one second after start: 60 gives 60 down to 0 over 61
            // seconds.
            for (second in time downTo 0) {
                delay(1000)
                emit(second)
            }
        }
            .onStart { start(this@launch) }
            .onCompletion { end() }
            .catch {
                KLog.e("Unkown Error")
            }
            .collect { next(it.toString()) }
    }
}

fun Fragment.countDown(
    time: Int = 60,
    start: CoroutineScope.() -> Unit,
    next: (String) -> Unit,
    end: () -> Unit,
) {
    lifecycleScope.launch {
        flow {
            for (second in time downTo 0) {
                delay(1000)
                emit(second)
            }
        }
            .onStart { start(this@launch) }
            .onCompletion { end() }
            .catch {
                KLog.e("Unkown Error")
            }
            .collect { next(it.toString()) }
    }
}

private fun formatTime(ms: Long): String {
    val second = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
    val minute = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
    // Hours are not wrapped, so 90,000,000 ms formats as 25:00:00.
    val hour = TimeUnit.MILLISECONDS.toHours(ms)
    return String.format("%02d:%02d:%02d", hour, minute, second)
}
