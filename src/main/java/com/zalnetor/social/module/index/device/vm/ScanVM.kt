/*
 * Handles the steps after a code is scanned: it either searches push-to-talk groups by key and
 * queries the members of the first group found, or fetches a device by id and shows a dialog that
 * compares the device's name with the scanned name. The view model registers itself as a group
 * search listener in onCreate and removes itself in onDestroy, so success and failure arrive only
 * between those calls. Confirming the dialog opens the save-name screen and finishes this one.
 * Declining flips restart so the view can scan again.
 */
package com.zalnetor.social.module.index.device.vm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.bean.GroupsOpMsg
import com.zalnetor.soldera.bean.SearchGroupMsg
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.GroupSearchListener
import com.zalnetor.social.R
import com.zalnetor.social.module.index.device.bean.QRCodeTypeBean
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository), GroupSearchListener {
    /**
     * Holds the last search result. A null message in success leaves the earlier value here, and
     * success then checks that older value.
     */
    var searchGroupMsg: SearchGroupMsg? = null

    // Toggled to ask the view to restart scanning
    val restart: ObservableBoolean = ObservableBoolean()

    override fun onCreate() {
        super.onCreate()
        PTTClient.getInstance().groupsManager().addSearchListeners(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().groupsManager().removeSearchListeners(this)
    }

    override fun success(msg: GroupsOpMsg?) {
        KLog.e("成功接收到数据 $msg")
        if (msg != null) {
            searchGroupMsg = msg.obj as SearchGroupMsg
        }
        // Only the first group in the list is used. A missing result or an empty list shows the
        // error toast and closes the loading dialog instead.
        if (searchGroupMsg != null && searchGroupMsg!!.searchGroupInfoList.isNotEmpty()) {
            val groupId = searchGroupMsg!!.searchGroupInfoList[0].groupId
            GroupsHodler.getInstance().QueryMember(groupId.toLong())
        } else {
            ToastUtils.showShort(R.string.friends_str_search_friend_error)
            dismissDialog()
        }
    }

    /**
     * The error code is ignored, and every failure gets the same toast as an empty search result.
     */
    override fun failure(code: Int) {
        KLog.e("失败了！！！！")
        ToastUtils.showShort(R.string.friends_str_search_friend_error)
        dismissDialog()
    }


    /**
     * The search result comes back through success or failure. index is passed to searchGroup
     * unchanged.
     */
    fun getChannelInfo(key: String, index: Int) {
        showDialog()
        PTTClient.getInstance().groupsManager().searchGroup(key, index)
        // Closes the loading dialog after 10 s whether or not a callback already did. The
        // coroutine is cancelled if the view model's scope is cleared first.
        viewModelScope.launch {
            delay(10000L)
            dismissDialog()
        }
    }

    /**
     * Builds the bundle that DeviceSaveNameActivity receives. The type is fixed at 4, and imei and
     * iccid travel as separate extras under "imeiIntent" and "iccidIntent". The receiver must read
     * those exact keys.
     */
    fun pocIntent(qrCodeTypeBean: QRCodeTypeBean) {
        val deviceDetailData = DeviceDetailsBean()
        deviceDetailData.type = 4
        deviceDetailData.name = qrCodeTypeBean.data.name
        deviceDetailData.id = qrCodeTypeBean.data.deviceId
        val bundle = Bundle()
        bundle.putParcelable("deviceDetailsBean", deviceDetailData)
        bundle.putString("imeiIntent", qrCodeTypeBean.data.imei)
        bundle.putString("iccidIntent", qrCodeTypeBean.data.iccid)
        startActivity(DeviceSaveNameActivity::class.java, bundle)
        // Closes the scanning screen once the save screen has been started.
        finish()
    }

    /**
     * 请求接口获取设备信息
     * @param context Context
     * @param deviceDetailsData DeviceDetailsBean
     * @param qrCodeTypeBean QRCodeTypeBean
     */
    fun getDeviceById(
        context: Context,
        deviceDetailsData: DeviceDetailsBean,
        qrCodeTypeBean: QRCodeTypeBean
    ) {
        showDialog()

        KLog.e(qrCodeTypeBean.toString())

        // The numeric device id is sent as a string, and bindLifecycle ties the request to
        // lifecycleProvider.
        HttpRequest.init(model.getDeviceById(qrCodeTypeBean.data.deviceId.toString()))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<DeviceDetailsBean> {
                override fun onSuccess(msg: String?, data: DeviceDetailsBean?) {
                    KLog.e("请求成功$data$msg")
                    // On success both thumbnails are passed. The image row then appears only if
                    // the response carried a thumbnail, because deviceByTypeDialog shows it only
                    // for a non-null scanStrUrl.
                    deviceByTypeDialog(
                        context,
                        deviceDetailsData.name,
                        qrCodeTypeBean.data.name,
                        deviceDetailsData.thumbnail,
                        data?.thumbnail,
                        qrCodeTypeBean
                    )
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String?) {
                    KLog.e("请求失败$core$msg")
                    // On failure both URLs are left at their null defaults, so the dialog shows
                    // only the text comparison.
                    deviceByTypeDialog(
                        context,
                        deviceDetailsData.name,
                        qrCodeTypeBean.data.name,
                        qrCodeTypeBean = qrCodeTypeBean
                    )
                    dismissDialog()
                }
            })
    }

    @SuppressLint("UseCompatLoadingForColors")
    fun deviceByTypeDialog(
        context: Context,
        deviceStr: String,
        scanStr: String,
        deviceUrl: String? = null,
        scanStrUrl: String? = null,
        qrCodeTypeBean: QRCodeTypeBean
    ) {
        AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_device_type_error)
            .setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
            .setCancelableOnTouchOutside(false)
            .addDataBindCallback {
                // The format string receives deviceStr and then scanStr. The two replaceSpan calls
                // below then colour those same substrings red and blue.
                val content = context.getString(
                    R.string.str_dialog_device_type_error,
                    deviceStr,
                    scanStr
                )

                val tv = it.findViewById<TextView>(R.id.tv_content)
                tv?.apply {
                    movementMethod = ClickableMovementMethod.getInstance()
                    text = content.replaceSpan(deviceStr) {
                        SpannableString(deviceStr).setSpan(ColorSpan("#FF0000"))
                    }.replaceSpan(scanStr) {
                        SpannableString(scanStr).setSpan(ColorSpan("#23ACFF"))
                    }

                }

                // The two images are shown side by side only when a scanned thumbnail exists.
                // iv_old shows deviceUrl and iv_querying shows scanStrUrl.
                if (scanStrUrl != null) {
                    it.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.VISIBLE
                    it.findViewById<ImageView>(R.id.iv_old)?.let { ivOld ->
                        Glide.with(context).load(deviceUrl)
                            .into(ivOld)
                    }
                    it.findViewById<ImageView>(R.id.iv_querying)
                        ?.let { ivQuerying ->
                            Glide.with(context).load(scanStrUrl)
                                .into(ivQuerying)
                        }
                }
            }
            .addOnClickListener({ anyLayer, v ->
                when (v!!.id) {
                    R.id.fl_dialog_yes -> {
                        pocIntent(qrCodeTypeBean)
                    }
                    else -> {
                        // Toggles restart rather than setting it to true. ObservableBoolean
                        // notifies only when the value changes, so each decline still reaches
                        // observers.
                        restart.set(restart.get().not())
                    }
                }
                // The dialog is dismissed after either button.
                anyLayer.dismiss()
            }, R.id.fl_dialog_yes, R.id.fl_dialog_no)
            .show()
    }
}
