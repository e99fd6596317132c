/*
 * Holds one group's record for a data-binding list row and derives display values from it:
 * checkbox visibility, labelled name, ID and code text, and a text colour. Only checkbox
 * visibility reads outside state, the current user's auto group id, and it does so on every
 * access.
 */
package com.zalnetor.basic_res.dao.device

import android.graphics.Color
import androidx.databinding.BaseObservable
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils

data class PocRadioGroup2Bean(
    val createTime: Int,
    val creatorUserId: Int,
    val creatorUserName: String,
    val groupIcon: Any,
    val groupId: Int,
    val groupMemNum: Int,
    val groupName: String,
    val groupPasswd: String,
    val groupSeq: Int,
    val isDefaultgroup: Boolean = false,
    var checked: Boolean = false,
    var visibility: Boolean = false
) : BaseObservable(){
    // The user's auto group never shows a checkbox
    val showCheckBox: Boolean
        get() {
            // Falls back to 0 when no user or auto group id is available, so a group whose groupId
            // is 0 then counts as the auto group and hides its checkbox.
            val useID = UserUtils.getInstance()?.user?.autoGroupId?:0
           // Writes an error-level log line on every read of this property.
           KLog.e("当前的默认群$useID $groupId  ${useID==groupId}")
            if (useID==groupId){
                return false
            }else{
                return visibility
            }
        }

    val groupNameText: String
        get() {
            return "群昵称:$groupName"
        }

    val groupIDText: String
        get() {
            return "ID:$groupId"
        }

    val groupCodeText: String
        get() {
            return "CODE:$groupPasswd"
        }

    val textColor: Int
        get() {
            // Grey by default; a default group gets black instead, e.g. isDefaultgroup true yields
            // #000000.
            var color="#767676"
            if (isDefaultgroup){
                color="#000000"
            }
            return Color.parseColor(color)
        }

}
