/*
 * Lists command entries by model in a dialog. A tap on the model text is passed to the single
 * listener set through setItemOnClickData.
 */
package com.zalnetor.social.module.index.device.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.dao.device.CommandsBindingBean
import com.zalnetor.social.R

class DialogCommandRecyclerAdapter(data: ArrayList<CommandsBindingBean.ItemsDTO>) :
    BaseQuickAdapter<CommandsBindingBean.ItemsDTO, BaseViewHolder>(R.layout.item_dialog_device_special, data) {
    private var itemOnClickData: ItemOnClickData? = null

    fun interface ItemOnClickData {
        fun onItemClick(commandsBinding: CommandsBindingBean.ItemsDTO)
    }

    override fun convert(holder: BaseViewHolder, item: CommandsBindingBean.ItemsDTO) {
        val txtStandard = holder.setText(R.id.txt_standard, item.model)
        // The click listener is set on every bind and replaces the one on a reused view. A tap
        // therefore always reports the item bound to that row now.
        txtStandard.getView<TextView>(R.id.txt_standard).setOnClickListener { v: View ->
            KLog.e("返回的数据$item")
            // The listener is read at tap time, so one registered after binding still receives
            // taps. Until one is set, taps are only logged.
            if (itemOnClickData != null) itemOnClickData!!.onItemClick(item)
        }
    }

    fun setItemOnClickData(itemOnClickData: ItemOnClickData) {
        this.itemOnClickData = itemOnClickData
    }
}
