/*
 * Shows a device's firmware version and OTA content for a staff id taken from the intent, and lets
 * the user start an OTA update after a confirmation dialog. initView shows the loading state,
 * copies the intent's firmware version into the view model and requests the OTA content. Two
 * property callbacks then drive the OTA button. A change of deviceOtaContentObs ends loading and
 * locks the button when updateStatus is 1. A change of stateRefresh forces that locked state.
 */
package com.zalnetor.social.module.index.device.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceVersionDetectionBinding
import com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DeviceVersionDetectionActivity :
    BaseActivity<ActivityDeviceVersionDetectionBinding, DeviceVersionDetectionVM>() {
    /**
     * Falls back to 0 when the intent has no "staffId" extra, and that 0 is passed unchanged to
     * both view-model requests.
     */
    private val staffId: Long by lazy { intent.getLongExtra("staffId", 0) }
    /**
     * Null when the extra is absent; it is handed to the view model as is.
     */
    private val firmwareVersion: String? by lazy { intent.getStringExtra("firmwareVersion") }
    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_device_version_detection

    @SuppressLint("SetTextI18n")
    override fun initView(): ToolBar? {
        // The loading state lasts until deviceOtaContentObs changes, because only that callback
        // calls showContent.
        binding.state.showLoading()
        KLog.e("当前ID是==" + staffId)
        viewModel.firmwareVersion.set(firmwareVersion)
        viewModel.firmwareVersion.notifyChange()
        viewModel.getDeviceOtaContent(staffId)
        binding.tvOta.setOnClickListener(View.OnClickListener {
            // Taps do nothing until OTA content has loaded, and also while its updateStatus is 1,
            // the value the callbacks pair with the locked "updating" button.
            if (viewModel.deviceOtaContentObs.get() == null || viewModel.deviceOtaContentObs.get()!!.updateStatus == 1) {
                return@OnClickListener
            }
            AnyLayer.dialog(context)
                .setContentView(R.layout.dialog_device_version_detection)
                .setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(false)
                .addOnClickListener({ layer: Layer, view: View ->
                    when (view.id) {
                        // Only the yes button starts the OTA request. Both registered ids reach
                        // the dismiss below.
                        R.id.tv_yes -> {
                            KLog.e("点击了")
                            viewModel.otaDeviceCat1(staffId)
                        }
                    }
                    layer.dismiss()
                }, R.id.tv_yes, R.id.tv_no)
                .addDataBindCallback { layer: Layer ->
                    val tvConfirm =
                        layer.findViewById<TextView>(R.id.tv_yes)
                    //通过flow写个简单的倒计时展示
                    lifecycleScope.launch {
                        flow {
                            // Emits 4, 3, 2, 1, 0 one second apart, so the button first reads "确认
                            // (4)" after one second and unlocks about five seconds after binding.
                            for (i in 4 downTo 0) {
                                delay(1000)
                                emit(i)
                            }
                        }
                            .onStart { tvConfirm?.isEnabled = false }
                            .onCompletion {
                                tvConfirm?.isEnabled = true
                                tvConfirm?.text = "确认"
                                tvConfirm?.setBackgroundResource(R.drawable.round_blue_20dp)
                            }
                            .catch {
                                KLog.e("Unkown Error")
                            }
                            .collect { tvConfirm?.text = "确认 ($it)" }
                    }
                }.show()
        })
        return binding.toolbar
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): DeviceVersionDetectionVM {
        val factory = AppViewModelFactory.getInstance(application)
        // Keys the view model to this activity so it survives configuration changes.
        return ViewModelProviders.of(this, factory).get(
            DeviceVersionDetectionVM::class.java
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any change of stateRefresh marks the loaded content as updating and locks the button.
        // Setting updateStatus directly does not notify deviceOtaContentObs, but the tap guard
        // above still sees it.
        viewModel.stateRefresh.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.deviceOtaContentObs.get() != null) {
                    viewModel.deviceOtaContentObs.get()!!.updateStatus = 1
                }
                binding.tvOta.isEnabled = false
                binding.tvOta.text = "设备更新中..."
                binding.tvOta.setBackgroundResource(R.drawable.round_dark_grey_30dp)
            }
        })
        // When updateStatus is anything other than 1, the button keeps whatever state the layout
        // gave it.
        viewModel.deviceOtaContentObs.addOnPropertyChangedCallback(@SuppressLint("SetTextI18n")
        object : Observable.OnPropertyChangedCallback() {
          override fun onPropertyChanged(sender: Observable, propertyId: Int) {
              if (viewModel.deviceOtaContentObs.get() != null) {
                  if (viewModel.deviceOtaContentObs.get()!!.updateStatus == 1) {
                      binding.tvOta.isEnabled = false
                      binding.tvOta.text = "设备更新中..."
                      binding.tvOta.setBackgroundResource(R.drawable.round_dark_grey_30dp)
                  }
              }
              // Runs even when the new value is null, so the loading state always ends on the
              // first change.
              binding.state.showContent()
          }
      })
    }
}
