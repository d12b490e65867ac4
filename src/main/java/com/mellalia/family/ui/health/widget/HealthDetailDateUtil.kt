/*
 * Tracks a selected day and moves it by day, week, month or year, returning the new day string or
 * WeeklyDate range for the health detail view. Its state is year, month (no leading zero) and
 * currentDay in yyyy-MM-dd form. The prev and next getters change that state, so reading one of
 * them twice moves twice. Each week getter first calls getWeekByDay, which reloads monthDate from
 * getMonthData and finds the week holding currentDay. It then steps weekPosition and stores the
 * week's end in currentDay, so the next call finds that week again. Month and year getters park
 * currentDay on the 15th.
 */
package com.mellalia.family.ui.health.widget

import com.mellalia.basiclibrary.api.bean.WeeklyDate
import com.mellalia.family.ui.health.getDateByMonth
import com.mellalia.family.ui.health.getMonthData
import com.mellalia.family.ui.health.monthAddPrefix0
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class HealthDetailDateUtil {

    /**
     * Four-digit year string taken from the current day; only this class changes it, as navigation
     * crosses a year.
     */
    var year = ""
        private set

    /**
     * Month number as a string in 1..12 with no leading zero; it is publicly settable, and every
     * getter calls toInt on it, so it must stay numeric.
     */
    var month = ""

    private var startTime = ""
    private var endTime = ""

    /**
     * Weeks of the month being viewed, reloaded by getWeekByDay or by a week getter that crosses
     * into another month.
     */
    private var monthDate = arrayListOf<WeeklyDate>()

    /**
     * Index into monthDate of the week last chosen; it is -1 until a week getter runs.
     */
    private var weekPosition: Int = -1

    /**
     * Selected day in yyyy-MM-dd form; the getters take the day of month from its third
     * dash-separated part.
     */
    private var currentDay = ""

    /**
     * Date at construction and never changed afterwards; timeCompare and timeCompareNext test
     * their ranges against it.
     */
    private var lastCurrentDay = ""

    init {
        lastCurrentDay = SimpleDateFormat("yyyy-MM-dd").format(Date())
        currentDay = lastCurrentDay

        val list = currentDay.split("-")
        year = list[0]
        // Example: 2024-03-09 gives year 2024 and month 3, the leading zero dropped by the Int
        // round trip.
        month = list[1].toInt().toString()

    }

    /**
     * 获取当天
     */
    val day: String get() {
        return currentDay
    }

    /**
     * 获取当周
     */
    val week: WeeklyDate get() {
        // Recomputes the week from currentDay on each read, so it reflects the latest navigation.
        getWeekByDay()
        return WeeklyDate(startTime, endTime)
    }

    /**
     * 获取当月
     */
    val month_2: WeeklyDate get() {
        // getDateByMonth takes a zero-based month index, hence the minus one, as in every call
        // here.
        return getDateByMonth(year.toInt(), (month.toInt() - 1))
    }

    /**
     * 获取前一天
     */
    val prevDay: String get() {
        val list = currentDay.split("-")
        val day = list[2].toInt()

        // On day 1 the step crosses into the previous month, wrapping January to December of the
        // year before.
        if (day == 1) {
            // 月末换月
            if (month.toInt() == 1) {
                month = "12"
                year = (year.toInt() - 1).toString()
            } else {
                month = (month.toInt() - 1).toString()
            }
            // The new day is that month's endDate, which the code uses as its last day; a null
            // endDate leaves currentDay empty.
            val currentWeeklyDate = getDateByMonth(year.toInt(), month.toInt() - 1)
            currentDay = currentWeeklyDate.endDate ?: ""
        } else {
            // Otherwise only the day number drops, e.g. 2024-03-09 becomes day 8 of month 3 in
            // 2024.
            currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(day - 1)
        }

        return currentDay
    }

    /**
     * 获取下一天
     */
    val nextDay: String get() {

        val list = currentDay.split("-")
        var day = list[2].toInt()

        // Compares the day with the day part of the month's endDate; the !! throws if
        // getDateByMonth gives a null endDate.
        if (day == getDateByMonth(year.toInt(), month.toInt() - 1).endDate!!.split("-")[2].toInt()) {
            // 月末换月
            if (month.toInt() == 12) {
                month = "1"
                year = (year.toInt() + 1).toString()
            } else {
                month = (month.toInt() + 1).toString()
            }
            val currentWeeklyDate = getDateByMonth(year.toInt(), month.toInt() - 1)
            currentDay = currentWeeklyDate.startDate ?: ""
        } else {
            currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(day + 1)
        }

        return currentDay
    }


    /**
     * 获取前一周
     */
    val prevWeek: WeeklyDate get() {
        // Locates the week holding currentDay first, which sets monthDate and weekPosition.
        getWeekByDay()
        // At the first week it moves to the previous month and takes that month's last week.
        if (weekPosition == 0) {
            // 月末换月
            if (month.toInt() == 1) {
                month = "12"
                year = (year.toInt() - 1).toString()
            } else {
                month = (month.toInt() - 1).toString()
            }
            monthDate = getMonthData(year.toInt(), month.toInt() - 1)
            weekPosition = monthDate.size - 1
            startTime = monthDate[weekPosition].startDate ?: ""
            endTime = monthDate[weekPosition].endDate ?: ""
        } else {
            weekPosition -= 1
            startTime = monthDate[weekPosition].startDate ?: ""
            endTime = monthDate[weekPosition].endDate ?: ""
        }
        // Storing the week end lets the next getWeekByDay call find this same week in the month
        // now held.
        currentDay = endTime
        return WeeklyDate(startTime, endTime)
    }

    /**
     * 获取下一周
     */
    val nextWeek: WeeklyDate get() {
        getWeekByDay()
        // At the last week it moves to the next month; otherwise it takes the following week of
        // monthDate.
        if (weekPosition == monthDate.size - 1) {
            // 月末换月
            if (month.toInt() == 12) {
                month = "1"
                year = (year.toInt() + 1).toString()
            } else {
                month = (month.toInt() + 1).toString()
            }
            monthDate = getMonthData(year.toInt(), month.toInt() - 1)
            val nextWeekBegin = monthDate[0].startDate ?: ""
            val nextWeekEnd = monthDate[0].endDate ?: ""
            // If the new month's first week contains the construction date, the second week (index
            // 1) is taken instead of the first.
            if (timeCompareNext(nextWeekBegin, nextWeekEnd)) {
                weekPosition = 1
            } else {
                weekPosition = 0
            }

            startTime = monthDate[weekPosition].startDate ?: ""
            endTime = monthDate[weekPosition].endDate ?: ""
            // In that case weekPosition is set back to 0 afterwards; the next week getter
            // recomputes it from currentDay anyway.
            if (timeCompareNext(nextWeekBegin, nextWeekEnd)) {
                weekPosition = 0
            }
        } else {
            weekPosition += 1
            startTime = monthDate[weekPosition].startDate ?: ""
            endTime = monthDate[weekPosition].endDate ?: ""
        }
        currentDay = endTime
        return WeeklyDate(startTime, endTime)
    }

    /**
     * 比较当前日期是否存在于指定列表中
     */
    fun existenceWeekly(mothDate: ArrayList<WeeklyDate>): Boolean {
        // Only the day-of-month number is compared, so the month of each range plays no part.
        val day = currentDay.split("-")[2]
        mothDate.forEach {
            // The last two characters of startDate and endDate are read as day numbers; a null
            // date counts as 0.
            val startDay = it.startDate?.let { it1 ->
                val substring = it1.substring(it1.length - 2, it1.length)
                substring.toInt()
            } ?: 0
            val endDay = it.endDate?.let { it1 ->
                val substring = it1.substring(it1.length - 2, it1.length)
                substring.toInt()
            } ?: 0

            // Inclusive range check; a week whose start number exceeds its end, such as 30 to 03,
            // matches no day.
            if (startDay <= day.toInt() && endDay >= day.toInt()) {
                return true
            }
        }
        return false
    }


    /**
     * 日期比较
     * @param startTime String
     * @param endTime String
     * @return Boolean
     */
    @Throws(ParseException::class)
    fun timeCompare(startTime: String, endTime: String): Boolean {
        // A new formatter is made per call; parse throws ParseException when a string does not
        // match yyyy-MM-dd.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val begin = sdf.parse(startTime)
        val end = sdf.parse(endTime)
        val lastCurrentDayTime = sdf.parse(lastCurrentDay)

        // True when lastCurrentDay lies in begin..end inclusive; the equality checks cover the two
        // ends that after and before exclude.
        return (lastCurrentDayTime.after(begin) && lastCurrentDayTime.before(end)) || lastCurrentDayTime == begin || lastCurrentDayTime == end

    }

    /**
     * 日期比较
     * @param startTime String
     * @param endTime String
     * @return Boolean
     */
    fun timeCompareNext(startTime: String, endTime: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val begin = sdf.parse(startTime)
        val end = sdf.parse(endTime)
        val lastCurrentDayTime = sdf.parse(lastCurrentDay)

        // Same inclusive test as timeCompare, without the declared exception; nextWeek uses it to
        // see whether a month's first week holds the construction date.
        return (lastCurrentDayTime.after(begin) && lastCurrentDayTime.before(end)) || lastCurrentDayTime == begin || lastCurrentDayTime == end

    }

    /**
     * 获取上个月
     */
    val prevMonth: WeeklyDate get() {
        if (month.toInt() == 1) {
            month = "12"
            year = (year.toInt() - 1).toString()
        } else {
            month = (month.toInt() - 1).toString()
        }
        var mDate = getDateByMonth(year.toInt(), month.toInt() - 1)
        // Parks the day mid-month so later day or week steps start from the 15th; the return is
        // getDateByMonth's range for the new month.
        currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(15)
        return mDate
    }

    /**
     * 获取下个月
     */
    val nextMonth: WeeklyDate get() {
        if (month.toInt() == 12) {
            month = "1"
            year = (year.toInt() + 1).toString()
        } else {
            month = (month.toInt() + 1).toString()
        }
        val mDate = getDateByMonth(year.toInt(), month.toInt() - 1)
        currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(15)
        return mDate
    }

    /**
     * 获取上一年
     */
    val prevYear: String get() {
        year = (year.toInt() - 1).toString()
        // Resets to month 6, so year steps leave currentDay on the 15th of June.
        month = "6"
        currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(15)
        return year
    }

    /**
     * 获取下一年
     */
    val nextYear: String get() {
        year = (year.toInt() + 1).toString()
        month = "6"
        currentDay = year + "-" + monthAddPrefix0(month.toInt()) + "-" + monthAddPrefix0(15)
        return year
    }

    /**
     * 根据天选出当月的周
     */
    private fun getWeekByDay() {
        // Day number string from currentDay, converted with toInt at each comparison.
        val day = currentDay.split("-")[2]

        //获取月份数据
        monthDate = getMonthData(year.toInt(), month.toInt() - 1)

        // weekPosition follows the loop index, so it ends at the last index when no week matches;
        // startTime and endTime then keep earlier values unless the last-week branch below sets
        // them.
        for ((index, it) in monthDate.withIndex()) {

            weekPosition = index
            val startDay = it.startDate?.let { it1 ->
                val substring = it1.substring(it1.length - 2, it1.length)
                substring.toInt()
            } ?: 0
            val endDay = it.endDate?.let { it1 ->
                val substring = it1.substring(it1.length - 2, it1.length)
                substring.toInt()
            } ?: 0

            // 说明开头是 30 1 结尾是 2 3 .....  这种情况关系
            if (startDay > endDay) {
                // A start day above the end day marks a week spanning two months, e.g. 30 to 03;
                // only day numbers up to endDay match it.
                if (day.toInt() <= endDay) {
                    startTime = it.startDate ?: ""
                    endTime = it.endDate ?: ""
                    return
                }
            } else {
                if (startDay <= day.toInt() && endDay >= day.toInt()) {
                    startTime = it.startDate ?: ""
                    endTime = it.endDate ?: ""
                    return
                }
            }

            // 针对下月开头的日期【直接显示到下一月】
            if (index == monthDate.size - 1 && day.toInt() > startDay) {
                // At the last week, a day past its start day picks the first week of the following
                // month, wrapping December to January of the next year; weekPosition still points
                // at this month's last week.
                var newMonthDate = arrayListOf<WeeklyDate>()
                if (month.toInt() == 12) {
                    newMonthDate = getMonthData(year.toInt() + 1, 0)
                } else {
                    newMonthDate = getMonthData(year.toInt(), month.toInt())
                }
                startTime = newMonthDate[0].startDate ?: ""
                endTime = newMonthDate[0].endDate ?: ""

            }
        }
    }


}
