/*
 * Carries phone, captcha, password, sn and an optional user type for login.
 */
package com.mellalia.basiclibrary.api.req

data class LoginReq(
    val phone: String,
    val captcha: String,
    val password: String,
    val userType:Int?=null,
    val sn:String
)
