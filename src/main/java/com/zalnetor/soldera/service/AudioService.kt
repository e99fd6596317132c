/*
 * Foreground service that keeps the audio channel alive. onCreate first shows the audio
 * notification, then initialises the media session and the Bluetooth SPP controller. If either
 * throws, including a native library load failure, the service stops itself. onDestroy releases
 * both and removes the notification, and removing the app's task also ends the service. The
 * companion helpers start and stop it only when RECORD_AUDIO is granted.
 */
package com.zalnetor.soldera.service

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.controller.wc.WeChatNotificationMgr

/*
描述： 音频通道服务
 */
class AudioService : Service() {

    override fun onCreate() {
        super.onCreate()
        KLog.e(TAG, "AudioService onCreate - 准备启动前台服务")
        
        // 1. 立即显示前台通知（维持后台生存权）
        WeChatNotificationMgr.showAudioNotification(this)
        
        try {
            // 2. 尝试初始化音频会话
            // 如果 .so 库加载失败，这里会直接抛出异常，必须在这里拦住
            KLog.i(TAG, "调用 SoldeRaMediaSession.initial()")
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch below.
            // Without that catch, a missing or mismatched native library would crash the process.
            SoldeRaMediaSession.initial(this)
            
            KLog.i(TAG, "初始化 SPPBluetooth2Controller")
            SPPBluetooth2Controller.getInstance().init(this)
            // A successful start returns here, so the stopSelf path below runs only after a caught
            // failure.
            return
        } catch (e: UnsatisfiedLinkError) {
            // 捕获 .so 缺失或版本不匹配错误
            KLog.e(TAG, "严重错误：.so 库加载失败，架构不兼容或文件丢失: ${e.message}")
        } catch (e: Exception) {
            KLog.e(TAG, "AudioService 初始化发生未知异常: ${e.message}")
            e.printStackTrace()
        }

        // 3. 报错就直接停止服务，防止出现“僵尸服务”
        KLog.e(TAG, "初始化失败，正在停止 AudioService 以免产生误导...")
        stopSelf()
    }

    override fun onDestroy() {
        KLog.e(TAG, "AudioService onDestroy - 释放资源")
        try {
            KLog.i(TAG, "调用 SoldeRaMediaSession.unloadLibrary()")
            // The unload is wrapped so that if it throws, Bluetooth cleanup and notification
            // removal still run.
            SoldeRaMediaSession.unloadLibrary()
        } catch (e: Exception) {
            KLog.e(TAG, "SoldeRaMediaSession 释放失败: ${e.message}")
        }
        SPPBluetooth2Controller.getInstance().onDestroy(this)
        // Passing true also removes the foreground notification.
        stopForeground(true)
        WeChatNotificationMgr.cancelServiceAudio(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system does not recreate the service after killing it until
        // something starts it again.
        return START_NOT_STICKY
    }

    /**
     * Swiping the app's task away stops the service and removes its notification.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopForeground(true)
        WeChatNotificationMgr.cancelServiceAudio(this)
        stopSelf()
    }

    companion object {
        private const val TAG = "AudioService"
        fun startAudioService(context: Context) {
            if (XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                val service = Intent(context, AudioService::class.java)
                // From Android O, a service started from the background must be started with
                // startForegroundService. On older versions a plain startService is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service)
                } else {
                    context.startService(service)
                }
            }
        }

        fun stopAudioService(context: Context) {
            // Stopping is also gated on RECORD_AUDIO, so if the permission was revoked after the
            // service started, this call does nothing.
            if (XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                val service = Intent(context, AudioService::class.java)
                context.stopService(service)
            }
        }
    }
}
