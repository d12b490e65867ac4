package com.mellalia.family.ui.remind.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 日历重复规则（RFC 5545 RRULE）用到的日期取值
 */
object CalendarReminderUtils {

    private val WEEK_DAYS = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

    /** 该时间是星期几，如 "MO" */
    fun getWeekForDate(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return WEEK_DAYS[calendar[Calendar.DAY_OF_WEEK] - 1]
    }

    /** 该时间是当月的第几天 */
    fun getDayOfMonth(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /** 重复的截止时间（UNTIL），UTC 时间如 "20250101T000000Z" */
    fun getFinalRRuleMode(millis: Long): String {
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(millis)
    }
}
