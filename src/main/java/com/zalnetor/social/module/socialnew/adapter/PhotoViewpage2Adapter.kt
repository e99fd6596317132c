/*
 * Shows a list of image URLs as pages, loading each string with Glide into the item layout's image
 * view, with no click or load-more handling.
 */
package com.zalnetor.social.module.socialnew.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.social.R

class PhotoViewpage2Adapter (data:ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_viewpage2_photo, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(helper.getView(R.id.image))

    }

}
