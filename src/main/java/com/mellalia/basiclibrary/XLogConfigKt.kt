/*
 * Logs straight through android.util.Log, so XLog's level never filters these; JvmName avoids
 * clashes with the extension functions' identical JVM signatures.
 */
@file:JvmName("XLogConfigKt")

package com.mellalia.basiclibrary

import android.util.Log

fun String._logd(tag: String) {
    Log.d(tag, this)
}

fun String._loge(tag: String, error: Throwable) {
    Log.e(tag, this, error)
}

@JvmName("logd")
fun _logd(msg: String, tag: String) {
    Log.d(tag, msg)
}

@JvmName("loge")
fun _loge(msg: String, tag: String, e: Throwable) {
    Log.e(tag, msg, e)
}
