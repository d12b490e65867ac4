/*
 * Carries phone, captcha and new password for a password reset request.
 */
package com.mellalia.basiclibrary.api.bean

data class ResetPwdReq(
    val phone: String,
    val captcha: String,
    val password: String
)
