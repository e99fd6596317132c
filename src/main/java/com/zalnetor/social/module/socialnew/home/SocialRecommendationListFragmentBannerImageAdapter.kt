package com.zalnetor.social.module.socialnew.home

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalnetor.basic_res.dao.BannerListBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class SocialRecommendationListFragmentBannerImageAdapter(list: MutableList<BannerListBean>?) :
    BannerImageAdapter<BannerListBean>(list) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerListBean,
        position: Int,
        size: Int,
    ) {
        // Glide is scoped to the holder's view, and each banner image gets corners rounded by a
        // radius of 30 pixels.
        Glide.with(holder.itemView)
            .load(data.img)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(holder.imageView)
    }
}
