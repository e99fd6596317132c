/*
 * Builds the same group row values as the other bean, but its default-group flag is mutable and a
 * default group also hides its checkbox. Checkbox visibility reads the current user's auto group
 * id on each access, and the text colour follows isDefaultgroup.
 */
package com.zalnetor.basic_res.dao.device

import android.graphics.Color
import androidx.databinding.BaseObservable
import com.zalnetor.basic_core.utils.UserUtils

data class PocRadioGroupBean(
    val createTime: Int,
    val creatorUserId: Int,
    val creatorUserName: String,
    val groupIcon: Any,
    val groupId: Int,
    val groupMemNum: Int,
    val groupName: String,
    val groupPasswd: String,
    val groupSeq: Int,
    var isDefaultgroup: Boolean=false,
    var checked: Boolean = false,
    var visibility: Boolean = false
) : BaseObservable(){
    // Neither the user's auto group nor the default group shows a checkbox
    val showCheckBox: Boolean
        get() {
            val useID = UserUtils.getInstance()?.user?.autoGroupId?:0
            // Either match hides the checkbox whatever visibility says; e.g. with no user
            // available useID is 0, so groupId 0 returns false, as does any default group.
            if (useID==groupId||isDefaultgroup){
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
            var color="#767676"
            // Because isDefaultgroup is a var here, the colour follows the flag's value at the
            // moment of each read.
            if (isDefaultgroup){
                color="#000000"
            }
            return Color.parseColor(color)
        }

}
