/*
 * Top-level JSON helpers over the shared Gson. On failure they print the stack trace and return
 * null.
 */
@file:JvmName("GsonExtKt")

package com.mellalia.basiclibrary.util

import com.google.gson.reflect.TypeToken

fun _toJson(data: Any): String? {
    return try {
        GsonExt.gson.toJson(data)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T> _fromJson(json: String): T? {
    try {
        // The reified anonymous TypeToken keeps full generic arguments such as List<Foo>, which a
        // plain class token would lose.
        return GsonExt.gson.fromJson(json, object : TypeToken<T>(){}.type)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
