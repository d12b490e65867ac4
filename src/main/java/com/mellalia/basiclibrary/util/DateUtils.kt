/*
 * Formats and parses dates for display, mostly with Chinese labels, and finds the Monday and
 * Sunday of a numbered week in a month. Each method builds its own SimpleDateFormat or Calendar in
 * the default locale and time zone, so no state passes between calls. getAutoTime is the main
 * entry point: it measures a date against today's midnight, then hands off to getDate,
 * getDateOneYear or getTime for the text.
 */
package com.mellalia.basiclibrary.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * One hour in milliseconds, 3,600,000. The largest product taken below is 15 * 24 * HOUR =
     * 1,296,000,000, which still fits in an Int before it is widened to Long.
     */
    const val HOUR = 60 * 60 * 1000
    val DATE_FORMAT_NORMAL = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /** Hours and minutes, e.g. "09:05". */
    const val FORMAT_SHORT_SPE_ = "HH:mm"

    /** Formats epoch milliseconds with [format] in the default time zone. */
    fun convertTimeToString(time: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(time))

    /**
     * Gives month, day and time without the year; getAutoTime uses it for dates in the current
     * year.
     */
    private fun getDate(date: Date): String {
        val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Empty input gives null. Non-empty text that the pattern can't parse throws ParseException
     * from SimpleDateFormat.
     */
    fun getDateOfYMD(date: String): Date? {
        if (TextUtils.isEmpty(date)) return null
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.parse(date)
    }

    /**
     * Returns epoch milliseconds for the full date-time pattern. Unparsable text throws
     * ParseException instead of giving null.
     */
    fun getDate(date: String): Long? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.parse(date)?.time
    }

    /**
     * Gives the full date with the year; getAutoTime uses it when the date's year differs from the
     * current year.
     */
    fun getDateOneYear(date: Date): String {
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Gives 24-hour time, which getAutoTime appends after each relative label.
     */
    fun getTime(date: Date): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 展示服务器通用时间
     */
    fun getAutoTime(date: Date): String {
        // Compares the date's millis against today's midnight in fixed 24-hour steps, from the
        // furthest past forward, and the first bound the date falls under wins. E.g. today at
        // 20:00 is curr_time + 20h: it is not below +6h, +12h or +18h, but is below +24h, so the
        // result is "晚上 20:00".
        val calendar_temp = Calendar.getInstance()
        calendar_temp.time = date
        //今天零点
        val calendar_curr = Calendar.getInstance()
        // Clearing every time field makes curr_time the start of today in the default time zone.
        calendar_curr[Calendar.HOUR_OF_DAY] = 0
        calendar_curr[Calendar.MINUTE] = 0
        calendar_curr[Calendar.SECOND] = 0
        calendar_curr[Calendar.MILLISECOND] = 0
        val curr_time = calendar_curr.timeInMillis //今天零点
        val before_time = calendar_temp.timeInMillis //之前时间
        // Positive for past dates. E.g. 3 days 5 hours before midnight falls on the fourth calendar
        // day back, shown as "4天前".
        val millTime = curr_time - before_time
        // More than 15 days back gives a plain date, with the year shown only when it differs from
        // the current one.
        if (before_time < curr_time - 15 * 24 * HOUR) {
            return if (calendar_curr[Calendar.YEAR] == calendar_temp[Calendar.YEAR]) {
                getDate(date)
            } else {
                getDateOneYear(date)
            }
        } else if (before_time < curr_time - 2 * 24 * HOUR) { // 2天前
            // Subtracting 1 ms keeps exact day multiples from being pushed up: exactly 72 hours
            // back gives (72h - 1ms) / HOUR = 71, / 24 = 2, + 1 = 3, shown as "3天前".
            return ((millTime - 1) / HOUR / 24 + 1).toString() + "天前"
        } else if (before_time < curr_time - 24 * HOUR) { //前天
            return "前天" + " " + getTime(date)
        } else if (before_time < curr_time) { //昨天
            return "昨天" + " " + getTime(date)
        } else if (before_time < curr_time + 0 * HOUR + 6 * HOUR) { // 凌晨0点-6点
            return "凌晨" + " " + getTime(date)
        } else if (before_time < curr_time + 6 * HOUR + 6 * HOUR) { //早上6点-12点
            return "今天" + " " + getTime(date)
        } else if (before_time < curr_time + 12 * HOUR + 6 * HOUR) { //下午12点-18点
            return "今天" + " " + getTime(date)
        } else if (before_time < curr_time + 18 * HOUR + 6 * HOUR) { //晚上18点-24点
            return "晚上" + " " + getTime(date)
        } else if (before_time < curr_time + 24 * HOUR + 24 * HOUR) { //明天
            return "明天" + " " + getTime(date)
        } else if (before_time < curr_time + 48 * HOUR + 24 * HOUR) {
            return "后天" + " " + getTime(date)
        } else {
            // Three or more days ahead falls back to the same absolute formats used for the
            // distant past.
            return if (calendar_curr[Calendar.YEAR] == calendar_temp[Calendar.YEAR]) {
                getDate(date)
            } else {
                getDateOneYear(date)
            }
        }
    }

    /**
     * Gives the time only, with no relative label.
     */
    fun getAutoOnlyTime(date: Date): String {
        return getTime(date)
    }

    /**
     * 根据年月第几周查询开始日期
     *
     * @param year
     * @param month
     * @param weekOfMonth
     * @return Date
     */
    fun getStartDayOfWeekNo(year: Int, month: Int, weekOfMonth: Int): Date {
        // Only date fields are set, so the result keeps the current time of day. The month
        // argument is 1-based and is shifted to Calendar's 0-based months.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.WEEK_OF_MONTH, weekOfMonth)
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // The week start is set before cal.time resolves the fields, so weekOfMonth counts
        // Monday-first weeks.
        cal.firstDayOfWeek = Calendar.MONDAY
        return cal.time
    }

    /**
     * 根据年月第几周查询结束日期
     *
     * @param year
     * @param month
     * @param weekOfMonth
     * @return Date
     */
    fun getEndDayOfWeekNo(year: Int, month: Int, weekOfMonth: Int): Date {
        // Works the same way as getStartDayOfWeekNo but resolves to Sunday, which is the last day
        // of a Monday-first week.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.WEEK_OF_MONTH, weekOfMonth)
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        cal.firstDayOfWeek = Calendar.MONDAY
        return cal.time
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values to labels. Every other value, Calendar.SATURDAY included,
     * falls through to "周六".
     */
    fun getWeek(value: Int): String {
        return when (value) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            else -> "周六"
        }
    }

}
