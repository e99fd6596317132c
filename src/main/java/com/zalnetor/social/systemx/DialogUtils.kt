/*
 * Checks the permission to draw over other apps and, when it is missing, sends the user to the
 * system settings screen for it. The caller's onActivityResult must pass its results to this
 * object's onActivityResult, so that the block runs once the grant is confirmed.
 */
package com.zalnetor.social.systemx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.R

object DialogUtils {
    const val REQUEST_FLOAT_CODE = 1001
    /**
     * Calls Settings.canDrawOverlays by reflection; result starts as true, so if the lookup or the
     * call throws, the error is only logged and the check reports granted.
     */
    fun commonROMPermissionCheck(context: Context?): Boolean {
        var result = true
        try {
            val clazz: Class<*> = Settings::class.java
            val canDrawOverlays = clazz.getDeclaredMethod(
                "canDrawOverlays",
                Context::class.java
            )
            result = canDrawOverlays.invoke(null, context) as Boolean
        } catch (e: java.lang.Exception) {
            Log.e("ServiceUtils", Log.getStackTraceString(e))
        }
        return result
    }

    /**
     * 悬浮窗权限获取
     */
    fun checkSuspendedWindowPermission(context: Activity, block: () -> Unit?) {
        if (commonROMPermissionCheck(context)) {
            block()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.str_window_permission),
                Toast.LENGTH_SHORT
            ).show()
            val intent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:${context.packageName}")
            // This request code routes the returning result to the REQUEST_FLOAT_CODE branch of
            // onActivityResult below.
            context.startActivityForResult(intent, REQUEST_FLOAT_CODE)
        }
    }


    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        context: Context,
        block: () -> Unit?
    ) {
        when (requestCode) {
            REQUEST_FLOAT_CODE -> {
                // resultCode is ignored; whether access was granted is read from the system again.
                if (commonROMPermissionCheck(context)) {
                    block.invoke()
                } else {
                    KLog.e("测试权限", "悬浮窗权限未获取")
                }
            }
        }
    }

   fun isNull(any: Any?): Boolean{
      return any == null
    }
}
