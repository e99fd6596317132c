/*
 * Shows a modal dialog saying the device is already bound to another phone number and asking for a
 * verification code to rebind it. The get-code button stores its own view as tvCode, the button
 * the countdown helpers update, and then requests a captcha. Confirm checks the entered code and
 * sends it to the view model with imeiIntent and the device type. Any other registered button just
 * closes the dialog.
 */
package com.zalnetor.social.module.index.device.save

import android.text.SpannableString
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.social.R

fun DeviceSaveNameActivity.showDeviceOverrideDialog() {
    // Touches outside do not dismiss, so the dialog closes only through its buttons.
    AnyLayer.dialog(context)
        .setContentView(R.layout.dialog_device_override)
        .setBackgroundColorInt(context.resources.getColor(R.color.dialog_blur_bg))
        .setCancelableOnTouchOutside(false)
        .addOnClickListener({ layer, view ->
            if (view.id == R.id.tv_get_code) {
                // Kept so the countdown helpers update the button inside this dialog.
                tvCode=layer.findViewById<TextView>(R.id.tv_get_code)
                viewModel.getGenerateCaptcha()
            }else if (view.id == R.id.fl_dialog_yes) {
                var et_code = layer.findViewById<EditText>(R.id.et_code)
                var code =et_code?.text?.toString()
                // Null or zero-length text shows the toast and leaves the dialog open.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShort("验证码不能为空")
                }else{
                    viewModel.updatePoCRadio(
                        imeiIntent!!,
                        deviceDetailsData!!.type!!.toInt(), code!!
                    )
                    layer.dismiss()
                }
            }else{
                layer.dismiss()
            }
        }, R.id.fl_dialog_yes, R.id.fl_dialog_no,R.id.tv_get_code)
        .addDataBindCallback {
            var tv_content = it.findViewById<TextView>(R.id.tv_content)
            tv_content?.let {
                var  content="该设备已被「"+viewModel.phone+"」绑定，绑定到自己账号需通过验证码进行确认，是否发送验证码继续绑定?"
                tv_content.movementMethod = ClickableMovementMethod.getInstance()
                // The bound phone number is drawn in a highlight color inside the message.
                tv_content.text = content.replaceSpan(viewModel.phone) {
                    SpannableString(viewModel.phone).setSpan(ColorSpan("#1FAAFF"))
                }
            }
        }
        .show()
}
