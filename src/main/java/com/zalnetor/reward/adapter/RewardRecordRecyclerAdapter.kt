/*
 * Lists redeemed trophies page by page. Each row shows the exchange time, English title, discount
 * code, redemption link, cost in points and the trophy image. Like the points history, it uses
 * LoadMoreModule with CustomLoadMoreView as the footer.
 */
package com.zalnetor.reward.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.captcha.Utils
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.reward.R

class RewardRecordRecyclerAdapter(list: ArrayList<RewardTrophyExchangeBean.ItemsBean>) : BaseQuickAdapter<RewardTrophyExchangeBean.ItemsBean,BaseViewHolder>(R.layout.item_recycler_reward_record, list),
    LoadMoreModule {
    init {
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }
    override fun convert(helper: BaseViewHolder, item: RewardTrophyExchangeBean.ItemsBean) {
        // The code line puts the str_reward_code resource before discountCode. The website line
        // uses str_reward_redemption_website as a format template that receives discountCodeLink.
        helper.setText(R.id.tv_time,item.createTime)
            .setText(R.id.tv_title,item.englishTitle)
            .setText(R.id.tv_cdk, context.getString(R.string.str_reward_code)+item.discountCode)
            .setText(R.id.tv_web, String.format(context.getString(R.string.str_reward_redemption_website), item.discountCodeLink))
            .setText(R.id.tv_integral,item.requiredPoints.toString() + if (BaseApp.isCN) "积分" else "points")
        // Glide cancels any earlier request on this recycled ImageView. The image gets rounded
        // corners of 5dp, converted to pixels by Utils.dp2px.
        Glide.with(context)
            .load(item.image)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Utils.dp2px(context,5f))))
            .into(helper.getView(R.id.image) as ImageView)
    }
}
