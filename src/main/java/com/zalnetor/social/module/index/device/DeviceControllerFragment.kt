/*
 * Shows the logged-in user's device list with a live connection badge per row, and opens the
 * matching screen or a command dialog when a row is tapped. initView wires the list and a
 * refreshable page whose refresh callback launches a load task. EventBus tokens feed upData, which
 * debounces reloads through the shared isRefresh job. Rows of type 2 or 3 open a command dialog
 * built by showDeviceDialog rather than an activity. The view model's selectIntent property
 * triggers a permission prompt. The fragment registers with EventBus in initView and unregisters
 * in onDestroy, so both calls must stay paired.
 */
package com.zalnetor.social.module.index.device

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.BrandModelBean
import com.zalnetor.basic_res.dao.device.CommandsBindingBean
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentDeviceControllerBinding
import com.zalnetor.social.databinding.ItemDevicesListBinding
import com.zalnetor.social.databinding.ItemDialogDeviceSpecialBinding
import com.zalnetor.social.module.index.device.activity.DeviceInfoActivity
import com.zalnetor.social.module.index.device.activity.DevicePoCRadioActivity
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding and view model types fix the layout binding and the VM that initViewModel must
 * return; BR.viewModel is the variable the base class binds the VM to.
 */
class DeviceControllerFragment :
    BaseFragment<FragmentDeviceControllerBinding, DeviceControllerVM>() {
    /**
     * Holds the one command dialog currently shown, so a new call to showDeviceDialog can dismiss
     * the old one first and dialogs never stack.
     */
    private var deviceDialog: Layer? = null
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_device_controller
    }

    /**
     * Registration and Bluetooth init run before the login check, so they happen even when the
     * list is left unset for a logged-out user; null is returned on both paths.
     */
    override fun initView(): ToolBar? {

        EventBus.getDefault().register(this)

        BluUtils.getInstance().init(context)

        // Without a login the RecyclerView and page are never set up, but EventBus events can
        // still reach upData.
        if (!UserUtils.getInstance().hasLogin()) {
            return null
        }


        binding.rv.linear()
            .setup {
                addType<UserItemDevicesBean>(R.layout.item_devices_list)
                // onBind also writes item.connectionStatus, and the click handler for R.id.iv
                // reads it, so a row's clickability depends on its last bind.
                onBind {
                    val binding: ItemDevicesListBinding = getBinding<ItemDevicesListBinding>()
                    val item = getModel<UserItemDevicesBean>()
                    Glide.with(context).load(item.image).into(binding.image)

                    val istitle = item.title.contains("http")
                    binding.tvTitle.visibility = if (istitle) View.INVISIBLE else View.VISIBLE
                    binding.ivLogo.visibility = if (istitle) View.VISIBLE else View.INVISIBLE
                    if (istitle) {
                        Glide.with(context).load(item.title).into(binding.ivLogo)
                    } else {
                        binding.tvTitle.text = item.title
                    }

                    binding.tvDeviceName.text = item.templateName

                    // Types 4 and 5 hide the connection row, so their connectionStatus is left
                    // unchanged by binding.
                    if (item.type == 4 || item.type == 5) {
                        binding.linearLayout.visibility = View.INVISIBLE
                    } else {
                        binding.linearLayout.visibility = View.VISIBLE

                        // Type 1 asks the SPP controller whether this address is connected; every
                        // other type counts as connected only when its address equals the
                        // "address" stored in the "Ble" preferences, with "" as the fallback.
                        val mAddr = if (item.type == 1) {
                            SPPBluetooth2Controller.getInstance().isDiyConnected(item.bluetoothAddress)
                        } else {
                            item.bluetoothAddress.equals(
                                SPUtil.newInstance("Ble").get(
                                    "address",
                                    ""
                                )
                            )
                        }
                        Glide.with(context)
                            .load(if (mAddr) R.mipmap.ic_device_connect else R.mipmap.ic_device_disconnect)
                            .into(binding.ivConnect);

                        // Example: a type 2 item whose address matches the saved one gets status
                        // 1, a green-tinted "connected" label and the connect icon; a mismatch
                        // gives 0 and grey text.
                        item.connectionStatus = if (mAddr) 1 else 0

                        binding.tvConnect.text = context.getString(
                            if (mAddr) R.string.aprs_bluetooth_connected else R.string.aprs_bluetooth_has_not_connect
                        )
                        binding.tvConnect.setTextColor(
                            Color.parseColor(if (mAddr) "#ff00caa8" else "#BCBCBC")
                        )
                    }
                }

                onClick(R.id.iv) {
                    val item = getModelOrNull<UserItemDevicesBean>() ?: return@onClick

                    // 类型 2、3 需已连接蓝牙才可进入
                    val cls = if (item.type == 2 || item.type == 3) {
                        // connectionStatus comes from the last onBind, so an item that has not
                        // been bound since its connection changed is judged by the older value.
                        if (item.connectionStatus != 1) {
                            ToastUtils.showShort(R.string.blu_connect_Bluetooth)
                            return@onClick
                        }

                        // The dialog task is launched in the fragment's lifecycle scope, so it is
                        // cancelled if the fragment is destroyed before it finishes.
                        lifecycleScope.launch(
                            block = DeviceControllerFragmentCommandDialogTask(this@DeviceControllerFragment, item)
                        )
                        return@onClick
                    } else if (item.type == 4) {
                        DevicePoCRadioActivity::class.java
                    } else if (item.type == 5) {
                        DevicePoCRadioActivity::class.java
                    } else {
                        DeviceInfoActivity::class.java
                    }

                    // The item is passed as a Parcelable under "UserDevicesBean", the key the
                    // target activities are handed here.
                    val bundle = Bundle()
                    bundle.putParcelable("UserDevicesBean", item)
                    startActivity(cls, bundle)
                    return@onClick
                }

                onClick(R.id.image) {
                    val item = getModelOrNull<UserItemDevicesBean>() ?: return@onClick
                    // HelperActivity is loaded by name, so a rename of that class only shows up as
                    // a ClassNotFoundException at click time.
                    val cls = Class.forName("com.zalnetor.mine.module.helper.HelperActivity")
                    val bundle = Bundle()
                    bundle.putString("url", item.videoUrl)
                    bundle.putString("title", item.name)
                    startActivity(cls, bundle)
                }

                // Tapping the row body skips the connection check: types 4 and 5 go to
                // DevicePoCRadioActivity and all others, including 2 and 3, go to
                // DeviceInfoActivity.
                onClick(R.id.constraintLayout) {
                    val item = getModelOrNull<UserItemDevicesBean>() ?: return@onClick
                    val cls = if (item.type == 4) {
                        DevicePoCRadioActivity::class.java
                    } else if (item.type == 5) {
                        DevicePoCRadioActivity::class.java
                    } else {
                        DeviceInfoActivity::class.java
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("UserDevicesBean", item)
                    startActivity(cls, bundle)
                }
            }

        binding.page
            .onRefresh {
                // Each refresh launches a fresh page load task in the lifecycle scope, handing it
                // the page refresh receiver so the task can report its result back to the page.
                lifecycleScope.launch(
                    block = DeviceControllerFragmentPageLoadTask(this@onRefresh, this@DeviceControllerFragment)
                )
            }
            .showLoading()
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): DeviceControllerVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(requireActivity().application)
        ).get(DeviceControllerVM::class.java)
    }

    /**
     * EventBus 回调 方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Unknown tokens are ignored; each known token ends in upData.
        when (msg.token) {
            "ServiceBl2State" -> {
                // The Bluetooth state event is dropped when no user is logged in.
                if (UserUtils.getInstance().login == null) {
                    return
                }
                upData()
            }
            "RefreshDeviceControllerData" -> {
                upData()
            }
            "RefreshDeviceData" -> {
                if (msg.data != null && msg.data is Int) {
                    val data = msg.data as Int
                    // Only the value 5 triggers a BLE disconnect before reloading; any other Int,
                    // or non-Int data, just reloads.
                    if (data == 5) {
                        val address = SPUtil.newInstance("Ble").get("address", "")
                        KLog.e("当前保存了的蓝牙地址是$address")
                        val bleDevice: BleDevice? = BluUtils.getInstance().getmBle().getBleDevice(address)
                        KLog.e("能获取到蓝牙吗$bleDevice")
                        // Disconnect is attempted only if an address is saved and the BLE library
                        // still tracks a device for it.
                        if (!TextUtils.isEmpty(address) && bleDevice != null) {
                            KLog.e("断开连接")
                            BluUtils.getInstance().getmBle().disconnect(bleDevice)
                        }
                    }
                }
                upData()
            }
        }
    }

    /**
     * Shared between upData and onDestroy; only the most recent delayed reload is kept.
     */
    var isRefresh: Job? = null
    /**
     * Debounces reloads: each call cancels the pending job, so three events within 200 ms lead to
     * a single showLoading call.
     */
    private fun upData() {
        if (isRefresh != null) {
            isRefresh?.cancel()
        }
        isRefresh = lifecycleScope.launch {
            delay(200)
            binding.page.showLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRefresh != null) {
            isRefresh?.cancel()
        }
        // Unregistering here balances the register call in initView; skipping it would leave this
        // fragment receiving events after destruction.
        EventBus.getDefault().unregister(this)
    }

    /**
     * An empty list shows a load-failure toast and opens no dialog; a null context also shows
     * nothing.
     */
    fun showDeviceDialog(data: ArrayList<CommandsBindingBean.ItemsDTO>) {
        if (data.isEmpty()) {
            ToastUtils.showShort(R.string.main_Data_loading_failed)
            return
        }

        context?.let {

            // The previous dialog is dismissed before the field is overwritten, otherwise it would
            // stay open with no reference to it.
            if (deviceDialog != null) {
                deviceDialog?.dismiss()
            }

            val anyLayer = AnyLayer.dialog(it)
                .setContentView(R.layout.dialog_device_special)
                .setBackgroundDimDefault()
                .setCancelableOnTouchOutside(true)
                .addDataBindCallback { layer ->
                    layer.findViewById<RecyclerView>(R.id.recyclerView)?.linear()
                        ?.setup {
                            addType<CommandsBindingBean.ItemsDTO>(R.layout.item_dialog_device_special)
                            onBind {
                                val binding: ItemDialogDeviceSpecialBinding
                                = getBinding<ItemDialogDeviceSpecialBinding>()
                                val item = getModel<CommandsBindingBean.ItemsDTO>()
                                binding.txtStandard.text = item.model
                            }
                            // Choosing a model sends a BrandModelBean built from the item's
                            // frequencyId, model and series to the "IndexFragment.brandModelBean"
                            // Messenger token, then closes the dialog.
                            onClick(R.id.txt_standard) {
                                val item = getModel<CommandsBindingBean.ItemsDTO>()
                                val bean = BrandModelBean()
                                bean.frequencyId = item.frequencyId
                                bean.brandModelName = item.model
                                bean.frequencyName = item.series
                                Messenger.getDefault().send(bean, "IndexFragment.brandModelBean")
                                layer.dismiss()
                            }
                        }?.models = data
                }.addOnClickListener({ layer, view ->
                    layer.dismiss()
                }, R.id.txt_cancel, R.id.ll)
            // The field is set before show, so a second call arriving later can still dismiss this
            // dialog.
            deviceDialog = anyLayer
            anyLayer?.show()

        }

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 权限申请
        viewModel.selectIntent.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?, propertyId: Int
            ) {
                // Any change to selectIntent, whatever its value, opens the permission tips with
                // request code 5; the result goes to
                // DeviceControllerFragmentSelectPermissionListener.
                PermissionsTipsUtils.show(
                    requireContext(),
                    5,
                    DeviceControllerFragmentSelectPermissionListener(this@DeviceControllerFragment),
                    true
                )
            }
        })
    }



}
