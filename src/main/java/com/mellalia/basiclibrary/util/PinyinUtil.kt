/*
 * Converts a name to pinyin with a space between characters; callers can write PinyinUtil[name].
 */
package com.mellalia.basiclibrary.util

import com.github.promeg.pinyinhelper.Pinyin
import kotlin.jvm.JvmStatic

object PinyinUtil {
    @JvmStatic
    operator fun get(name:String):String{
        return Pinyin.toPinyin(name," ")
    }
}
