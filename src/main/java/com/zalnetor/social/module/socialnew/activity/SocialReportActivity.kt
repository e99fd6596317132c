/*
 * Lets the user pick a report reason for the item identified by the cateId and linkId extras,
 * which are copied into SocialReportVM. When the view model publishes a new list in lsReportBean,
 * the registered callback builds a SocialReportAdapter from it and attaches it to the
 * RecyclerView. Picking any entry sets isGO to true and restyles the tvGo button as active. The
 * callback is kept in a field so onDestroy can unregister it from the view model's observable.
 */
package com.zalnetor.social.module.socialnew.activity

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySocialReportBinding
import com.zalnetor.social.module.socialnew.adapter.SocialReportAdapter
import com.zalnetor.social.module.socialnew.vm.SocialReportVM

class SocialReportActivity : BaseActivity<ActivitySocialReportBinding, SocialReportVM>() {
    /**
     * Kept so the same instance can be removed in onDestroy.
     */
    private var reportCallback: Observable.OnPropertyChangedCallback? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_social_report
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialReportVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SocialReportVM::class.java)
    }

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        // If there are no extras, cateId and linkId keep whatever values the view model already
        // holds.
        if (null != bundle) {
            viewModel.cateId = bundle!!.getInt("cateId")
            viewModel.linkId = bundle!!.getInt("linkId")
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()
        //拿到选择列表后给recyclerview设置数据
        reportCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Each change replaces both the adapter and the layout manager, which drops any
                // earlier selection. The list must be non-null here.
                viewModel.adapter = SocialReportAdapter(viewModel.lsReportBean.get()!!)
                binding.recyclerview.layoutManager = LinearLayoutManager(context)
                binding.recyclerview.adapter = viewModel.adapter

                /**
                 * 监听item点击事件
                 */
                viewModel.adapter!!.setOnReportAdapterIndex(object : SocialReportAdapter.OnReportAdapterIndex {
                    // Any selection enables the button. The chosen position is not used in this
                    // listener.
                    override fun reportAdapterIndex(position: Int) {
                        viewModel.isGO().set(true)
                        binding.tvGo.setTextColor(Color.WHITE)
                        binding.tvGo.setBackgroundResource(R.drawable.bg_radius27_blue)
                    }

                })
            }

        }
        viewModel.lsReportBean.addOnPropertyChangedCallback(reportCallback!!)
    }

    override fun onDestroy() {
        // Unregisters the callback before the activity is torn down, so later list changes do not
        // touch this destroyed activity's binding.
        reportCallback?.let { viewModel.lsReportBean.removeOnPropertyChangedCallback(it) }
        reportCallback = null
        super.onDestroy()
    }
}
