/*
 * Formats a phone number string for display by inserting dashes.
 */
package com.mellalia.synccontacts.util

import android.text.TextUtils

object PhoneUtil {

    /**
     * Null or empty input gives "-". Lengths of 11 or more split 4/4/rest when the number starts
     * with "0" and 3/4/rest otherwise, 7 characters split 3/4, and any other length is returned as
     * is.
     */
    fun getShowText(number: String?): String {
        if (TextUtils.isEmpty(number)) return "-"
        return number?.run {
            val length = this.length
            if (length >= 11) {
                // For example, "01012345678" becomes "0101-2345-678", while "13812345678" becomes
                // "138-1234-5678".
                if (this.startsWith("0")) {
                    //区号是4位
                    val ffString = this.substring(0, 4)
                    val mString = this.substring(4, 8)
                    val bString = this.substring(8, this.length)
                    "$ffString-$mString-$bString"
                } else {
                    //默认当作区号3位
                    val ffString = this.substring(0, 3)
                    val mString = this.substring(3, 7)
                    val bString = this.substring(7, this.length)
                    "$ffString-$mString-$bString"
                }
            } else if (length == 7) {
                val firstString = this.substring(0, 3)
                val secondString = this.substring(3, this.length)
                "$firstString-$secondString"
            } else this
        } ?: "-"

    }

}
