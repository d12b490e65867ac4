/*
 * Stores values as JSON strings in the default MMKV instance and reads them back as a reified
 * type.
 */
package com.mellalia.basiclibrary.util

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

object KVStorage {

    @JvmStatic
    fun put(key: String, data: Any?) {
        // Null data is stored as an empty string, which get treats as absent and so returns null.
        MMKV.defaultMMKV()?.putString(key, if (data != null) _toJson(data) else "")
    }

    inline fun <reified T> get(key: String): T? {
        val json = MMKV.defaultMMKV()?.getString(key, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is logged and ends as null, the same result as a missing key.
                return GsonExt.gson.fromJson(json, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

}
