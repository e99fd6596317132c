/*
 * Holds text, a mutable index and a string list; toString leaves out index.
 */
package com.zalnetor.social.module.socialnew.bean

data class ReportBean(
    val text: String,
    var index: Int,
    val listTextBean: ArrayList<String>,
){
    override fun toString(): String {
        return "ReportBean(text='$text', listTextBean=$listTextBean)"
    }
}
