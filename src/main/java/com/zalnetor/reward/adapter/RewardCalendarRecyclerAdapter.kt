/*
 * Renders each check-in day of a RewardCheckInBean as a calendar cell. The cell shows a shortened
 * date and the bonus points, with a background that marks whether that day is checked in.
 */
package com.zalnetor.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean
import com.zalnetor.reward.R

class RewardCalendarRecyclerAdapter(list: ArrayList<RewardCheckInBean.CheckInJoinsBean>) : BaseQuickAdapter<RewardCheckInBean.CheckInJoinsBean,BaseViewHolder>(R.layout.item_recycler_reward_calendar, list) {

    override fun convert(helper: BaseViewHolder, item: RewardCheckInBean.CheckInJoinsBean) {
        // substring(5) drops the first five characters of date and throws if date is shorter than
        // five characters.
        helper.setText(R.id.tv_calendar,item.date.substring(5))
            .setText(R.id.tv_content,"+"+item.bonusPoints)
            .setBackgroundResource(R.id.tv_content,
                if (item.checkIn) R.drawable.bg_sign_in1
                else R.drawable.bg_sign_in2)
    }
}
