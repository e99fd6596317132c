/*
 * Shows a feedback form that can turn into a content-report form: initView reads the launching
 * intent to pick the mode and fill the view model, then binds the image grid to the view model's
 * URL list.
 */
package com.zalnetor.mine.module.feedback

import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.MineFeedBackBinding
import com.zalnetor.mine.module.feedback.adapter.GridImagesAdapter

class FeedBackActivity2 : BaseActivity<MineFeedBackBinding,FeedBackVM>() {
    private var imagesAdapter: GridImagesAdapter? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.mine_feed_back
    }

    override fun initView(): ToolBar {
        // Caps the feedback text at 200 characters; the filter drops anything typed or pasted
        // beyond that.
        binding.etFeedback.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        viewModel.type = intent.getIntExtra("type", 0)
        // A type of 1 switches the title, heading and hint to the report wording and stores the
        // reported groupId. Any other type, including the default 0 when the extra is absent,
        // keeps the layout's feedback texts.
        if (viewModel.type == 1) {
            binding.toolbar.setTiltle(getString(R.string.social_str_report))
            binding.tvTitle.text = getString(R.string.str_violating_content)
            binding.etFeedback.hint = getString(R.string.str_violating_content_tips)
            viewModel.groupId = intent.getIntExtra("groupId", 0)
        }
        setRv()
        return binding.toolbar
    }

    override fun initVariableId(): Int {
       return BR.viewModel
    }

    override fun initViewModel(): FeedBackVM {
        val viewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, viewModelFactory).get(FeedBackVM::class.java)
    }

    private fun setRv() {
        // The grid is built over viewModel.entity.urlList, so that list must exist when setRv
        // runs; initView calls setRv only after the mode fields are set.
        imagesAdapter=GridImagesAdapter(context, viewModel.entity.urlList)
        binding.rv.adapter=imagesAdapter
    }
}
