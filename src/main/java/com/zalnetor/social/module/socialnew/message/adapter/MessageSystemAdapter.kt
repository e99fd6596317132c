/*
 * Binds system notifications into rows that show the content, an unread mark when status is 0 and
 * a relative time from createTime, with a custom footer view for paging.
 */
package com.zalnetor.social.module.socialnew.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_res.dao.MessageSystemBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.social.R

class MessageSystemAdapter(val arrayList: ArrayList<MessageSystemBean>) : BaseQuickAdapter<MessageSystemBean, BaseViewHolder>(R.layout.recycler_item_msg_system,arrayList), LoadMoreModule{

    init {
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(helper: BaseViewHolder, item: MessageSystemBean) {
        //消息是否已读
        helper.setVisible(R.id.image,item.status==0)
        helper.setText(R.id.tv_content, item.content)
        // An empty createTime skips the time update, so getDayOffset only receives non-empty
        // values.
        if (!StringUtils.isEmpty(item.createTime)) {
            val str = DateUtils.getDayOffset(item.createTime)
            helper.setText(R.id.tv_time, str)
            }
        }

}
