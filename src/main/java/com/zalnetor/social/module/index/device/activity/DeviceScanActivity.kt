/*
 * Reads a QR code, either from the live camera preview or from one gallery image, parses its text
 * as JSON into QRCodeTypeBean, and acts on its scanType. A scanType of 1 opens a user page, 2
 * starts a group lookup and 3 starts a device flow. initData creates the CameraScan, attaches a
 * QR-only analyzer with this activity as the callback, and starts the camera once camera
 * permission is held. Each camera hit turns image analysis off; the error dialog's button or any
 * change of viewModel.restart turns it back on. A "SearchIntent" EventBus event reads
 * viewModel.searchGroupMsg and opens the group page after a one-second delay.
 */
package com.zalnetor.social.module.index.device.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.camera.view.PreviewView
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.zxing.Result
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScan
import com.king.camera.scan.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.TipSingleDialog
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PictureSelectorUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDeviceScanBinding
import com.zalnetor.social.module.groupinfo.GroupInfoActivity
import com.zalnetor.social.module.index.device.bean.QRCodeTypeBean
import com.zalnetor.social.module.index.device.vm.ScanVM
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity

import android.graphics.BitmapFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**二维码扫描
 *
 */
class DeviceScanActivity : BaseActivity<ActivityDeviceScanBinding, ScanVM>(),
    CameraScan.OnScanResultCallback<Result> {

    /**
     * 传递进来的设备信息
     */
    private val deviceDetailsData: DeviceDetailsBean? by lazy {
        intent.getParcelableExtra("deviceDetailsBean")
    }
    /**
     * Holds the pending delayed navigation from onEvent, so a newer event can cancel it. It runs
     * in lifecycleScope, so destroying the activity also cancels it.
     */
    private var delayJob: Job? = null
    /**
     * Null until initData, and every later use goes through ?., so calls made before it is created
     * do nothing.
     */
    var mCameraScan: CameraScan<Result>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_scan
    }

    override fun initView(): ToolBar {
        binding.toolbar.titleTv.text = intent.getStringExtra("TypeTitle")
        return binding.toolbar
    }

    override fun initData() {
        super.initData()
        // Pairs with the unregister in onDestroy; without this registration onEvent is never
        // delivered.
        EventBus.getDefault().register(this)
        // 初始化CameraX, 并绑定生命周期
        mCameraScan = createCameraScan(binding.previewView)
        // 初始化CameraScan
        initCameraScan(mCameraScan!!)
        // When permission is missing, the camera starts only if the request grants it; a denial is
        // only logged and the preview never starts.
        if (!XXPermissions.isGranted(context, Permission.CAMERA)) {
            XXPermissions.with(context).permission(Permission.CAMERA).request { _, allGranted ->
                if (allGranted) {
                    startCamera()
                } else {
                    KLog.e("权限被拒绝")
                }
            }
        } else {
            startCamera()
        }
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ScanVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[ScanVM::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the camera only after EventBus is unregistered, so no late event reaches a
        // torn-down scanner.
        releaseCamera()
    }

    override fun rightListener(view: View?) {
        super.rightListener(view)
        // The gallery opens only after the user allows it in the tips dialog, for one image with
        // no camera tile.
        PermissionsTipsUtils.show(context, 3, object : PermissionsTipsUtils.OnAllowListener {
            override fun allow() {
                PictureSelector.create(activity as Context?)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                            // Each chosen image is decoded from its file path and scanned for a QR
                            // code. The text, or null when none is found, goes through the same
                            // result() as camera hits.
                            for (media in result) {
                                val s: String? = CodeUtils.parseQRCode(
                                    BitmapFactory.decodeFile(PictureSelectorUtils.getPath(context, media))
                                )
                                KLog.e("解析结果$s")
                                this@DeviceScanActivity.result(s)
                            }
                        }

                        override fun onCancel() {}
                    })
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Events with any other token are ignored, and so is this one when searchGroupMsg is null.
        if (msg.token.equals("SearchIntent")) {
            viewModel.searchGroupMsg?.also { it ->
                delayJob?.cancel()
                delayJob = lifecycleScope.launch {
                    delay(1000L)
                    // Only the first search result is used; an empty or null list skips
                    // navigation.
                    it.searchGroupInfoList?.firstOrNull()?.also { e2 ->
                        val group = ChatGroup()
                        // The group id is converted to Long, and the name and avatar are read from
                        // their byte fields as UTF-8.
                        group.gid = e2.groupId.toLong()
                        group.groupName = e2.groupName.stringBytes.toStringUtf8()
                        group.groupAvatar = e2.groupAvatar.stringBytes.toStringUtf8()
                        group.isPrivate = e2.isPrivate
                        // isJoinGroups is 1 when the user is already a member of the group and 2
                        // when not.
                        var isjoin = 1
                        if (!PTTClient.getInstance().groupsManager().isJoinedGroup(e2.groupId.toLong())) {
                            //未加入 加入此群
                            isjoin = 2
                        }
                        val bundle = Bundle()
                        bundle.putSerializable("chatGroup", group)
                        bundle.putInt("isJoinGroups", isjoin)
                        startActivity(GroupInfoActivity::class.java, bundle)
                        // Closes the loading dialog and this scanner once the group page has been
                        // started.
                        dismissDialog()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 初始化CameraScan
     */
    private fun initCameraScan(cameraScan: CameraScan<Result>) {
        // 根据需要设置CameraScan相关配置
        val decodeConfig = DecodeConfig()
        // Limits decoding hints to QR codes only.
        decodeConfig.hints = DecodeFormatManager.QR_CODE_HINTS
        // setOnScanResultCallback(this) sends every decoded hit to onScanResultCallback.
        cameraScan.setAnalyzer(QRCodeAnalyzer(decodeConfig))
            .setOnScanResultCallback(this)
    }

    /**
     * 启动相机预览，并开启分析图像
     */
    private fun startCamera() {
        mCameraScan?.startCamera()
    }

    /**
     * 释放相机
     */
    private fun releaseCamera() {
        mCameraScan?.release()
    }

    /**
     * 创建CameraScan
     */
    private fun createCameraScan(previewView: PreviewView): CameraScan<Result> {
        return BaseCameraScan(this, previewView)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any property change on restart, whatever its value, turns image analysis back on.
        viewModel.restart.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mCameraScan?.setAnalyzeImage(true)
            }
        })
    }

    /**
     * Analysis is switched off before handling, so later frames deliver no new results until
     * something turns it back on.
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // 停止分析
        mCameraScan?.setAnalyzeImage(false)
        // 返回分析结果
        result(result.result.text)
    }

    internal fun result(text: String?) {
        KLog.e("解析到的数据是$text")
        try {
            // Gson returns null for null text, so json.scanType throws; malformed JSON throws as
            // well. Both reach the catch and show the error dialog.
            val json = Gson().fromJson(text, QRCodeTypeBean::class.java)
            KLog.e("没有异常？？？$json")
            when (json.scanType) {
                // Only sends the request; this activity stays open, and the group page opens later
                // from onEvent.
                2 -> {
                    //添加群组逻辑
                    KLog.e("加群组逻辑")
                    viewModel.getChannelInfo(json.data.id, 0)
                }
                // Opens the user page with the scanned id and closes the scanner.
                1 -> {
                    //加好友逻辑
                    KLog.e("加好友逻辑")
                    val bundle = Bundle()
                    bundle.putString("id", json.data.id)
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                    finish()
                }
                3 -> {
                    //公网逻辑
                    if (json.data.deviceId == 0 || TextUtils.isEmpty(json.data.imei) || json.data.imei.length != 15) {
                        showErrorDialog()
                        return
                    }
                    KLog.e("公网逻辑" + deviceDetailsData)
                    // If a device was passed in and its id differs from the scanned deviceId, the
                    // case goes to getDeviceById and stops here. With no device passed in, or with
                    // matching ids, it falls through to pocIntent.
                    deviceDetailsData?.also {
                        if (it.id != json.data.deviceId) {
                            viewModel.getDeviceById(this, it, json)
                            return
                        }
                    }
                    viewModel.pocIntent(json)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while parsing or dispatching ends here.
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        TipSingleDialog.with(this)
            .setTip(getString(R.string.str_invalid_qr_code))
            .setOnClickListener {
                // Turns back on the analysis that onScanResultCallback switched off, so scanning
                // resumes after the dialog is dismissed.
                mCameraScan?.setAnalyzeImage(true)
            }.show()
    }

}
