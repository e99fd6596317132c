package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.R
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity

class SocialRecommendationListFragmentPostItemClickListener( private val fragment: SocialRecommendationListFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * i is the clicked view id. The root row opens the post detail, and every other id opens the
     * author's profile.
     */
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, i: Int) {
        val bundle = Bundle()
        if (i == R.id.ll_root) {
            val model = onClick.getModel<SocialNewBean.ChildDataBean>()
            bundle.putInt("postID", model.id)
            // The whole bean is passed as Serializable along with its id.
            bundle.putSerializable("postData", model)
            fragment.startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }else {
            // The uid is sent as a string, and the username goes under "flag".
            bundle.putString("id",onClick.getModel<SocialNewBean.ChildDataBean>().uid.toString())
            bundle.putString("flag",onClick.getModel<SocialNewBean.ChildDataBean>().userInfo.username)
            fragment.startActivity(SocialUserInfoActivity::class.java,bundle)
        }
    }
}
