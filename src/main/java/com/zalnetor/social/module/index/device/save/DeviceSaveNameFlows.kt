package com.zalnetor.social.module.index.device.save

/**
 * The steps DeviceSaveNameActivity starts from its observers, each handing on to its piece:
 * the override dialog (504, device bound to another phone), the captcha listener, the
 * failed-captcha refresh and the SMS-code countdown.
 */
internal fun showDialogFlow(activity: DeviceSaveNameActivity) = activity.showDeviceOverrideDialog()

internal fun captchaListener(activity: DeviceSaveNameActivity) = DeviceSaveNameCaptchaListener(activity)

internal suspend fun verificationFailedFlow(activity: DeviceSaveNameActivity) = activity.refreshCaptchaAfterFailure()

internal suspend fun getSmsCodeFlow(activity: DeviceSaveNameActivity) = activity.collectCodeCountdown()
