/*
 * Shows exchangeable trophies as cards with a title picked by BaseApp.isCN, the cost in points,
 * the remaining stock and a rounded image. The exchange button is registered for child clicks, and
 * its background shows whether stock remains.
 */
package com.zalnetor.reward.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.captcha.Utils
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean
import com.zalnetor.reward.R

class RewardShoppingCenterRecyclerAdapter(list: ArrayList<RewardTrophyBean>) : BaseQuickAdapter<RewardTrophyBean,BaseViewHolder>(R.layout.item_recycler_reward_shopping_center, list) {
    init {
        addChildClickViewIds(R.id.tv_exchange)
    }
    /**
     * The button turns grey only when stockQuantity is exactly 0; null or any non-zero value keeps
     * it blue. Clicks still reach the listener in both cases.
     */
    override fun convert(helper: BaseViewHolder, item: RewardTrophyBean) {
        // The points suffix follows BaseApp.isCN like the title. The stock text fills the
        // str_reward_remaining format template with stockQuantity.
        helper.setText(R.id.tv_title, if (BaseApp.isCN) item.title else item.englishTitle)
            .setText(R.id.tv_score, if (BaseApp.isCN) item.requiredPoints.toString() + "积分" else item.requiredPoints.toString()+"points")
            .setText(R.id.tv_balance, String.format(context.getString(R.string.str_reward_remaining), item.stockQuantity))
            .setBackgroundResource(
                R.id.tv_exchange,
                if (item.stockQuantity==null||item.stockQuantity!=0) R.drawable.round_blue_35dp else R.drawable.round_gray_35dp)
        Glide.with(context)
            .load(
                item.image
            )
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Utils.dp2px(context,5f))))
            .into(helper.getView(R.id.image) as ImageView)
    }
}
