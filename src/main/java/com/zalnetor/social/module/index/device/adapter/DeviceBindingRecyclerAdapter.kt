/*
 * Shows each bindable device as a row with its product image, loaded through Glide from
 * item.image, and its name. It keeps no state beyond the list it was given.
 */
package com.zalnetor.social.module.index.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.social.R

class DeviceBindingRecyclerAdapter(data: ArrayList<DeviceDetailsBean>) :
    BaseQuickAdapter<DeviceDetailsBean, BaseViewHolder>(R.layout.item_binding_device, data) {
    override fun convert(holder: BaseViewHolder, item: DeviceDetailsBean) {
        // 产品图
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.image))
        holder.setText(R.id.tv_device_name, item.name)
    }
}
