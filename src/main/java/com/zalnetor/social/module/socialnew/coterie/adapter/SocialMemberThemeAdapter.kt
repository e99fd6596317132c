/*
 * Binds each OutdoorTagBean into new_outdoor_item, showing its name in tv_name and loading its url
 * into iv_avatar. A url containing "http" goes straight to Glide, which falls back to the default
 * avatar on error; any other value, including one StringUtils reports as empty, is passed to
 * Tools.glideMemberBackground.
 */
package com.zalnetor.social.module.socialnew.coterie.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean

class SocialMemberThemeAdapter : BaseQuickAdapter<OutdoorTagBean, BaseViewHolder>(R.layout.new_outdoor_item) {

    override fun convert(helper: BaseViewHolder, item: OutdoorTagBean) {
        if (!StringUtils.isEmpty(item.url)) {
            if (item.url.contains("http")) {
                Glide.with(context).load(item.url)
                    .error(R.mipmap.ic_default_avatar)
                    .into(helper.getView<ImageView>(R.id.iv_avatar))
            } else {
                Tools.glideMemberBackground(context, helper.getView(R.id.iv_avatar), item.url)
            }
        } else {
            Tools.glideMemberBackground(context, helper.getView(R.id.iv_avatar), item.url)
        }
        helper.setText(R.id.tv_name, item.name)
    }
}
