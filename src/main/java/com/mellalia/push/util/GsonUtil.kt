/*
 * Wraps one shared Gson instance so parse or serialise failures print their stack trace and return
 * null instead of throwing.
 */
package com.mellalia.push.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {

    val gson = Gson()

    inline fun <reified T> fromJson(json: String): T? {
        return try {
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun toJson(data: Any): String? {
        return try {
            gson.toJson(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
