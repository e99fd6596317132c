/*
 * Shows a list of chat groups in a fragment whose layout is bound to a GroupVM created through the
 * app's view model factory. The list is set up in initView with two row types, an empty Header
 * marker and ChatGroup rows, and each group row's avatar is loaded with Glide.
 */
package com.zalnetor.social.module.index.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.widget.RoundImageView
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialGroupBinding

/**
 *群组列表选择控制台
 */
class GroupControllerFragment : BaseFragment<SocialGroupBinding, GroupVM>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.social_group
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): GroupVM {
        // Scoping to this fragment keeps one GroupVM for its lifetime, surviving configuration
        // changes.
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(lifecycleActivity?.application)
        ).get(
            GroupVM::class.java
        )
    }

    override fun initView(): ToolBar? {
        binding.rv.linear().setup {
            // Row layout is chosen by model class, so each Header in the models gets the header
            // layout.
            addType<Header>(R.layout.social_group_header)
            addType<ChatGroup>(R.layout.social_buddy_item)
            onBind {
                // itemViewType holds the layout id given to addType, so header rows match no
                // branch and get no extra binding.
                when (itemViewType) {
                    // The group's avatar is center-cropped to fill the item's avatar view.
                    R.layout.social_buddy_item -> Glide.with(context)
                        .load(getModel<ChatGroup>().groupAvatar)
                        .apply(RequestOptions().centerCrop())
                        .into(itemView.findViewById<RoundImageView>(R.id.iv_avatar))
                }

            }
        }
        return null
    }

    /**
     * Empty marker type that only selects the header layout.
     */
    class Header

}
