/*
 * Wraps a response payload of type T with status, message and code.
 */
package com.mellalia.basiclibrary.api.bean

data class Rep<out T:Any?>(
    private val status: Boolean,
    val message: String,
    val responseCode: String,
    val entry: T

) {
    val isSuccessful get() = status
}
