/*
 * Suspend lambda run after the avatar file upload returns a response body. It logs the body,
 * parses it with Gson into an upload bean and, on the success code, asks the groups manager to set
 * the group avatar to the returned path. Only when that call reports true does the view model's
 * modifyGroupAvatar take over.
 */
package com.zalnetor.social.module.groupinfo

import com.google.gson.Gson
import com.zalnetor.basic_res.R
import com.zalnetor.soldera.chatnew.bean.OkHttpUploadBean
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.ToastUtil
import com.zenbeza.tracer.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses the upload response and, when the upload succeeded, sets the new
 * group avatar; a response with any other code is reported as an error.
 */
internal class GroupInfoVMAvatarUploadSucceededTask(
    private val vm: GroupInfoVM,
    private val result: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Tracer.w(vm.TAG, "result = $result")
            // Gson gives null for a null or empty body, and the let below then skips all work.
            val uploadBean: OkHttpUploadBean? =
                Gson().fromJson(result, OkHttpUploadBean::class.java)
            uploadBean?.let {
                // Code "1" means success; any other code is reported as an error.
                if (it.code == "1") {
                    // The next call needs dataObs to hold a group and converts its gid to Int; an
                    // empty dataObs throws and ends in the catch, which dismisses the dialog.
                    Tracer.w(vm.TAG, "=>成功上传了头像:path = ${it.data}")
                    //修改了头像
                    val isSuccess = PTTClient.getInstance().groupsManager()
                        .userModifyGroupAvatar(vm.dataObs.get()!!.gid.toInt(), it.data)
                    // The avatar is applied locally only when the server accepts the change;
                    // otherwise the dialog is dismissed (userModifyGroupAvatar shows the error).
                    if (isSuccess) {
                        vm.modifyGroupAvatar(it.data)
                    } else {
                        withContext(Dispatchers.Main) {
                            vm.dismissDialog()
                        }
                    }
                } else {
                    // Unlike the success path, the error path switches to the main dispatcher
                    // before touching UI.
                    withContext(Dispatchers.Main) {
                        vm.dismissDialog()
                        Tracer.w(vm.TAG, "上传头像失败error=${it.code} message = ${it.message}")
                        ToastUtil.showToast(R.string.settings_upload_pic_error)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches malformed JSON as well as failures from the calls above.
            vm.dismissDialog()
            // The exception is only printed; this path shows no toast.
            e.printStackTrace()
        }
    }
}
