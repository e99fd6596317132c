/*
 * Shows a list of friend-circle image beans as rows of social_info_item, with Glide loading each
 * bean's image into the row's ImageView.
 */
package com.zalnetor.social.module.socialnew.info

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_res.dao.FriendInfoBean
import com.zalnetor.social.R

class InfoAdapter(data: ArrayList<FriendInfoBean.FriendCircleImagesBean>) :
    BaseQuickAdapter<FriendInfoBean.FriendCircleImagesBean, BaseViewHolder>(R.layout.social_info_item, data) {
    /**
     * BaseQuickAdapter calls this for each row it binds, passing that position's bean.
     */
    override fun convert(helper: BaseViewHolder, item: FriendInfoBean.FriendCircleImagesBean) {
        // centerCrop scales the image to cover the whole ImageView and trims the overflow, so
        // images of any aspect ratio fill the same frame.
        Glide.with(context).load(item.image).apply(RequestOptions().centerCrop()).into(helper.getView<ImageView>(R.id.iv))
    }
}
