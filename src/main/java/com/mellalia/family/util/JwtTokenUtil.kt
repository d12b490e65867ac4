/*
 * Checks locally whether the stored login token is an unexpired JWT by decoding its middle,
 * URL-safe Base64 payload and reading exp. Blank, malformed or undecodable tokens count as
 * invalid.
 */
package com.mellalia.family.util

import android.util.Base64
import com.google.gson.Gson
import com.mellalia.basiclibrary.util.AccountUtil
import kotlin.text.Charsets

object JwtTokenUtil {
    fun checkTokenIsValid(): Boolean{
        val token = AccountUtil.getToken()
        if (token.isNullOrBlank()) {
            return false
        }
        val split = token.split(".")
        if (split.size != 3) {
            return false
        }
        return try {
            val decodeStr = Base64.decode(split[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).toString(Charsets.UTF_8)
            val playLoad = Gson().fromJson(decodeStr, PlayLoad::class.java)
            val exp = playLoad?.exp ?: 0L
            // Accepts exp in either milliseconds or seconds; a missing exp becomes 0 and fails
            // both comparisons.
            System.currentTimeMillis() < exp || System.currentTimeMillis()/1000 < exp

        } catch (e: Exception) {
            false
        }
    }
    class PlayLoad(val exp: Long? = null, val iat: Long? = null)
}
