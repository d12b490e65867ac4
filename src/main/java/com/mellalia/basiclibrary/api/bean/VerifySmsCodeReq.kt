/*
 * Request body with a phone number and an integer purpose flag.
 */
package com.mellalia.basiclibrary.api.bean

data class VerifySmsCodeReq(
    val phone: String,
    /**
     * 必填	1：注册时发送短信验证码  3：忘记密码发送短信验证码
     */
    val flag: Int
)
