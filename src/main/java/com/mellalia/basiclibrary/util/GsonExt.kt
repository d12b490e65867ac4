/*
 * Holds one Gson instance that the JSON helpers and KVStorage share.
 */
package com.mellalia.basiclibrary.util

import com.google.gson.Gson

object GsonExt {
    val gson = Gson()
}
