/*
 * Binds each RewardTaskBean to the same item_recycler_reward_task row as the achievement list. It
 * uses the same title, description and done/go button logic keyed on completed.
 */
package com.zalnetor.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_res.dao.reward.RewardTaskBean
import com.zalnetor.reward.R

class RewardTaskRecyclerAdapter(list: ArrayList<RewardTaskBean>) : BaseQuickAdapter<RewardTaskBean,BaseViewHolder>(R.layout.item_recycler_reward_task, list) {

    init {
        // Taps on tv_accomplish go to the host's child-click listener for every row, including
        // completed ones.
        addChildClickViewIds(R.id.tv_accomplish)
    }

    override fun convert(helper: BaseViewHolder, item: RewardTaskBean) {
        helper.setText(R.id.tv_title,if (BaseApp.isCN) item.taskName else item.englishName)
            .setText(R.id.tv_content,item.taskDescription)
            .setText(R.id.tv_accomplish,
                context.getString(if (item.completed) R.string.str_reward_done else R.string.str_reward_go))
            .setBackgroundResource(R.id.tv_accomplish,
                if (item.completed) R.drawable.round_gray_55dp
                else R.drawable.round_blue_55dp)
    }
}
