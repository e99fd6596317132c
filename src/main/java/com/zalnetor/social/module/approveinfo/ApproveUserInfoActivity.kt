/*
 * Shows the details of a group join applicant passed in the intent extra "CreatorData". It binds
 * the item to the layout and hands it to ApproveUserInfoVM, which handles approval.
 */
package com.zalnetor.social.module.approveinfo

import android.os.Bundle
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityApproveUserInfoBinding
import androidx.lifecycle.ViewModelProviders

class ApproveUserInfoActivity : BaseActivity<ActivityApproveUserInfoBinding, ApproveUserInfoVM>() {

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_approve_user_info

    override fun initVariableId() = BR.viewModel

    /**
     * The view model is obtained through AppViewModelFactory, which creates it with its
     * constructor arguments.
     */
    override fun initViewModel(): ApproveUserInfoVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(ApproveUserInfoVM::class.java)
    }

    override fun initView(): ToolBar {
        // The item is handed to the view model before the null check, so the view model sees null
        // when the extra is missing. With no data, a toast is shown and finish is requested, but
        // the avatar load below still runs with a null portrait.
        val data = intent.getParcelableExtra<GroupCreatorBean.Item>("CreatorData")
        viewModel.data = data

        if (data == null) {
            ToastUtils.showShort(getString(R.string.main_Data_loading_failed))
            finish()
        } else
            binding.m = data

        Tools.glideMemberBackground(context, binding.ivAvatar, data?.applicantPortrait)

        return binding.toolbar
    }

}
