/*
 * Shows a device's APN settings through DeviceApnVM and, each time the view model's showDialog
 * observable changes, opens a dialog for editing the APN name, account and password. The dialog's
 * input fields are captured in local variables when its content is bound, and the click listener
 * reads them later. A confirm with an empty APN shows a toast and leaves the dialog open.
 * Otherwise the three values go to viewModel.getQOne and the dialog closes.
 */
package com.zalnetor.social.module.index.device.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDevicePocApnBinding
import com.zalnetor.social.module.index.device.vm.DeviceApnVM

class DevicePoCApnActivity : BaseActivity<ActivityDevicePocApnBinding, DeviceApnVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_poc_apn
    }

    override fun initView(): ToolBar? {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The provider is scoped to this activity and uses the app-wide factory, so the same
     * DeviceApnVM instance is returned across configuration changes.
     */
    override fun initViewModel(): DeviceApnVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[DeviceApnVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The callback is never removed, so every change notification on showDialog opens a fresh
        // dialog.
        viewModel.showDialog.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                //显示修改dialog
                var etApn: EditText? = null
                // These fields are null until the data-bind callback below runs on the inflated
                // dialog view.
                var etAccount: EditText? = null
                var etPassword: EditText? = null
                AnyLayer.dialog(getContext())
                    .setContentView(R.layout.dialog_apn_edit)
                    .setBackgroundColorInt(resources.getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                    .setCancelableOnTouchOutside(false)
                    .addOnClickListener({ layer, v ->
                        if (v.id == R.id.fl_dialog_yes) {
                            // With an empty APN the method returns before dismiss, so the dialog
                            // stays open for correction, while account and password are allowed to
                            // be empty.
                            if (TextUtils.isEmpty(etApn?.text.toString())) {
                                ToastUtils.showShort(R.string.str_apn_null)
                                return@addOnClickListener
                            }
                            viewModel.getQOne(
                                true,
                                etApn?.text.toString(),
                                etAccount?.text.toString(),
                                etPassword?.text.toString()
                            )
                        }
                        // This runs for the no button and after a confirmed request on the yes
                        // button.
                        layer.dismiss()
                    }, R.id.fl_dialog_yes, R.id.fl_dialog_no)
                    .addDataBindCallback({ container ->
                        etApn = container.findViewById(R.id.et_apn)
                        // The current APN name is set as a hint rather than as text, so the field
                        // starts empty and confirming without typing hits the empty-APN check.
                        etApn?.hint = viewModel.apnName.get()
                        etAccount = container.findViewById(R.id.et_account)
                        etPassword = container.findViewById(R.id.et_password)
                    })
                    .show()
            }
        })
    }

}
