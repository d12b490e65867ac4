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
