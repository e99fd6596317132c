/*
 * Holds the state of a device-naming dialog for data binding: text, hint, length limit and
 * counter. It also supplies binding instructions that depend on the device type.
 */
package com.zalnetor.social.module.index.device.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class DeviceSaveNameEntity(
     var text: String? = null,
     var hint: String? = null,
     val maxLength: Int = 10,
     @field:Bindable
    var lengthStr : String = "0/$maxLength",
     var isBinding : Boolean = false,
    var type : Int = 0,
) : BaseObservable() {

    fun getTextContent(): String {
        // Type 5 gets a fourth line about teaming up with friends. Every other type gets only the
        // first three lines.
        return if (type==5) {
            """
                1.点击“确认”按钮绑定设备，设备将自动进入设备管理群
                2.设备管理群对账户绑定的所有公网对讲机设备进行管理
                3.所有在设备管理群的公网对讲机设备可随时随地进行全国(5000km)范围内的对讲
                4.可通过快速组队或者APP群组组队，与好友进行对讲
                """.trimIndent()
        } else {
            """
                1.点击“确认”按钮绑定设备，设备将自动进入设备管理群
                2.设备管理群对账户绑定的所有公网对讲机设备进行管理
                3.所有在设备管理群的公网对讲机设备可随时随地进行全国(5000km)范围内的对讲
                """.trimIndent()
        }
    }
}
