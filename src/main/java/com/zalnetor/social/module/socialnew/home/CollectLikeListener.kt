/*
 * Reacts to like-button toggles on a post: each toggle reports to SocialHomeControllerVM via
 * changeLike, then updates the bean's collectionCount and collection flag and rewrites tvLike,
 * whose text serves as the base count.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.databinding.SocialNewCommonItemBinding
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener

class CollectLikeListener(
    private val fragment: SocialRecommendationListFragment,
    private val childData: SocialNewBean.ChildDataBean,
    private val binding: SocialNewCommonItemBinding
) :
    OnLikeListener {

    override fun liked(likeButton: LikeButton) {
        val vm = fragment.viewModel as SocialHomeControllerVM
        vm.changeLike(true,childData.id!!,childData.userInfo.uid!!)
        // A zero count jumps to 1 without reading tvLike; otherwise the shown number plus one is
        // used, e.g. "7" gives 8.
        childData.collectionCount = if (childData.collectionCount == 0){
            1
        } else {
            binding.tvLike.text.toString().toInt() + 1
        }
        binding.tvLike.text = childData.collectionCount.toString()
        childData.collection = true
    }

    override fun unLiked(likeButton: LikeButton) {
        val vm = fragment.viewModel as SocialHomeControllerVM
        vm.changeLike(false,childData.id!!,childData.userInfo.uid!!)
        // Displayed text "8" becomes 7; non-numeric text makes toInt throw.
        childData.collectionCount = binding.tvLike.text.toString().toInt() - 1
        binding.tvLike.text = childData.collectionCount.toString()
        childData.collection = false
    }
}
