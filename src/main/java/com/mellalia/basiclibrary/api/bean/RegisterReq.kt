/*
 * Registration fields, all required strings, with userType defaulting to 1 when omitted.
 */
package com.mellalia.basiclibrary.api.bean

data class RegisterReq(
    val name: String,
    val phone: String,
    val password: String,
    val captcha: String,
    val sn: String,
    val userType: Int = 1
)
