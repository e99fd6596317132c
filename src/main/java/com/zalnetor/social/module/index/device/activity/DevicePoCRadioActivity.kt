/*
 * Shows the details of one PoC radio device, passed in the intent as the "UserDevicesBean"
 * parcelable. Details are loaded by id through the state layout's refresh handler into
 * viewModel.pocRadioDetailsBean, and the stateRefresh and showError observables then switch the
 * state view to content, empty or error. The loaded bean drives the other actions. Unbinding uses
 * its id, renaming goes to DeviceSaveNameActivity and writes the returned name back into the bean,
 * and the temp-group action opens TempGroupSingleActivity with its staffId and model. Before that
 * screen opens, the home permissions are checked, and on approval the sound, audio and push
 * services are started.
 */
package com.zalnetor.social.module.index.device.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.protobuf.push.MPushNewService
import com.zalnetor.soldera.service.AudioService
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDevicePoCradioBinding
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity
import com.zalnetor.social.module.index.device.vm.DeviceVM
import com.zalnetor.social.module.tempgroup.TempGroupSingleActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DevicePoCRadioActivity : BaseActivity<ActivityDevicePoCradioBinding, DeviceVM>() {

    /**
     * Read from the intent on first access, which happens in initView, and null when the extra is
     * missing.
     */
    private val deviceDetailsData: UserItemDevicesBean? by lazy {
        intent.getParcelableExtra("UserDevicesBean")
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_po_cradio
    }

    override fun initParam() {
        super.initParam()
        // Marks the toolbar as customised, and initView returns null to match, so this screen uses
        // its own header views such as tvRight.
        isCustomizeToolBar = true
    }

    override fun initView(): ToolBar? {
        if (deviceDetailsData != null) {
            binding.state.onRefresh {
                // The id comes from the intent bean, and the double bang throws if that bean has
                // no id. showLoading keeps the loading view until stateRefresh or showError
                // switches it.
                viewModel.getPocRadioDetails(deviceDetailsData!!.id!!)
            }.showLoading()
        } else {
            ToastUtils.showShort(getString(R.string.http_unknown_mistake))
            // There is no return here, so the listeners below are still registered and the Glide
            // load still runs before the activity finishes.
            finish()
        }


        //解绑
        binding.tvRight.setOnClickListener {
            PopupLayer(binding.relativeLayout)
                .setContentView(R.layout.dialog_device_tip)//设置弹出内容区域
                .setBackgroundColorInt(ContextCompat.getColor(this@DevicePoCRadioActivity, R.color.dialog_blur_bg))
                .setAnimStyle(DialogLayer.AnimStyle.ALPHA)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOnTouchOutside(true)
                .addOnClickListener({ layer, v ->
                    if (deviceDetailsData != null) {
                        // Unbinding uses the id from the loaded details rather than from the
                        // intent bean, so nothing is sent if details have not loaded yet.
                        viewModel.pocRadioDetailsBean.get()?.id?.let {
                            viewModel.unbindDevice(it.toInt())
                        }
                    }
                    // The popup closes whether or not an unbind request was made.
                    layer.dismiss()
                }, R.id.fl_dialog_yes)
                .addOnClickListener({ layer, v ->
                    layer.dismiss()
                }, R.id.fl_dialog_no)
                .show()
        }

        // This is registered during initView, which keeps to the Activity Result rule that
        // launchers are registered before the activity is started.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val stringExtra = it.data?.getStringExtra("templateName") ?: ""
                // A missing or empty name leaves the current one. Otherwise the bean is changed in
                // place, and notifyChange is needed because the field still holds the same object,
                // so bound views would not refresh by themselves.
                if (stringExtra.isNotEmpty()) {
                    viewModel.pocRadioDetailsBean.get()?.deviceName = stringExtra
                    viewModel.pocRadioDetailsBean.notifyChange()
                }
            }
        }

        //保存名称
        binding.llName.setOnClickListener {
            var data = viewModel.pocRadioDetailsBean.get()
            if (data != null) {
                val bundle = Bundle()
                KLog.e("当前的ID是${data.id!!.toInt()}")
                // The save screen gets the device id as an Int, the current name and a
                // "pocRadioIntent" marker string, and it returns the new name under
                // "templateName".
                bundle.putInt("id", data.id!!.toInt())
                bundle.putString("templateName", data.deviceName)
                bundle.putString("pocRadioIntent", "pocRadioIntent")
                val intent = Intent(this@DevicePoCRadioActivity, DeviceSaveNameActivity::class.java)
                intent.putExtras(bundle)
                launcher.launch(intent)
            }
        }

        // The image comes from the intent bean, so it can show before the details request
        // finishes.
        Glide.with(getContext()).load(deviceDetailsData?.image)
            .into(binding.ivDevice)
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): DeviceVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[DeviceVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //刷新监听
        viewModel.stateRefresh.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("接收到的数据" + viewModel.pocRadioDetailsBean.get())
                // Null details show the empty view, and any loaded bean shows the content.
                if (viewModel.pocRadioDetailsBean.get() == null) {
                    binding.state.showEmpty()
                } else if (viewModel.pocRadioDetailsBean.get() != null) {
                    binding.state.showContent()
                } else {
                    binding.state.showError()
                }
            }
        })
        viewModel.showError.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Any change on showError shows the error view, whatever state was visible.
                binding.state.showError()
            }
        })
        viewModel.isClickTempGroupSingle.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // When permissions are missing, the tip dialog is shown and the method returns, so
                // even after approval this tap does not open the temp-group screen and a further
                // tap is needed.
                if (!XXPermissions.isGranted(getContext(), PermissionsUtils.getHomePermissions())) {
                    PermissionsTipsUtils.showHomePermissionGranted(
                        getActivity(),
                        true,
                        object : PermissionsTipsUtils.OnAllowHomeListener {
                            override fun allow() {
                                SoundManager.initial(getActivity())
                                lifecycleScope.launch {
                                    // A 300 ms pause after SoundManager.initial comes before the
                                    // services start. Because it runs in lifecycleScope, it is
                                    // cancelled if the activity is destroyed first.
                                    delay(300)
                                    //启动对讲机服务
                                    AudioService.startAudioService(getActivity())
                                    //启动消息接收
                                    MPushNewService.startPushServer(getActivity())
                                }
                            }

                            override fun no() {
                                ToastUtil.showToast(getString(R.string.str_prohibition_application))
                            }
                        })
                    return
                }
                startTempGroupSingleActivity()
            }
        })
    }


    fun startTempGroupSingleActivity() {
        // This does nothing until details are loaded. staffId is converted to Int and added, like
        // deviceModel under "name", only when it is non-null.
        var device = viewModel.pocRadioDetailsBean.get()
        if (device != null) {
            val bundle = Bundle()
            device.staffId?.let { bundle.putInt("staffId", it.toInt()) }
            device.deviceModel?.let { bundle.putString("name", it) }
            startActivity(TempGroupSingleActivity::class.java, bundle)
        }
    }

}
