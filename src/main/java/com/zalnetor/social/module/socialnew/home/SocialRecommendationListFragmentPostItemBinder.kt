package com.zalnetor.social.module.socialnew.home

import android.view.View
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.databinding.SocialNewCommonItemBinding
import java.lang.reflect.InvocationTargetException

class SocialRecommendationListFragmentPostItemBinder( private val fragment: SocialRecommendationListFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder) {
        // Bind lazily through the generated static bind(View); a failing bind leaves the item unbound
        val binding = (it.viewBinding ?: try {
            (SocialNewCommonItemBinding::class.java.getMethod(
                "bind",
                View::class.java
            )
                .invoke(null, it.itemView) as? SocialNewCommonItemBinding)
                .apply {
                    // Caches the binding on the holder so later binds skip the reflective lookup.
                    it.viewBinding = this
                }
        } catch (e: InvocationTargetException) {
            null
        }) as? SocialNewCommonItemBinding
        binding?.run {
            val model = it.getModel<SocialNewBean.ChildDataBean>()
            this.tvName.text = model.userInfo.username
            // An empty title falls back to the post content.
            this.tvContent.text = model.title.ifEmpty { model.content }
            this.tvLike.text = model.collectionCount.toString()
            this.starButton.apply {
                setIconWh(fragment.con,fragment.con)
                setLiked(model.collection)
                // The listener gets this row's model and binding, so a like updates this row's
                // label and bean only.
                setOnLikeListener(CollectLikeListener(fragment,model,this@run))
            }
            fragment.serListPortrait(
                it.context,
                this.ivPortrait,
                model.userInfo.avatar
            )
            // Only the first media entry becomes the cover. With null or empty media the image
            // view is cleared.
            if (model.media != null && model.media?.isNotEmpty() == true){
                fragment.setCoverPicture(
                    it.context,
                    this.image,
                    model.media!![0]
                )
            } else {
                Glide.with(it.context).clear(this.image)
            }
        }
    }
}
