/*
 * Builds the permission rows and handles a tap on a row. getData checks each group's grant state
 * with XXPermissions, and adds only the groups that the running Android version supports. When a
 * row is tapped, permissionStart shows only the row's text if the group is granted. Otherwise it
 * offers to request the group. If that request is denied with "do not ask again", a second dialog
 * can send the user to the system permission page.
 */
package com.zalnetor.mine.module.permissions

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import androidx.databinding.BaseObservable
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.retrofit.MineRepository
import com.zalnetor.mine.R

class PermissionsVM(application: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(application, repository) {

    @SuppressLint("InlinedApi")
    fun getData(context: Context): ArrayList<PermissionBean> {
        val list = arrayListOf<PermissionBean>()
        // API 33 and above only: adds the notification and exact-alarm rows. On API 33 the list
        // has 6 rows; on API 31–32 it has 4; below 31 it has 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(
                PermissionBean(
                    context.getString(R.string.permission_notification_title),
                    context.getString(R.string.permission_notification_content),
                    arrayListOf(Permission.POST_NOTIFICATIONS),
                    XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS)
                )
            )
            list.add(
                PermissionBean(
                    context.getString(R.string.permission_reminder_alarms_title),
                    context.getString(R.string.permission_reminder_alarms_content),
                    arrayListOf(Permission.SCHEDULE_EXACT_ALARM),
                    XXPermissions.isGranted(context, Permission.SCHEDULE_EXACT_ALARM)
                )
            )
        }
        // The Bluetooth group exists from API 31. Its three permissions share one row and one
        // isGranted call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(
                PermissionBean(
                    context.getString(R.string.permission_bluetooth_title),
                    context.getString(R.string.permission_bluetooth_content),
                    arrayListOf(
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_ADVERTISE,
                        Permission.BLUETOOTH_CONNECT
                    ),
                    XXPermissions.isGranted(
                        context, Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_CONNECT
                    )
                )
            )
        }
        // The microphone, phone and location rows are added on every version, after any
        // version-gated rows.
        list.add(
            PermissionBean(
                context.getString(R.string.permission_microphone_title),
                context.getString(R.string.permission_microphone_content),
                arrayListOf(Permission.RECORD_AUDIO),
                XXPermissions.isGranted(context, Permission.RECORD_AUDIO)
            )
        )
        list.add(
            PermissionBean(
                context.getString(R.string.permission_phone_title),
                context.getString(R.string.permission_phone_content),
                arrayListOf(Permission.READ_PHONE_STATE),
                XXPermissions.isGranted(context, Permission.READ_PHONE_STATE)
            )
        )
        // Fine and coarse location are listed, checked and requested together as one row.
        list.add(
            PermissionBean(
                context.getString(R.string.permission_location_title),
                context.getString(R.string.permission_location_content),
                arrayListOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION),
                XXPermissions.isGranted(
                    context, Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            )
        )

        return list
    }

    /**
     * The data argument is the row's permission list, and it is requested as a whole. The content
     * text is reused for the dialog and later to identify the Bluetooth row.
     */
    fun permissionStart(
        context: Context,
        isGranted: Boolean,
        content: String,
        data: ArrayList<String>
    ) {
        // A granted row gets a single-button tip and no request.
        if (isGranted) {
            TipSingleDialog.with(context).setTip(content).show()
        } else {
            TipDialog.with(context).setTip(content)
                .setYes(context.getString(R.string.permission_apply))
                .setNo(context.getString(R.string.mine_confirm))
                .setOnClickListener(object : TipDialog.OnClickListener {
                    // The "apply" button starts the request. noClick is empty, so the other button
                    // only dismisses.
                    override fun yesClick(anyLayer: Layer, v: View) {
                        permission(context, data, content)
                    }

                    override fun noClick(anyLayer: Layer, v: View) {
                    }
                }).show()
        }

    }

    /**
     * 请求权限
     */
    private fun permission(context: Context, data: ArrayList<String>, content: String) {
        // Every permission in data is requested in one call, so one dialog flow covers the whole
        // group.
        XXPermissions.with(context)
            // 申请多个权限
            .permission(data)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant is only logged. The row's mark updates through the
                    // Activity's onResume, not here.
                    if (!allGranted) {
                        KLog.e("获取部分权限成功，但部分权限未正常授予")
                        return
                    }

                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // Nothing follows a plain denial. The settings prompt appears only when the
                    // system will no longer show the request dialog.
                    if (doNotAskAgain) {
                        TipDialog.with(context).setTip(
                            context.getString(R.string.permission_reject_tip)
                        ).setOnClickListener(object : TipDialog.OnClickListener {
                            override fun yesClick(anyLayer: Layer, v: View) {
                                // Identifies the Bluetooth row by comparing its content with the
                                // Bluetooth string resource. For that row, this repeats the tip
                                // instead of opening the permission page; every other row opens
                                // the settings page for the denied permissions.
                                if (content == context.getString(R.string.permission_bluetooth_content)) {
                                    TipSingleDialog.with(context).setTip(content).show()
                                } else {
                                    XXPermissions.startPermissionActivity(context, permissions)
                                }
                            }

                            override fun noClick(anyLayer: Layer, v: View) {

                            }
                        }).show()

                    }
                }
            })

    }

    /**
     * One row of the list. The permission list is passed straight to XXPermissions.permission, and
     * isGranted is fixed when the bean is built.
     */
    data class PermissionBean(
        val name: String?,
        val content: String,
        val permission: ArrayList<String>,
        val isGranted: Boolean
    ) : BaseObservable() {

        /**
         * Derived on each read from isGranted: a tick when granted, a cross otherwise. It is
         * outside the constructor, so data-class equality ignores it.
         */
        val image: Int
            get() {
                return if (isGranted) R.drawable.icon_tick else R.drawable.icon_cross
            }
    }
}
