/*
 * Gates app features behind runtime permissions and shows a tip dialog about them. Each FEATURES_
 * code maps, through parallel when blocks, to a permission list, a preference key and two tip
 * strings. When the permissions are missing, the first show call for a feature requests them and
 * shows the request tip. Later calls only show the disabled tip, because the stored flag has been
 * cleared. showHomePermissionGranted uses its own one-time flag to offer a dialog before it
 * requests the home permission set; all flags persist in a private SharedPreferences file.
 */
package com.zalnetor.basic_res.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.dialog.PermissionDialog
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.R

object PermissionsTipsUtils {

    /**
     * Codes passed as type. Every private lookup below switches on them, and any other value
     * yields an empty permission list, key and tip.
     */
    const val FEATURES_SCAN = 1
    const val FEATURES_CAMERA = 2
    const val FEATURES_PHOTO_ALBUM = 3
    const val FEATURES_SAVE_PHOTO = 4
    const val FEATURES_BLU = 5
    const val FEATURES_LOCATING = 6
    const val FEATURES_CAMERA_AND_ALBUM = 7
    const val FEATURES_NOTIFICATION = 8


    /**
     * @param context      上下文
     * @param type         功能类型
     * @param onAllowListener 监听
     */
    fun show(
            context: Context, type: Int,
            onAllowListener: OnAllowListener?,
            isNeedDefaultAllow: Boolean = false
    ) {
        if (!XXPermissions.isGranted(context, permissions(type))) {
            var tip = disableTips(type)
            // The flag reads true until it is first cleared, so only the first unsatisfied call
            // per feature launches the system request; later calls keep the disabled tip.
            if (getBoolean(keyStr(type))) {
                XXPermissions.with(context).permission(permissions(type))
                        .request { permissions, all ->

                            if (all) {
                                // A grant from the request notifies the listener only when
                                // isNeedDefaultAllow is set. With the default false, no callback
                                // comes until a later show call finds the permissions granted.
                                if (isNeedDefaultAllow) {
                                    onAllowListener?.allow()
                                }
                            }
                        }

                // Replaces the disabled tip, so the dialog shown alongside the request explains
                // why it is asked.
                tip = permissionsTips(type)
            }

            // The dialog appears on every unsatisfied call. The flag is cleared right after,
            // before the request result arrives, so the grant or denial does not change what the
            // next call does.
            TipSingleDialog.with(context).setTip(tip).show()
            setBoolean(keyStr(type), false)

        } else {
            onAllowListener?.allow()
        }
    }

    /**
     * @param context      上下文
     * @param type         功能类型
     * @param onAllowListener 监听
     */
    fun show(
            context: Context, type: Int,
            onAllowListener: OnAllowListener?,
            isNeedDefaultAllow: Boolean = false,
            isNeedAllow: Boolean
    ) {
        // Same flow as the overload above, except that isNeedAllow decides whether an already
        // granted call notifies the listener.
        if (!XXPermissions.isGranted(context, permissions(type))) {
            var tip = disableTips(type)
            if (getBoolean(keyStr(type))) {
                XXPermissions.with(context).permission(permissions(type))
                        .request { permissions, all ->

                            if (all) {
                                if (isNeedDefaultAllow) {
                                    onAllowListener?.allow()
                                }
                            }
                        }

                tip = permissionsTips(type)
            }

            TipSingleDialog.with(context).setTip(tip).show()
            setBoolean(keyStr(type), false)

        } else {
            // With isNeedAllow false, a granted call returns without any callback.
            if (isNeedAllow) {
                onAllowListener?.allow()
            }
        }
    }

    //Permissions required by each feature type
    private fun permissions(type: Int): MutableList<String> {
        // Builds a new list on each call. FEATURES_CAMERA_AND_ALBUM is the union of the camera and
        // save-photo entries, and FEATURES_BLU copies whatever PermissionsUtils supplies.
        val list: MutableList<String> = ArrayList()
        when (type) {
            FEATURES_SCAN -> {
                list.add(Manifest.permission.CAMERA)
            }
            FEATURES_CAMERA -> {
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            FEATURES_PHOTO_ALBUM -> list.add(Manifest.permission.READ_MEDIA_IMAGES)
            FEATURES_SAVE_PHOTO -> {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            FEATURES_CAMERA_AND_ALBUM -> {
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            FEATURES_BLU -> {
                list.addAll(PermissionsUtils.getBluetoothPermissions())
            }
            FEATURES_LOCATING -> {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION)
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            FEATURES_NOTIFICATION -> {
                list.add(Manifest.permission.POST_NOTIFICATIONS)
            }

            else -> {
            }
        }
        return list
    }

    //Preference key marking whether the permission may still be requested
    private fun keyStr(type: Int): String {
        // These are the preference names of the per-feature one-time flags. Renaming one makes
        // that feature read the default again, returning it to its first-request state on existing
        // installs.
        return when (type) {
            FEATURES_SCAN -> "ScanPermissions"
            FEATURES_CAMERA -> "CameraPermissions"
            FEATURES_PHOTO_ALBUM -> "PhotoAlbumPermissions"
            FEATURES_SAVE_PHOTO -> "SavePhotoPermissions"
            FEATURES_CAMERA_AND_ALBUM -> "CameraAndAlbumPermissions"
            FEATURES_BLU -> "BluPermissions"
            FEATURES_LOCATING -> "locatingPermissions"
            FEATURES_NOTIFICATION -> "NotificationPermissions"
            else -> ""
        }
    }

    //Tip shown while the permission is being requested
    private fun permissionsTips(type: Int): String {
        // Tips for the first unsatisfied call, shown while the request runs; the strings come from
        // the context returned by Utils.getContext().
        return when (type) {
            FEATURES_SCAN -> Utils.getContext().getString(R.string.str_permissions_tips_scan)
            FEATURES_CAMERA -> Utils.getContext().getString(R.string.str_permissions_tips_camera)
            FEATURES_PHOTO_ALBUM ->
                Utils.getContext().getString(R.string.str_permissions_tips_photo_album)
            FEATURES_SAVE_PHOTO ->
                Utils.getContext().getString(R.string.str_permissions_tips_save_photo)
            FEATURES_BLU -> Utils.getContext().getString(R.string.str_permissions_tips_blu)
            FEATURES_LOCATING ->
                Utils.getContext().getString(R.string.str_permissions_tips_locating)
            FEATURES_CAMERA_AND_ALBUM ->
                Utils.getContext().getString(R.string.str_permissions_tips_camera_and_album)

            FEATURES_NOTIFICATION ->
                Utils.getContext().getString(R.string.str_permissions_tips_notification)

            else -> ""
        }
    }

    //Tip shown when the permission was already requested before
    private fun disableTips(type: Int): String {
        // Tips for every unsatisfied call after the flag has been cleared, when no request is
        // made.
        return when (type) {
            FEATURES_SCAN -> Utils.getContext().getString(R.string.str_disable_tips_scan)
            FEATURES_CAMERA -> Utils.getContext().getString(R.string.str_disable_tips_camera)
            FEATURES_PHOTO_ALBUM ->
                Utils.getContext().getString(R.string.str_disable_tips_photo_album)
            FEATURES_SAVE_PHOTO ->
                Utils.getContext().getString(R.string.str_disable_tips_save_photo)
            FEATURES_BLU -> Utils.getContext().getString(R.string.str_disable_tips_blu)
            FEATURES_LOCATING -> Utils.getContext().getString(R.string.str_disable_tips_locating)
            FEATURES_CAMERA_AND_ALBUM ->
                Utils.getContext().getString(R.string.str_disable_tips_camera_and_album)

            FEATURES_NOTIFICATION ->
                Utils.getContext().getString(R.string.str_disable_tips_notification)

            else -> ""
        }
    }

    /**
     * Permanent memory
     */
    private fun permanentShare(): SharedPreferences {
        // The file is looked up on each access. Edits use apply, which updates the in-memory
        // values at once, so a read right after a write sees the new flag.
        return BaseApp.getInstance().getSharedPreferences("permanentShare", Context.MODE_PRIVATE)
    }

    private fun setBoolean(key: String, value: Boolean) {
        permanentShare().edit().putBoolean(key, value).apply()
    }

    private fun getBoolean(key: String): Boolean {
        // The true default makes a key that was never written mean the request has not happened
        // yet.
        return permanentShare().getBoolean(key, true)
    }

    // 首页请求权限
    fun showHomePermissionGranted(
            activity: Activity,
            isDown: Boolean,
            onAllowHomeListener: OnAllowHomeListener
    ) {

        // HomePermission is cleared before the dialog is shown, so the offer appears only once,
        // whether the user declines or the request is denied.
        if (getBoolean("HomePermission")) {
            setBoolean("HomePermission", false)
            PermissionDialog.with(activity)
                    .setOnClickListener(object : PermissionDialog.OnClickListener {
                        override fun onYes() {
                            XXPermissions.with(activity)
                                    .permission(PermissionsUtils.getHomePermissions())
                                    .request { _, all ->

                                        if (all) {
                                            onAllowHomeListener.allow()
                                        } else {
                                            onAllowHomeListener.no()
                                        }
                                    }
                        }

                        override fun onNo() {
                        }

                    }).show()
        } else {
            // On later calls, no() fires only when isDown is set; otherwise nothing is reported.
            if (isDown) {
                onAllowHomeListener.no()
            }

        }
    }

    /**
     * allow is invoked when the feature's permissions are granted, either already or through the
     * request in show, subject to the flags of each overload.
     */
    interface OnAllowListener {
        fun allow()
    }

    /**
     * allow and no report the outcome of the home request; no is also called on repeat calls when
     * isDown is set.
     */
    interface OnAllowHomeListener {

        fun allow()
        fun no()

    }
}
