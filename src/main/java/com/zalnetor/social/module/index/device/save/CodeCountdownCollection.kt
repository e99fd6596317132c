/*
 * Runs the countdown on the code button: disabled at start, each value shown as its label,
 * re-enabled on completion or error.
 */
package com.zalnetor.social.module.index.device.save

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun DeviceSaveNameActivity.collectCodeCountdown() {
    countdownFlow()
        .onStart { disableCodeButton() }
        .onCompletion { enableCodeButtonOnCompletion() }
        .catch {
            handleCodeCountdownError()
        }
        .collect(CountdownCollector(this@collectCodeCountdown))
}
