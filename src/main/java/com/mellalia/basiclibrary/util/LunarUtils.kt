package com.mellalia.basiclibrary.util

import com.nlf.calendar.util.LunarUtil
import java.util.Calendar
import java.util.Date

object LunarUtils {
    /** 农历日名: 初一..三十 */
    @JvmStatic
    fun getDayStr(day: Int): String = LunarUtil.DAY[day]

    /** 每周几: 每周日..每周六 */
    @JvmStatic
    fun getWeekOfEvery(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        return "每周" + arrayOf("日", "一", "二", "三", "四", "五", "六")[c.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
