/*
 * Shows a QR code that identifies either the signed-in user or a chat group, depending on the
 * "type" intent extra. The base activity calls initContentView, initVariableId, initView and
 * initViewModel. initView fills the name, avatar and id from the ChatGroup extra or from the
 * current user. It then serializes a QRCodeTypeBean to JSON with Gson and draws that JSON as a QR
 * bitmap with the app logo.
 */
package com.zalnetor.mine.module.qrcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.king.zxing.util.CodeUtils
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dao.UserBean
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.ActivityQrcodeBinding
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.module.index.device.bean.QRCodeTypeBean
import kotlinx.coroutines.launch

class QRCodeActivity : BaseActivity<ActivityQrcodeBinding, QRCodeVM>() {
    val type: Int by lazy { intent.getIntExtra("type", 1) }//1个人 2群
    /**
     * This is lazy, so it is read only on the type 2 path. Any caller that passes type 2 must also
     * supply this extra, because the cast throws on null.
     */
    private val chatGroup: ChatGroup by lazy { intent.getSerializableExtra("chatGroup") as ChatGroup }
    /**
     * name and id are set in initView before the payload and the name label use them.
     */
    var name = ""
    var id = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_qrcode
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(): ToolBar {
        if (type == 2) {
            name = chatGroup.groupName.toString()
            Tools.glideGroupBackground(context, binding.ivAvatar, chatGroup.groupAvatar)
            id = chatGroup.gid.toInt()
            binding.tvTip.text = getString(R.string.str_scan_tips_group)
        } else {
            var user: UserBean = UserUtils.getInstance().user
            Glide.with(context).load(user.userPortrait).error(R.mipmap.ic_default_avatar).into(binding.ivAvatar)
            name = user.username
            id = user.userId
            // Only sex values 1 and 2 load an icon; any other value leaves ivSex as the layout
            // defines it.
            if (user.sex == 1) Glide.with(context).load(R.mipmap.ic_made).into(binding.ivSex) else if (user.sex == 2) Glide.with(context).load(
                R.mipmap.ic_femade
            ).into(binding.ivSex)
        }
        binding.name.text = name
        // The personal case also puts its id in the field named id; type fills both of the first
        // two fields.
        val qrCodeTypeBean = QRCodeTypeBean(
            type, type, QRCodeTypeBean.Data(id = id.toString())
        )
        val gson = Gson()
        val jsonString = gson.toJson(qrCodeTypeBean)

        // lifecycleScope runs this on the main dispatcher, so the view can be set directly. The
        // job is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val logo: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.logo)
            // The code is rendered at 500 pixels with the logo bitmap placed on it.
            val qrCode: Bitmap = CodeUtils.createQRCode(jsonString, 500, logo)
            binding.ivCode.setImageBitmap(qrCode)
        }
        // The base class takes this toolbar as the screen's toolbar.
        return binding.toolbar
    }

    override fun initViewModel(): QRCodeVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(QRCodeVM::class.java)
    }
}
