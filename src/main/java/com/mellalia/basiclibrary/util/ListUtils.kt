/*
 * Null-tolerant list helpers for emptiness checks, bounds-checked access and an order-free
 * comparison of id lists.
 */
package com.mellalia.basiclibrary.util

import kotlin.jvm.JvmStatic

object ListUtils {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean {
        return (list == null || list.isEmpty())
    }

    @JvmStatic
    fun isDataEquals(lastIds: List<String>?, ids: List<String>): Boolean {
        // Returns true only when the sizes match and each id in lastIds occurs in ids. Order and
        // duplicates are ignored, so ["a","a"] equals ["a","b"]. The return false inside the
        // inline forEach exits the whole method.
        return if (lastIds != null && lastIds.size == ids.size) {
            lastIds.forEach {
                if (!ids.contains(it)) {
                    return false
                }
            }
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun <T> get(list: List<T>, positon: Int): T? {
        // An out-of-range position gives null instead of throwing; a stored null element also
        // gives null.
        return if (positon < 0 || positon >= list.size) {
            null
        } else {
            list[positon]
        }
    }

}
