package com.zalnetor.basic_core.dao

/**
 * The captcha check answer: the token that proves the check passed, sent with the SMS or
 * e-mail code request.
 */
data class VerifyCaptchaBean(var token: String? = null, var captchaToken: String? = null)
