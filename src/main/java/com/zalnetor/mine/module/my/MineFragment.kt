/*
 * Drives the personal profile screen: the fragment binds MineMineBinding to a MineVM built through
 * AppViewModelFactory, turns the view model's uc events into dialogs, permission prompts and
 * activity launches, and feeds chosen images back to the view model. Avatar and cover changes both
 * go through setPictureSelector, which shows a permission prompt and then opens the camera or
 * gallery, handing each compressed file path to setUserAvatar or upDataFile. onResume reloads the
 * stored user into entity, whose observer redraws the sex icon. EventBus events, received between
 * registration in initView and unregistration in onDestroy, update the Bluetooth PTT name and
 * reward data.
 */
package com.zalnetor.mine.module.my

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.ImageFileCropEngine
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.MineMineBinding
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.social.module.index.device.activity.DevicePoCApnActivity
import com.zalnetor.social.module.photoview.PhotoViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment<MineMineBinding, MineVM>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.mine_mine
    }

    /**
     * Returning null means the base class gets no toolbar for this screen; the flags below let the
     * layout draw under a transparent status bar.
     */
    override fun initView(): ToolBar? {
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity?.window?.statusBarColor = Color.TRANSPARENT
        // Registration here is paired with unregister in onDestroy, so onEvent can fire for the
        // whole life of the fragment, even while it is not resumed.
        EventBus.getDefault().register(this)
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //设置头像
        viewModel.uc.avatarObservable.onChanged {
            context?.let {
                BottomDialog.with(it).initSheet()
                    .addSheetItem(getString(R.string.social_view_avatar)) { position ->
                        if (viewModel.entity.get() != null && viewModel.entity.get()!!.userPortrait != null) {
                            val bean = viewModel.entity.get()
                            bean?.let {
                                val bundle = Bundle()
                                val arrayList = arrayListOf(bean.userPortrait)
                                // PhotoViewActivity receives the portrait as a one-element list
                                // under the "url" key.
                                bundle.putStringArrayList("url", arrayList)
                                startActivity(PhotoViewActivity::class.java, bundle)
                            }
                        } else {
                            ToastUtils.showShort(R.string.str_tips_avatar)
                        }
                    }
                    .addSheetItem(getString(R.string.social_camera)) { position ->
                        setPictureSelector(true, false)
                    }
                    .addSheetItem(getString(R.string.social_choose_from_album)) { position ->
                        setPictureSelector(false, false)
                    }
                    .showSheet()
            }
        }

        //设置背景
        viewModel.uc.onChangeBgObservable.onChanged {
            // A cover change always goes to the gallery (isCamera false, isBg true); declining
            // just closes the dialog.
            TipDialog.with(context)
                .setTip(getString(com.zalnetor.basic_res.R.string.social_change_cover_album))
                .setOnClickListener(object : TipDialog.OnClickListener {
                    override fun yesClick(anyLayer: Layer, v: View) {
                        setPictureSelector(false, true)
                    }

                    override fun noClick(anyLayer: Layer, v: View) {
                        anyLayer.dismiss()
                    }
                })
                .show()
        }

        //设备配对
        viewModel.uc.onClickBle.onChanged {
            // Pairing starts DevicePoCApnActivity only from the allow callback, i.e. after the
            // permission prompt for code 5 is accepted.
            PermissionsTipsUtils.show(
                requireContext(),
                5,
                object : PermissionsTipsUtils.OnAllowListener {
                    override fun allow() {
                        startActivity(DevicePoCApnActivity::class.java)
                    }
                }
            )
        }
        // Maps the user's sex code to an icon: 1 and 2 pick the two mipmaps, any other value hides
        // the view. INVISIBLE rather than GONE keeps its space in the layout.
        viewModel.entity.onChanged {
            val bean = viewModel.entity.get()
            bean?.let {
                val sex = when (it.sex) {
                    1 -> R.mipmap.ic_made
                    2 -> R.mipmap.ic_femade
                    else -> null
                }
                if (sex != null) {
                    binding.ivSex.setImageResource(sex)
                    binding.ivSex.visibility = View.VISIBLE
                }else
                    binding.ivSex.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 选择图片，设置头像或背景
     */
    fun setPictureSelector(isCamera: Boolean, isBg: Boolean) {
        // The permission prompt code depends only on isCamera (2 for camera, 3 for gallery); the
        // picker opens only inside allow().
        PermissionsTipsUtils.show(
            requireContext(),
            if (isCamera) 2 else 3,
            object : PermissionsTipsUtils.OnAllowListener {
                override fun allow() {
                    if (isCamera) {
                        // The camera branch ignores isBg and always crops, compresses and sends
                        // the result to setUserAvatar, so it serves avatars only.
                        PictureSelector.create(this@MineFragment.activity)
                            .openCamera(SelectMimeType.ofImage())
                            .setCropEngine(ImageFileCropEngine())
                            .setCompressEngine(ImageCompressEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(localMediaArrayList: ArrayList<LocalMedia>) {
                                    KLog.e("是否为null" + localMediaArrayList.size)
                                    for (media in localMediaArrayList) {
                                        val path = media.compressPath
                                        // Entries without a compressed path are skipped silently,
                                        // as is a cancel, so nothing reaches the view model.
                                        if (path != null) {
                                            viewModel.setUserAvatar(path)
                                        }
                                    }
                                }

                                override fun onCancel() {

                                }
                            })
                    } else {
                        PictureSelector.create(this@MineFragment)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false)
                            .setCompressEngine(ImageCompressEngine())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE).also {
                                // Only avatar picks get a crop step; cover images are compressed
                                // but kept uncropped. Selection is single, so at most one path is
                                // normally delivered.
                                if (!isBg) {
                                    it.setCropEngine(ImageFileCropEngine())
                                }
                            }
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(localMediaArrayList: ArrayList<LocalMedia>) {
                                    for (media in localMediaArrayList) {
                                        val path = media.compressPath
                                        if (path != null) {
                                            // isBg routes the same compressed path either to the
                                            // cover upload or to the avatar update.
                                            if (isBg) {
                                                viewModel.upDataFile(path)
                                            } else {
                                                viewModel.setUserAvatar(path)
                                            }
                                        }
                                    }
                                }

                                override fun onCancel() {

                                }
                            })
                    }
                }
            }
        )
    }

    override fun initViewModel(): MineVM {
        val factory: AppViewModelFactory? =
            AppViewModelFactory.getInstance(activity?.application)
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not shared with the hosting activity.
        return ViewModelProviders.of(this, factory).get(
            MineVM::class.java
        )
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so edits made in other screens are picked up when returning here.
        val user = UserUtils.getInstance().user
        if (user != null) {
            if (user.userPortrait != null) {
                if (!user.userPortrait.contains("http")) {
                    val baseurl = HostProperties.getInstance(SdkApp.getContext()).httpHost
                    val tmpUrl = baseurl + user.userPortrait
                    if (!TextUtils.isEmpty(tmpUrl)) user.userPortrait = tmpUrl
                }
            }
            viewModel?.entity?.set(user)
            // notifyChange forces entity's observers to run even when set receives the same user
            // object as before, so the sex icon and bound fields redraw on each resume.
            viewModel?.entity?.notifyChange()
            // The device-name refresh happens only for a non-null, logged-in user.
            if (UserUtils.getInstance().hasLogin()) {
                // The Bluetooth device name is copied into pttNameObs only when getDeviceName
                // returns a non-empty string, so an empty name never overwrites the value set by
                // the "userBTPTT" event.
                if (viewModel?.pttNameObs != null
                    && SPPBluetooth2Controller.getInstance().getDeviceName(context) != ""
                ) viewModel?.pttNameObs?.set(
                    SPPBluetooth2Controller.getInstance().getDeviceName(context)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the observable fields can be set
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        val token = msg.token
        // Tokens other than these two are ignored, and a "userBTPTT" event whose data is not a
        // String changes nothing.
        if (token == "userBTPTT") {
            val data = msg.data
            if (data != null && data is String) {
                viewModel.pttNameObs.set(data)
            }
        } else if (token == "RewardMine") {
            KLog.e("接收到了RewardMine")
            // A "RewardMine" event only asks the view model to reload the reward integral data.
            viewModel.getRewardMyIntegralBean()
        }
    }
}
