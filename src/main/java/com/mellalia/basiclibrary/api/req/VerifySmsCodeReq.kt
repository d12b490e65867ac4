package com.mellalia.basiclibrary.api.req

/**
 * Request carrying a phone number and an integer flag that defaults to 15.
 */
data class VerifySmsCodeReq(
    val phone: String,
    val flag: Int = 15
)
