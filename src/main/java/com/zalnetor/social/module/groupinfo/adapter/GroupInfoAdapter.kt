/*
 * Binds group member entries to list rows. An entry whose user name equals the localized delete or
 * add label is drawn as a plain action icon with no status badge. Any other entry is a member: its
 * avatar goes through the shared member loader, and its badge shows only when it has joined the
 * group.
 */
package com.zalnetor.social.module.groupinfo.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.entity.GroupInfoEntity

/**
 * @description 群组信息适配器
 */
class GroupInfoAdapter(entityList: ArrayList<GroupInfoEntity>) : BaseQuickAdapter<GroupInfoEntity, BaseViewHolder>(R.layout.social_group_info_item, entityList) {

    override fun convert(helper: BaseViewHolder, item: GroupInfoEntity) {
        if (context.getString(R.string.social_delete) == item.userName || context.getString(R.string.social_add) == item.userName) {
            Glide.with(context).load(item.imageUri).into(helper.getView<ImageView>(R.id.iv))
            helper.setGone(R.id.iv_status, true)
        } else {
            // Status 1 selects the first badge drawable; any other value, including 0, selects the
            // second.
            helper.setImageResource(R.id.iv_status, if (item.status == 1) R.drawable.icon_member_status1 else R.drawable.icon_member_status2)
            Tools.glideMemberBackground(context, helper.getView<ImageView>(R.id.iv), item.imageUri)
            helper.setVisible(R.id.iv_status, item.isJoinGroup)
        }
        helper.setText(R.id.tv_name, item.userName)
    }
}
