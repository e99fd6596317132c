/*
 * Runs a foreground service that owns a floating overlay window, driven by the two LiveData flags
 * in ViewModleMain. The companion starts or stops the service only when audio recording is granted
 * and, above API 33, the connected-device foreground-service permission too. onCreate subscribes
 * to the flags: isShowSuspendWindow adds or removes the overlay, and isVisible shows or hides it
 * after filling its text from shared storage. Because isVisible only acts on a view that already
 * exists, it takes effect only after isShowSuspendWindow has been set to true.
 */
package com.zalnetor.social.systemx

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleService
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.StartForegroundUtils
import com.zalnetor.social.R

class SuspendwindowService : LifecycleService() {

    companion object {

        /**
         * 启动悬浮窗service
         */
        fun startSuspendWindowService(activity: Activity) {
            // RECORD_AUDIO is required on every version; the second permission is checked only
            // above TIRAMISU and counts as granted below it.
            val permissionIsGranted0 = XXPermissions.isGranted(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
            val permissionIsGranted1 =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    XXPermissions.isGranted(
                        activity,
                        Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE
                    )
                }
            if (permissionIsGranted0 && permissionIsGranted1) {//检查权限是否获取
                val serviceIntent = Intent(activity, SuspendwindowService::class.java)
                // From API 26, startForegroundService obliges the service to call startForeground
                // soon, which onStartCommand does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(serviceIntent)
                } else {
                    activity.startService(serviceIntent)
                }
            }

        }

        /**
         * 停止悬浮窗service
         */
        fun stopSuspendWindowService(activity: Activity) {

            val permissionIsGranted0 = XXPermissions.isGranted(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
            val permissionIsGranted1 =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    XXPermissions.isGranted(
                        activity,
                        Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE
                    )
                }
            // Stopping uses the same permission gate as starting, so if either permission was
            // revoked meanwhile, the service is not stopped here.
            if (permissionIsGranted0 && permissionIsGranted1) {//检查权限是否获取
                KLog.e("对话框服务停止")
                activity.stopService(Intent(activity, SuspendwindowService::class.java))
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        initObserve()
    }


    override fun onDestroy() {
        // windowToken is non-null only while the view is attached, so removal is skipped if
        // showWindow never ran or the overlay is already gone.
        if (::windowManager.isInitialized && floatRootView?.windowToken != null) {
            windowManager.removeView(floatRootView)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {

            val appNameWelcome = getString(R.string.str_welcome_app_name)
            val appName = getString(R.string.app_name)
            val welcome_app_name = String.format(appNameWelcome, appName)
            // Promotes the service to the foreground with a notification whose text is the welcome
            // string formatted with the app name; any failure is only printed and the service
            // keeps running.
            StartForegroundUtils.startForeground(
                452, this,
                "com.zalnetor.social.systemx",
                "SuspendwindowService", welcome_app_name
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    private var floatRootView: View? = null//悬浮窗View
    private lateinit var windowManager: WindowManager


    private fun initObserve() {
        with(ViewModleMain) {
            // Observers are bound to the service's lifecycle, so they are removed when the service
            // is destroyed.
            isVisible.observe(this@SuspendwindowService) {
                // The text is refreshed from the "AllDialogString" entry each time the flag turns
                // true, before the view is made visible.
                if (it) floatRootView?.findViewById<TextView>(R.id.tv_name)?.text =
                    SharedUtils.getString("AllDialogString")
                floatRootView?.visibility = if (it) View.VISIBLE else View.GONE
            }
            isShowSuspendWindow.observe(this@SuspendwindowService) {
                if (it) {
                    showWindow()
                } else {
                    // These guards make a false value at startup, or a repeated false, do nothing
                    // instead of removing a view that is not attached.
                    if (DialogUtils.isNull(floatRootView)) {
                        return@observe
                    }
                    if (DialogUtils.isNull(floatRootView?.windowToken)) {
                        return@observe
                    }
                    if (DialogUtils.isNull(windowManager)) {
                        return@observe
                    }
                    windowManager.removeView(floatRootView)
                }
            }
        }
    }

    private fun showWindow() {
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val param = WindowManager.LayoutParams()
        param.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY // Android 8.0 后的
            else WindowManager.LayoutParams.TYPE_PHONE // Android 7.1 以前
        param.format = PixelFormat.RGBA_8888
        // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it;
        // NOT_FOCUSABLE leaves key input with the app underneath.
        param.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE


        // 设置悬浮窗口长宽数据
        param.width = WindowManager.LayoutParams.WRAP_CONTENT
        param.height = WindowManager.LayoutParams.WRAP_CONTENT
        param.gravity = Gravity.CENTER
        floatRootView =
            LayoutInflater.from(this).inflate(R.layout.global_popup_text_dialog, null)

        val ivRoleGif = floatRootView?.findViewById<ImageView>(R.id.iv_gif)
        ivRoleGif?.let {
            Glide.with(this)
                .asGif()
                .load(R.drawable.global_speech_dialog_gif)
                .into(ivRoleGif)
        }
        // Closing only hides the view; it stays attached until isShowSuspendWindow turns false or
        // the service is destroyed.
        floatRootView?.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener { floatRootView?.visibility = View.GONE }
        windowManager.addView(floatRootView, param)
        // The view is added hidden and appears only when isVisible next emits true.
        floatRootView?.visibility = View.GONE
    }


}
