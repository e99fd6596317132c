/*
 * Shows the paged points history, with each ItemsBean as a row holding a task name picked by
 * BaseApp.isCN, its time and a signed points amount. Implementing LoadMoreModule gives the adapter
 * a load-more footer, whose view is replaced by CustomLoadMoreView.
 */
package com.zalnetor.reward.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.reward.R

class RewardMyIntegralRecyclerAdapter(list: ArrayList<RewardIntegralRecordBean.ItemsBean>) : BaseQuickAdapter<RewardIntegralRecordBean.ItemsBean,BaseViewHolder>(R.layout.item_recycler_reward_integral, list),
    LoadMoreModule {
    init {
        // The ?. leaves the default footer in place if loadMoreModule is null.
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }
    override fun convert(helper: BaseViewHolder, item: RewardIntegralRecordBean.ItemsBean) {
        // The amount is plain string concatenation, so operationType "+" and points 20 give "+20".
        // Only an exact "+" gets the first color; any other value gets the second.
        helper.setText(R.id.tv_title, if (BaseApp.isCN) item.taskName else item.englishName)
            .setText(R.id.tv_time,item.createTime)
            .setText(R.id.tv_integral,item.operationType+item.points)
            .setTextColor(R.id.tv_integral,
                if (item.operationType=="+") Color.parseColor("#F6AD2A")
                else Color.parseColor("#CCCCCC")
            )
    }
}
