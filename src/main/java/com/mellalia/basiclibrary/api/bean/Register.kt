/*
 * Holds one registration response as immutable string and integer fields.
 */
package com.mellalia.basiclibrary.api.bean

data class Register(
    val uid: String,
    val phone: String,
    val password: String,
    val userType: Int,
    val isNormal: Int,
    val login: String,
    val message: String,
    val zalnolioId: String
)
