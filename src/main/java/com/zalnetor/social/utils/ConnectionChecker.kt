/*
 * Polls the connection state every five seconds on the main thread until the client is online or
 * three checks have failed, reporting through the three callbacks. startChecking sets up a
 * main-looper Handler, and scheduleNextCheck posts one delayed check that posts itself again.
 * stopChecking cancels pending posts and resets the counters, and isChecking stops a second start
 * from running a parallel loop.
 */
package com.zalnetor.social.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.soldera.protobuf.data.HeartBeatControl
import com.zalnetor.soldera.pttmanager.PTTClient

class ConnectionChecker(
    private val updateUI: (Boolean) -> Unit,
    private val oneFailed: () -> Unit,
    private val showFailedMessage: () -> Unit
) {

    private var isChecking = false
    private var retryCount = 0
    private var handler: Handler? = null

    /**
     * Does nothing without a context or the granted home permissions, and does nothing while a
     * loop is already running.
     */
    fun startChecking(mContext: Context?) {
        if (mContext == null || !XXPermissions.isGranted(
                mContext,
                PermissionsUtils.getHomePermissions()
            )
        ) {
            KLog.e("没同意权限或者context为null,不执行下面的")
            return
        }

        if (isChecking) return

        isChecking = true
        retryCount = 0
        handler = Handler(Looper.getMainLooper())

        scheduleNextCheck()
    }

    fun stopChecking() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        isChecking = false
        retryCount = 0
    }

    private fun scheduleNextCheck() {
        handler?.postDelayed({
            val isValid = HeartBeatControl.isSessionKeyValid()
            // Counting as online needs both a valid session key and a connected proxy.
            val isOnline = isValid && PTTClient.getInstance().isProxyConnected

            KLog.e("执行了循环查询心跳")

            if (isOnline) {
                updateUI(true)
                stopChecking()
            } else {
                // The first failure calls oneFailed and the second calls updateUI(false). The
                // third shows the failure message and ends the loop, so giving up happens at the
                // third check, about 15 seconds after start.
                retryCount++
                when {
                    retryCount == 1 -> {
                        oneFailed()
                    }

                    retryCount == 2 -> {
                        updateUI(false)
                    }

                    retryCount >= 3 -> {
                        showFailedMessage()
                        stopChecking()
                        return@postDelayed  // 不再继续调度
                    }
                }
                scheduleNextCheck()
            }
        }, 5000)
    }

}
