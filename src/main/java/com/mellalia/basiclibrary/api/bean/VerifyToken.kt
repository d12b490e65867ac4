/*
 * Value holder pairing a user id and user type with token fields.
 */
package com.mellalia.basiclibrary.api.bean

data class VerifyToken(
    val uid: String,
    val userType: Int,
    val iss: String,
    val exp: Int,
    val iat: String,
    val jti: String
)
