/*
 * Shows one row per permission group and lets the user inspect or request each group. The rows
 * come from PermissionsVM.getData and are bound into item_permission_inspect. A tap on a row hands
 * that row's grant state, text and permission list to PermissionsVM.permissionStart. onResume
 * rebuilds the list, so the tick or cross on each row matches grants made in dialogs or system
 * settings while the user was away.
 */
package com.zalnetor.mine.module.permissions

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityPermissionsBinding
import com.zalnetor.mine.databinding.ItemPermissionInspectBinding

class PermissionsActivity : BaseActivity<ActivityPermissionsBinding, PermissionsVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_permissions
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): PermissionsVM? {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(PermissionsVM::class.java)
    }

    override fun initView(): ToolBar {
        // The adapter is set up once here, and its first models come from getData; onResume later
        // replaces only the models.
        binding.recyclerview.linear().setup {
            addType<PermissionsVM.PermissionBean>(R.layout.item_permission_inspect)
            onBind {
                val binding = getBinding<ItemPermissionInspectBinding>()
                binding.m = getModel<PermissionsVM.PermissionBean>()
            }
            onClick(R.id.ll) {
                val model = getModel<PermissionsVM.PermissionBean>()
                // The grant state passed here is the one captured when the list was last built,
                // not a fresh check.
                viewModel.permissionStart(context, model.isGranted, model.content, model.permission)
            }
        }.models = viewModel.getData(context)
        return binding.toolbar
    }

    override fun onResume() {
        super.onResume()
        // getData builds new beans from fresh isGranted checks; the beans are immutable, so
        // replacing them is the only way to update a row.
        binding.recyclerview.bindingAdapter.models = viewModel.getData(context)
        binding.recyclerview.bindingAdapter.notifyDataSetChanged()
    }
}
