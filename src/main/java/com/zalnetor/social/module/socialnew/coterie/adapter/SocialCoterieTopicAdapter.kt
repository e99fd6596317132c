/*
 * BaseQuickAdapter that inflates social_topic_item for each DiscussDetailBean. In convert it
 * writes only the item's title into tv_topic; no other field is shown.
 */
package com.zalnetor.social.module.socialnew.coterie.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_res.dao.DiscussDetailBean
import com.zalnetor.social.R

/**
 * The coterie's discussion topics as a row of titles.
 */
class SocialCoterieTopicAdapter : BaseQuickAdapter<DiscussDetailBean, BaseViewHolder>(R.layout.social_topic_item) {

    override fun convert(helper: BaseViewHolder, item: DiscussDetailBean) {
        helper.setText(R.id.tv_topic, item.title)
    }
}
