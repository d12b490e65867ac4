/*
 * Data class of four strings, with value-based equals and copy.
 */
package com.mellalia.family.ext

data class Others(
    val expiredTime: String,
    val gwAuth: String,
    val phone: String,
    val reqId: String,
)
