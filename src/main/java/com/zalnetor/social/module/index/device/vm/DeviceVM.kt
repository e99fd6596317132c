/*
 * Backs a device detail screen. The device's bound commands live in one observable list shared by
 * two adapters: the screen's swipeable list and a popup dialog list. The screen also loads
 * public-network intercom details and deletes or unbinds the device. Commands are added through a
 * brand-model-then-frequency picker dialog and removed row by row. Whether a loaded command list
 * goes to the screen list or the popup depends on whether initDialog has been called. Both delete
 * and unbind post "RefreshDeviceData" on EventBus and then close the screen.
 */
package com.zalnetor.social.module.index.device.vm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.http.HttpRequest.ResultCallback
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.BrandModelBean
import com.zalnetor.basic_res.dao.device.CommandsBindingBean
import com.zalnetor.basic_res.dao.device.PocRadioDetailsBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.activity.DevicePoCRadioGroupActivity
import com.zalnetor.social.module.index.device.activity.DeviceVersionDetectionActivity
import com.zalnetor.social.module.index.device.adapter.CommandBindingRecyclerAdapter
import com.zalnetor.social.module.index.device.adapter.DialogCommandRecyclerAdapter
import com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner

import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus

// 设备类型
//语音对讲
const val DEVICE_TYP_VOICE = 1

//品牌模式和编程器
const val DEVICE_TYP_BRAND_MODE_AND_PROGRAMMER = 2

//编程器
const val DEVICE_TYP_PROGRAMMER = 3

//公网对讲
const val DEVICE_TYP_PUBLIC_NETWORK_INTERCOM = 4
const val DEVICE_TYP_Q_ONE = 5//Q1

class DeviceVM(mApplication: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(mApplication, repository) {

    // 防抖标识
    private val isClick = AtomicBoolean(true)

    //指令列表数据
    internal val commandsBindingBeanItemData: ObservableArrayList<CommandsBindingBean.ItemsDTO> by lazy {
        // Created once on first access; both adapters are built from this same instance, so they
        // show the same command data.
        ObservableArrayList<CommandsBindingBean.ItemsDTO>()
    }

    /**
     * Lazy, so the first call to initDeviceBindingRecyclerAdapterData or getCommandsBindingBean
     * creates it.
     */
    val commandBindingRecyclerAdapter by lazy {
        CommandBindingRecyclerAdapter(
            commandsBindingBeanItemData
        )
    }

    //公网对讲详情数据
    val pocRadioDetailsBean = ObservableField<PocRadioDetailsBean>()

    /**
     * Stays null until initDialog runs; once set it switches getCommandsBindingBean into popup
     * mode for the rest of this view model's life.
     */
    private var dialogCommands: Layer? = null

    //下拉刷新监听
    val onRefreshObservable = ObservableBoolean(false)

    /**
     * 设备版本检测的点击
     */
    var onClickVersion: BindingCommand<*> = BindingCommand<Any>({
        // Does nothing until details have loaded. details.staffId must be non-null, because it is
        // forced into the Long extra "staffId".
        pocRadioDetailsBean.get()?.let { details ->
            val bundle = Bundle().apply {
                //设备管理ID
                putLong("staffId", details.staffId?.toLong()!!)
                //版本检测
                putString("firmwareVersion", details.firmwareVersion)
            }
            startActivity(DeviceVersionDetectionActivity::class.java, bundle)
        }
    })

    // 是否点击 令组单呼的按钮
    val isClickTempGroupSingle = ObservableBoolean(false)

    // TempGroupSingle（令组单呼）的点击
    var onClickTempGroupSingle: BindingCommand<*> = BindingCommand<Any>({
        // Only flips the flag; the view decides what a change means.
        isClickTempGroupSingle.set(!isClickTempGroupSingle.get())
    })

    val isRefresh = ObservableBoolean(false)

    val stateRefresh = ObservableBoolean(false)

    val showError = ObservableBoolean(false)

    /**
     * 群组对讲的点击
     */
    var onClickGroup: BindingCommand<*> = BindingCommand<Any>({
        pocRadioDetailsBean.get()?.let { details ->
            val bundle = Bundle().apply {
                //设备管理ID
                putLong("staffId", details.staffId!!.toLong())

            }
            startActivity(DevicePoCRadioGroupActivity::class.java, bundle)
        }
    })

    /**
     * The callback registered here resets isRefresh whenever onRefreshObservable changes.
     * onRefresh relies on this reset, so onCreate must run before the first refresh.
     */
    override fun onCreate() {
        super.onCreate()
        onRefreshObservable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                isRefresh.set(false)
            }
        })
    }

    /**
     * Example: both flags start false. A tap sets isRefresh true, then flips onRefreshObservable
     * to true, and the callback from onCreate synchronously sets isRefresh back to false.
     */
    var onRefresh: BindingCommand<*> = BindingCommand<Any>({
        isRefresh.set(true)
        onRefreshObservable.set(!onRefreshObservable.get())
    })

    /**
     * 关闭当前界面
     */
    var onClickFinish: BindingCommand<*> = BindingCommand<Any>({
        finish()
    })

    /**
     * 新加指令
     */
    @SuppressLint("InflateParams")
    fun initDeviceBindingRecyclerAdapterData(context: Context, userDevicesId: Int, type: Int) {

        // The header is inflated without a parent, which is why InflateParams is suppressed. For
        // type 2 its image is hidden and gets no listener; for every other type, tapping it opens
        // the command picker.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_device_binding_header, null)
        //普通用户
        if (type == 2) {
            view.findViewById<ImageView>(R.id.imageView)?.visibility = View.INVISIBLE
        } else {
            view.findViewById<ImageView>(R.id.imageView)?.setOnClickListener {

                // The picker only opens when the JSON cached under "BrandModelAllData" is
                // non-empty; otherwise the tap just logs.
                if (TextUtils.isEmpty(SharedUtils.getString("BrandModelAllData"))) KLog.e("为null") else {

                    val brandModelAllData = SharedUtils.getString("BrandModelAllData")

                    val brandModel = GsonUtil.jsonToList(
                        brandModelAllData,
                        BrandModelBean::class.java
                    )
                    KLog.e("brandModel===$brandModel")
                    // The names keep brandModel's order, so a brand spinner position maps straight
                    // back to brandModel[position]. jsonToList must not return null here.
                    val brandModelNameList = brandModel!!.map { it.brandModelName }
                    // beanAll is the chosen frequency entry and modeAll is the frequency list for
                    // the current brand. Both are captured by the dialog callbacks below and reset
                    // on every brand change.
                    var beanAll: BrandModelBean? = null
                    var modeAll: MutableList<BrandModelBean> = ArrayList()
                    AnyLayer.dialog(context)
                        .setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
                        .setContentView(R.layout.dialog_device_select)
                        .addDataBindCallback {

                            val mySpinnerBrandModel =
                                it.findViewById<MyNiceSpinner>(R.id.ns_brand_model)
                            val mySpinnerFrequency =
                                it.findViewById<MyNiceSpinner>(R.id.ns_frequency)
                            mySpinnerFrequency?.isClickable = false
                            mySpinnerBrandModel?.attachDataSource(brandModelNameList)
                            // Choosing a brand discards the previous frequency choice and disables
                            // the frequency spinner until its options arrive.
                            mySpinnerBrandModel?.setOnSpinnerItemSelectedListener { _, _, position, _ ->
                                //清空上次的数据
                                modeAll.clear()
                                beanAll = null
                                mySpinnerFrequency?.isClickable = false
                                mySpinnerFrequency?.text = ""
                                showDialog()
                                HttpRequest.init(model.getBrandModel(brandModel[position].id))
                                    .bindLifecycle(lifecycleProvider)
                                    .request(object : ResultCallback<List<BrandModelBean>> {

                                        override fun onSuccess(
                                            msg: String,
                                            bean: List<BrandModelBean>?
                                        ) {
                                            dismissDialog()
                                            KLog.e("请求成功" + bean)
                                            mySpinnerFrequency?.isClickable = true
                                            mySpinnerFrequency?.attachDataSource(bean?.map { it.frequencyName })
                                            // modeAll is filled in the same order as the names
                                            // given to the spinner, so frequency position N is
                                            // modeAll[N].
                                            modeAll.addAll(bean!!)
                                        }

                                        // On failure modeAll stays empty and the spinner stays
                                        // disabled, so confirm will ask for a model.
                                        override fun onFailed(code: Int, msg: String) {
                                            KLog.e("请求失败" + code + msg)
                                            dismissDialog()
                                            //设置干净
                                            beanAll = null
                                            mySpinnerFrequency?.isClickable = false
                                            mySpinnerFrequency?.text = ""
                                        }
                                    })
                                KLog.e("点击了" + position)
                            }

                            // Indexes into modeAll, which is only filled after the brand request
                            // succeeds.
                            mySpinnerFrequency?.setOnSpinnerItemSelectedListener { _, _, position, _ ->

                                beanAll = modeAll[position]

                                KLog.e("点击了" + position)
                            }
                        }
                        .addOnClickListener(
                            { anyLayer, v ->
                                when (v.id) {
                                    R.id.fl_dialog_no -> {
                                        anyLayer.dismiss()
                                    }
                                    // Confirm needs beanAll and sends
                                    // addDevicesCommands(userDevicesId, beanAll.id). Success
                                    // closes the picker, but this code does not reload the command
                                    // list.
                                    R.id.fl_dialog_yes -> {
                                        if (beanAll == null) {
                                            KLog.e("数据为null")
                                            ToastUtils.showShort(R.string.str_device_please_choose_model)
                                        } else {
                                            KLog.e("数据不为null$beanAll")
                                            KLog.e("数据不为userDevicesId==$userDevicesId")
                                            showDialog()
                                            HttpRequest.init(
                                                model.addDevicesCommands(
                                                    userDevicesId,
                                                    beanAll!!.id
                                                )
                                            )
                                                .bindLifecycle(lifecycleProvider)
                                                .request(object :
                                                    ResultCallback<CommandsBindingBean> {

                                                    override fun onSuccess(
                                                        msg: String,
                                                        bean: CommandsBindingBean?
                                                    ) {
                                                        KLog.e("指令下发成功" + bean)
                                                        dismissDialog()
                                                        anyLayer.dismiss()
                                                    }

                                                    override fun onFailed(code: Int, msg: String) {
                                                        KLog.e("指令下发失败" + code + msg)
                                                        ToastUtils.showShort(msg)
                                                        dismissDialog()
                                                    }

                                                })
                                        }
                                    }
                                }
                            }, R.id.fl_dialog_no, R.id.fl_dialog_yes
                        )
                        .show()
                }
            }
        }

        // Adds the header built above. Then the child clicks for each row's delete button and body
        // are registered.
        commandBindingRecyclerAdapter.addHeaderView(view!!)


        commandBindingRecyclerAdapter.run {
            addChildClickViewIds(R.id.tv_delete, R.id.linearLayout)
            setOnItemChildClickListener { _, v, position ->
                val mItemsDTO = (getItem(position))
                // The try only covers work done synchronously in the click handler, such as the id
                // conversion; exceptions in the later HTTP callbacks are not caught here.
                try {
                when (v.id) {
                    R.id.linearLayout -> {
                        // Tapping a row body makes no request. It rebuilds a BrandModelBean from
                        // the row's frequency, model and series and sends it through Messenger
                        // under the token "IndexFragment.brandModelBean".
                        val bean = BrandModelBean().apply {
                            frequencyId = mItemsDTO.frequencyId
                            brandModelName = mItemsDTO.model
                            frequencyName = mItemsDTO.series
                        }
                        Messenger.getDefault().send(bean, "IndexFragment.brandModelBean")
                    }

                    R.id.tv_delete -> {
                        showDialog()
                        // The command id is converted to Int and must be non-null. On success the
                        // row is removed locally at the tapped position rather than by reloading
                        // from the server.
                        HttpRequest.init(model.deleteDevicesCommands(mItemsDTO.id?.toInt()!!))
                            .bindLifecycle(lifecycleProvider)
                            .request(object : ResultCallback<Any> {

                                override fun onSuccess(msg: String, bean: Any?) {
                                    KLog.e("解绑成功" + bean)
                                    dismissDialog()
                                    commandBindingRecyclerAdapter.removeAt(position)
                                    commandBindingRecyclerAdapter.notifyDataSetChanged()
                                }

                                override fun onFailed(code: Int, msg: String) {
                                    KLog.e("解绑失败" + code + msg)
                                    ToastUtils.showShort(msg)
                                    dismissDialog()
                                }
                            })
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //删除用户指定的设备
    fun deleteUserDevices(userDevicesId: Int) {
        // Success notifies other subscribers through the "RefreshDeviceData" event and then closes
        // this screen; failure only toasts.
        showDialog()
        HttpRequest.init(model.deleteUserDevices(userDevicesId))
            .bindLifecycle(lifecycleProvider)
            .request(object : ResultCallback<Any> {

                override fun onSuccess(msg: String, bean: Any?) {
                    EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                    dismissDialog()
                    finish()
                    KLog.e("解绑成功" + msg)
                }

                override fun onFailed(code: Int, msg: String) {
                    dismissDialog()
                    ToastUtils.showShort(msg)
                    KLog.e("解绑失败" + msg)
                }
            })
    }

    //获取指定的设备已绑定的指令
    fun getCommandsBindingBean(userDevicesId: Int, type: Int) {
        // Replaces the whole shared list with the server's items. With a popup built by
        // initDialog, only the popup adapter is notified and the popup is shown. Otherwise the
        // screen adapter is refreshed and swipe is enabled for every type except 2. type matters
        // only in that second branch.
        HttpRequest.init(model.getCommandsBindingBean(userDevicesId, 0, 100))
            .bindLifecycle(lifecycleProvider)
            .request(object : ResultCallback<CommandsBindingBean> {

                override fun onSuccess(msg: String, bean: CommandsBindingBean?) {
                    KLog.e("获取指令列表成功" + bean)
                    dismissDialog()
                    bean?.let {
                        commandsBindingBeanItemData.apply {
                            clear()
                            addAll(bean.items)
                        }
                        KLog.e("dialogCommands===$dialogCommands")
                        if (dialogCommands != null) {
                            dialogCommandRecyclerAdapter.notifyDataSetChanged()
                            dialogCommands?.show()
                        } else {
                            //普通用户没有删除和富余键功能
                            commandBindingRecyclerAdapter.isSwipeEnable = type != 2
                            commandBindingRecyclerAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    KLog.e("获取指令列表失败" + code + msg)
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }

            })
    }

    /**
     * Lazy, and built on the same list as the screen adapter.
     */
    val dialogCommandRecyclerAdapter by lazy { DialogCommandRecyclerAdapter(commandsBindingBeanItemData) }

    fun initDialog(context: Context) {
        // Builds the popup but does not show it; storing it in dialogCommands makes the next
        // getCommandsBindingBean show it. An item click, txt_cancel or ll each dismiss it.
        dialogCommands = AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_device_special)
            .setBackgroundColorInt(ContextCompat.getColor(Utils.getContext(), R.color.dialog_blur_bg))
            .setCancelableOnTouchOutside(true) // 点击外部空白处取消弹窗
            .addDataBindCallback { anyLayer ->
                anyLayer.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                    it.adapter = dialogCommandRecyclerAdapter
                    it.layoutManager = LinearLayoutManager(context)
                }
                dialogCommandRecyclerAdapter.setItemOnClickData(DialogCommandRecyclerAdapter.ItemOnClickData {
                    anyLayer.dismiss()
                })
            }
            .addOnClickListener(
                { anyLayer, _ ->
                    anyLayer.dismiss()
                },
                R.id.txt_cancel, R.id.ll
            )
    }


    //获取公网对讲详情
    fun getPocRadioDetails(userDevicesId: Int) {
        KLog.e("调用公网详情")

        // The id goes to the repository as a string; no loading dialog is opened here, but both
        // outcomes close one.
        HttpRequest.init(model.getPocRadioDetails(userDevicesId.toString()))
            .bindLifecycle(lifecycleProvider)
            .request(object : ResultCallback<PocRadioDetailsBean> {

                override fun onSuccess(msg: String, bean: PocRadioDetailsBean?) {
                    KLog.e("获取公网详情成功" + bean)
                    pocRadioDetailsBean.set(bean)
                    // ObservableField.set skips notifying when it is handed the same instance, so
                    // notifyChange forces a rebind anyway.
                    pocRadioDetailsBean.notifyChange()
                    dismissDialog()
                    // A flip marks the end of a successful load.
                    stateRefresh.set(!stateRefresh.get())//控制刷新状态
                }

                override fun onFailed(code: Int, msg: String) {
                    KLog.e("获取公网详情失败" + code + msg)
                    ToastUtils.showShort(msg)
                    dismissDialog()
                    // A flip signals failure; the previously loaded details are kept.
                    showError.set(!showError.get())
                }

            })
    }

    //解绑设备
    fun unbindDevice(deviceId: Int) {
        KLog.e("传入的ID是==" + deviceId)
        showDialog()
        // Same ending as deleteUserDevices: success posts "RefreshDeviceData" and then closes the
        // screen. Failure only closes the dialog, with no toast.
        HttpRequest.init(model.deletePoCRadio(deviceId.toString()))
            .bindLifecycle(lifecycleProvider)
            .request(object : ResultCallback<Objects> {

                override fun onSuccess(msg: String, bean: Objects?) {
                    KLog.e("请求成功" + bean)
                    EventBus.getDefault().post(EventBusToKen("RefreshDeviceData"))
                    dismissDialog()
                    finish()
                }

                override fun onFailed(code: Int, msg: String) {
                    KLog.e("请求失败" + code + msg)
                    dismissDialog()
                }

            })
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


}
