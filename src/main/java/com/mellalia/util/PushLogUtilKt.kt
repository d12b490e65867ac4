@file:JvmName("PushLogUtilKt")

package com.mellalia.util

/**
 * In the extension form, the receiver string is the message and the argument is the tag.
 */
fun String._IMLogd(tag: String) {
    PushLogUtil.d(tag, this)
}

fun String._IMLoge(tag: String) {
    PushLogUtil.e(tag, this)
}

/**
 * Plain forms: the message first, then the tag (callers name it `TAG =`).
 */
@JvmName("imLogd")
fun _IMLogd(msg: String, TAG: String) {
    PushLogUtil.d(TAG, msg)
}

@JvmName("imLoge")
fun _IMLoge(msg: String, TAG: String) {
    PushLogUtil.e(TAG, msg)
}
