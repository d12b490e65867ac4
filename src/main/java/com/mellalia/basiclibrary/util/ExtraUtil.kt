/*
 * Converts between a string of '&'-joined "key=value" pairs and an ordered map, in both
 * directions.
 */
package com.mellalia.basiclibrary.util

import android.text.TextUtils
import kotlin.jvm.JvmStatic

object ExtraUtil {

    @JvmStatic
    fun getData(extra: String, key: String): String? {
        // Parses the whole string on every call; a missing key gives null.
        return getExtraData(extra)[key]
    }

    @JvmStatic
    fun getExtraData(extra: String): Map<String, String> {
        // LinkedHashMap keeps pairs in input order. A repeated key keeps its first position but
        // takes the last value.
        val extraMap = LinkedHashMap<String, String>()
        try {
            extra.split("&").forEach {
                if (!TextUtils.isEmpty(it)) {
                    val value = it.split("=")
                    // Only pieces with exactly one '=' are kept, so "a=1&&b=2&c&d=x=y" yields
                    // {a=1, b=2}.
                    if (value.size == 2) {
                        extraMap[value[0]] = value[1]
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extraMap
    }

    @JvmStatic
    fun mapToExtraString(extra: Map<String, String>): String {
        val builder = StringBuilder()

        // Keys and values are written unescaped, so getExtraData reads back the same pairs only
        // when their text has no '&' or '='.
        extra.forEach { (key, value) ->
            builder.append("$key=$value&")
        }

        // 去掉末尾多余的 "&"
        if(!TextUtils.isEmpty(builder)){
            builder.deleteCharAt(builder.length - 1)
        }

        return builder.toString()
    }

}
