package com.mellalia.basiclibrary.api.req

/**
 * Request carrying a uid and an integer userType, with optional first defaulting to null.
 */
data class UserTypeReq(
    val uid: String,
    val userType: Int,
    val first: String? = null
)
