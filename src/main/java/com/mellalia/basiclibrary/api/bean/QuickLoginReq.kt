/*
 * Holds phone and captcha login data; userType defaults to 1 when omitted.
 */
package com.mellalia.basiclibrary.api.bean

data class QuickLoginReq(
    val phone: String,
    val captcha: String,
    val userType: Int = 1,
    val sn: String
)
