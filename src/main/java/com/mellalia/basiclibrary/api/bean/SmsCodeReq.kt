/*
 * Request body with a phone number and a nullable userType that defaults to 1.
 */
package com.mellalia.basiclibrary.api.bean

data class SmsCodeReq(
    val phone: String,
    val userType:Int?=1,
)
