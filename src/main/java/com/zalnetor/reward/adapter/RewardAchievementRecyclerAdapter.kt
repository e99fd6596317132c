/*
 * Binds each RewardAchievementBean to an item_recycler_reward_task row. The row shows a title
 * picked by BaseApp.isCN, the description and an action button whose label and background switch
 * on completed. The button is registered for child clicks, so the host's child-click listener
 * receives taps on it.
 */
package com.zalnetor.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean
import com.zalnetor.reward.R

class RewardAchievementRecyclerAdapter(list: ArrayList<RewardAchievementBean>) : BaseQuickAdapter<RewardAchievementBean,BaseViewHolder>(R.layout.item_recycler_reward_task, list) {
    init {
        // Registered for every row, completed or not, so the listener has to check completed
        // itself.
        addChildClickViewIds(R.id.tv_accomplish)
    }

    override fun convert(helper: BaseViewHolder, item: RewardAchievementBean) {
        helper.setText(R.id.tv_title, if (BaseApp.isCN) item.taskName else item.englishName)
            .setText(R.id.tv_content, item.taskDescription)
            .setText(
                R.id.tv_accomplish,
                context.getString(if (item.completed) R.string.str_reward_done else R.string.str_reward_go)
            )
            .setBackgroundResource(
                R.id.tv_accomplish,
                if (item.completed) R.drawable.round_gray_55dp else R.drawable.round_blue_55dp
            )
    }
}
