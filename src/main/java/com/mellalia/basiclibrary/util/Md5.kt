@file:JvmName("Md5")

package com.mellalia.basiclibrary.util

import java.security.MessageDigest

/**
 * 32位小写 md5
 */
fun md5(s: String): String =
    MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

@JvmName("md5Ext")
fun String.md5(): String = md5(this)
