/*
 * Binds topic entries into rows of a load-more list. Each row shows the topic name, the cover
 * image and a line with formatted post and user counts. It also has a join button whose background
 * and label switch on isJoin. The load-more footer is replaced with CustomLoadMoreView when the
 * adapter is built.
 */
package com.zalnetor.social.module.socialnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R

class GroupAddListRecyclerAdapter(data: ArrayList<TopicDetailBean>) :
    BaseQuickAdapter<TopicDetailBean, BaseViewHolder>(R.layout.item_recycler_all_group_add, data),
    LoadMoreModule{

    init {
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(helper: BaseViewHolder, item: TopicDetailBean) {
        helper.setText(R.id.tv_name, item.topicName)
        Tools.glideMemberBackground(
            context, helper.getView(R.id.image), item.coverImage
        )

        helper.setText(
            R.id.tv_content,
            String.format(
                context.getString(R.string.social_allgroup_add_content),
                formatNumber(item.postCount), formatNumber(item.userCount)
            )
        )

        helper.setBackgroundResource(
            R.id.tv_join,
            if (item.isJoin) R.drawable.bg_radius48_gray2 else R.drawable.bg_radius48_gray1
        )

        helper.setText(
            R.id.tv_join,
            context.getString(if (item.isJoin) R.string.str_social_exit else R.string.social_join1)
        )

    }
    /**
     * Shortens counts above 10000 into units of 万. For example, 30000 gives 3.0, a whole number,
     * so it shows "3万", while 12345 gives 1.2345, printed with one decimal as "1.2万". Exactly
     * 10000 is not above the limit, so it stays "10000". The one-decimal form uses the default
     * locale's decimal mark.
     */
    private fun formatNumber(number: Int): String {
        return if (number > 10000) {
            val result = number / 10000.0
            if (result % 1 == 0.0) {
                "${result.toInt()}万"
            } else {
                val formattedResult = String.format("%.1f", result)
                "${formattedResult}万"
            }
        } else {
            number.toString()
        }
    }


}
