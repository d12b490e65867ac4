/*
 * Reads and writes long values in the private "sp_file_push" preferences file, taking the context
 * from PushManager on every call.
 */
package com.mellalia.util

import android.content.Context
import android.content.SharedPreferences
import com.mellalia.push.PushManager

object PushSpUtil {

    @JvmStatic
    fun getSp(): SharedPreferences {
        return PushManager.context.getSharedPreferences("sp_file_push", Context.MODE_PRIVATE)
    }

    /**
     * Any exception is printed and defaultValue returned instead.
     */
    fun getLong(key: String, defaultValue: Long): Long {
        return try {
            getSp().getLong(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * Any exception drops the write; apply updates memory at once and writes to disk in the
     * background.
     */
    fun putLong(key: String, value: Long) {
        try {
            getSp().edit().putLong(key, value).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
