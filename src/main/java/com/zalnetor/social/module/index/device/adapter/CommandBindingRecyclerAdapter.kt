/*
 * Binds each command entry's brand and model into a row with a side-swipe menu. The adapter-wide
 * isSwipeEnable flag decides whether that menu can be swiped open.
 */
package com.zalnetor.social.module.index.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.zalnetor.basic_res.dao.device.CommandsBindingBean
import com.zalnetor.social.R

class CommandBindingRecyclerAdapter(data: ArrayList<CommandsBindingBean.ItemsDTO>) : BaseQuickAdapter<CommandsBindingBean.ItemsDTO,
        BaseViewHolder>(R.layout.item_command_binding, data) {
    /**
     * convert reads this on every bind. After changing it, rows already on screen keep the old
     * setting until they are bound again.
     */
    var isSwipeEnable = true

    override fun convert(holder: BaseViewHolder, item: CommandsBindingBean.ItemsDTO) {
        holder.setText(R.id.tv_brand_model, item.brand)
            .setText(R.id.tv_frequency, item.model)
        val swipeMenuLayout: SwipeMenuLayout = holder.getView(R.id.swipeMenuLayout)
        swipeMenuLayout.isSwipeEnable = isSwipeEnable//是否开启侧滑功能
    }
}
