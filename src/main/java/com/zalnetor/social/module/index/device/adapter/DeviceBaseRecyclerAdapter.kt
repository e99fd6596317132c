/*
 * Fills each row of a device list that can load more pages. A row shows the device image, a title
 * as text or a URL image, and the template name. For most types it also shows a connection icon,
 * label and colour. The connected state is worked out on each bind and is also written back to the
 * item.
 */
package com.zalnetor.social.module.index.device.adapter

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.social.R

class DeviceBaseRecyclerAdapter(data: ArrayList<UserItemDevicesBean>) :
    BaseQuickAdapter<UserItemDevicesBean, BaseViewHolder>(R.layout.item_devices_list, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UserItemDevicesBean) {

        // 设备logo
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.image))

        //设备图标
        if (item.title.contains("http")) {
            // A title that contains "http" anywhere is loaded into iv_logo as an image, with the
            // text view hidden. Any other title is shown as plain text.
            holder.setVisible(R.id.tv_title, false)
            holder.setVisible(R.id.iv_logo, true)
            Glide.with(context).load(item.title).into(holder.getView<ImageView>(R.id.iv_logo))
        } else {
            holder.setVisible(R.id.tv_title, true)
            holder.setVisible(R.id.iv_logo, false)
            holder.setText(R.id.tv_title, item.title)
        }

        //设备名称
        holder.setText(R.id.tv_device_name, item.templateName)


        // Types 4 and 5 hide the connection row, so this adapter never sets their
        // connectionStatus.
        if (item.type == 4 || item.type == 5) {
            holder.setVisible(R.id.linearLayout, false)
        } else {
            holder.setVisible(R.id.linearLayout, true)
            var deviceBluetoothAddress = false
            // Type 1 asks the SPP controller whether the device is connected. Every other type
            // counts as connected only when its address equals the one saved under "address" in
            // the "Ble" preferences.
            if (item.type != 1) {
                deviceBluetoothAddress =
                    item.bluetoothAddress.equals(SPUtil.newInstance("Ble").get("address", ""))
            } else {
                deviceBluetoothAddress =
                    SPPBluetooth2Controller.getInstance().isDiyConnected(item.bluetoothAddress);
            }

            Glide.with(context)
                .load(if (deviceBluetoothAddress) R.mipmap.ic_device_connect else R.mipmap.ic_device_disconnect)
                .into(holder.getView<ImageView>(R.id.iv_connect))
            //链接状态
            holder.setText(
                R.id.tv_connect,
                if (deviceBluetoothAddress) context.getString(R.string.aprs_bluetooth_connected) else context.getString(
                    R.string.aprs_bluetooth_has_not_connect
                )
            )
            // This changes the data item itself. The value is set only when a row is bound, so
            // items never bound keep whatever value they had.
            item.connectionStatus = if (deviceBluetoothAddress) 1 else 0

            holder.setTextColor(
                R.id.tv_connect,
                if (deviceBluetoothAddress) Color.parseColor("#ff00caa8") else Color.parseColor("#BCBCBC")
            );
        }


    }
}
