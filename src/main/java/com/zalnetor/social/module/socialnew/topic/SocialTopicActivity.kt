/*
 * Shows the second-level screen for one topic. It reads the topic id from the launching intent,
 * builds two tab pages (new and hot) for that id, and asks the view model to load the topic's
 * details. When the view model's topicDetails observable changes, the callback fills in the header
 * title, post count and view count, then shows the header container.
 */
package com.zalnetor.social.module.socialnew.topic

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySocialTopicBinding
import com.zalnetor.social.module.socialnew.vm.TopicVM
import com.zalnetor.social.utils.L

/**
 * 话题二级界面
 */

class SocialTopicActivity : BaseActivity<ActivitySocialTopicBinding, TopicVM>() {
    /**
     * Stays 0 until initData reads the intent, so initUI and the detail request must run after
     * that read.
     */
    private var disId = 0
    var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 获取相应的话题id
     */
    override fun initData() {
        super.initData()
        // Throws if the intent carries no extras at all. If extras exist but the "disId" key is
        // missing, getInt returns 0.
        val extras: Bundle = intent.extras!!
        disId = extras.getInt("disId")
        L.e("获取到的话题id" + disId)
        initUI()
        showDialog()
        // The result arrives through topicDetails, which the callback in initViewObservable turns
        // into header text.
        viewModel.getTopicDetails(disId)

    }

    override fun initViewModel(): TopicVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(TopicVM::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_social_topic
    }

    private fun initUI() {
        // List order must match titles: index 0 is new, index 1 is hot.
        fragments.add(SocialNewTopicFragment.newInstance(disId))
        fragments.add(SocialHotTopicFragment.newInstance(disId))
        val titles = arrayOf(getString(R.string.social_str_new), getString(R.string.social_str_hot))
        binding.tl2.setViewPager(
            binding.viewpager,
            titles,
            this,
            fragments
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.topicDetails.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val bean = viewModel.topicDetails.get()
                    // If get() returns null, the safe calls make each text read "null", for
                    // example "# null".
                    binding.tvTitle.text = "# " + bean?.introduce
                    binding.tvTopic.text = bean?.postCount.toString() + " " + getString(R.string.str_social_post_num)
                    binding.tvRead.text = bean?.readCount.toString() + " " + getString(R.string.str_social_view)
                    binding.constraint.visibility = View.VISIBLE

            }
        })
    }
}
