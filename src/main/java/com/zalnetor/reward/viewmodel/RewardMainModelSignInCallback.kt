/*
 * Handles the result of the sign-in request for RewardMainModel. On success it closes the model's
 * dialog and shows a translucent toast near the top of the current activity. It then swaps the
 * check-in label for the signed-in text with a trailing icon, marks today's check-in entry and
 * adds its bonus to the remaining points. Finally it republishes the list and calls
 * getRewardCheckInBean. On failure it only toasts, logs and closes the dialog.
 */
package com.zalnetor.reward.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.captcha.Utils
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ConvertUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.reward.R
import java.text.SimpleDateFormat
import java.util.Locale

class RewardMainModelSignInCallback(
    private val model: RewardMainModel,
) : HttpRequest.ResultCallback<String> {
    override fun onSuccess(msg: String, data: String?) {
        model.dismissDialog()
        // The toast attaches to whatever activity AppManager reports as current when the response
        // arrives.
        val layer = AnyLayer.toast(AppManager.getAppManager().currentActivity())
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setBackgroundColorInt(Color.BLACK).setAlpha(0.5f)
            .setTextColorInt(Color.WHITE).setMarginTop(400)
        // The server's data string fills the success message's format placeholder.
        layer.setMessage(String.format(model.mContext.getString(R.string.str_reward_sign_in_successfully), data)).show()

        // This appends the text "image", drawn as a 14 by 14 dp icon with 2 dp margins on each
        // side, after the signed-in string.
        model.rewardEntityObserver.strCheckIn = model.mContext.getString(R.string.str_reward_signed_in).addSpan(
            "image",
            CenterImageSpan(model.mContext, R.drawable.icon_reward_textend)
                .setDrawableSize(
                    Utils.dp2px(model.mContext, 14f),
                    Utils.dp2px(model.mContext, 14f)
                )
                .setMarginHorizontal(ConvertUtils.dp2px(2f))
        )

        // 获取当前时间并格式化
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())

        // 遍历数据并更新
        for (rewardmodel in model.listRewardCheckInJoinsBean) {
            // Matches today's entry by a "yyyy-MM-dd" string in the device's default locale, so
            // entry dates must use the same format.
            if (rewardmodel.date == currentDate) {
                // checkIn is set on the bean object held in the list, so the copy made below
                // carries the change.
                rewardmodel.checkIn = true
                // Adds the day's bonus once, then stops at the first match; if no entry matches
                // today, points stay unchanged.
                model.rewardEntityObserver.remainingPoints =
                    model.rewardEntityObserver.remainingPoints + rewardmodel.bonusPoints
                model.rewardEntityObserver.strForNow = model.initStrForNow()
                break
            } 
        }
        // Clearing and refilling with the same items makes observers of the list see a change
        // after isCheckIn was mutated in place.
        val list = ArrayList(model.listRewardCheckInJoinsBean)
        // The copy is taken before clearing, because clearing empties the original list that
        // supplies the items to add back.
        model.listRewardCheckInJoinsBean.clear()
        model.listRewardCheckInJoinsBean.addAll(list)
        // This runs whether or not a matching date was found.
        model.getRewardCheckInBean()
    }

    override fun onFailed(core: Int, msg: String) {
        // Shows a toast and logs the message; local check-in state is left untouched.
        ToastUtils.showShort("Sign in failed")
        KLog.e("签到失败$msg")
        model.dismissDialog()
    }

}
