/*
 * Turns a seven-character weekday mask into calendar recurrence rules and Chinese display text.
 * The mask starts on Sunday, and '1' marks a selected day. generateCustomRule maps the mask to a
 * DAILY rule or a WEEKLY BYDAY rule. getRuleText rotates the mask so it starts on Monday, groups
 * adjacent selected days into runs and names each index through getWeek. ReminderRule holds fixed
 * rules and prefixes for callers to complete.
 */
package com.mellalia.family.ui.remind.calendar

import android.text.TextUtils

/**
 * 日历事件的固定重复规则（RRULE）。REPEAT_CYCLE_* 是前缀，后面接星期或日期和截止时间
 */
object ReminderRule {
    const val REPEAT_WEEKLY_BY_MO = "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO"
    const val REPEAT_WEEKLY_BY_TU = "FREQ=WEEKLY;INTERVAL=1;BYDAY=TU"
    const val REPEAT_WEEKLY_BY_WE = "FREQ=WEEKLY;INTERVAL=1;BYDAY=WE"
    const val REPEAT_WEEKLY_BY_TH = "FREQ=WEEKLY;INTERVAL=1;BYDAY=TH"
    const val REPEAT_WEEKLY_BY_FR = "FREQ=WEEKLY;INTERVAL=1;BYDAY=FR"
    const val REPEAT_WEEKLY_BY_SA = "FREQ=WEEKLY;INTERVAL=1;BYDAY=SA"
    const val REPEAT_WEEKLY_BY_SU = "FREQ=WEEKLY;INTERVAL=1;BYDAY=SU"
    const val REPEAT_CYCLE_WEEKLY = "FREQ=WEEKLY;INTERVAL=1;BYDAY="
    const val REPEAT_CYCLE_MONTHLY = "FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY="
}

fun generateCustomRule(rule: String): String {
    var mRule = ""
    // An empty mask or one longer than seven characters returns "", meaning no recurrence; a
    // shorter mask is accepted.
    if (!TextUtils.isEmpty(rule) && rule.length <= 7) {
        if ("1111111" == rule) {
            mRule = "FREQ=DAILY;WKST=SU"
        } else if ("0000000" == rule) {
            mRule = "" //不重复
        } else {
            val ruleTmp = StringBuilder("FREQ=WEEKLY;WKST=SU;BYDAY=") //WEEKLY循环按周
            var index = 0
            // The character position picks the day, from 0 for SU to 6 for SA; for example
            // "0100010" gives "FREQ=WEEKLY;WKST=SU;BYDAY=MO,FR".
            rule.toCharArray().forEach {
                if (it == '1') {
                    when (index) {
                        0 -> ruleTmp.append("SU,")
                        1 -> ruleTmp.append("MO,")
                        2 -> ruleTmp.append("TU,")
                        3 -> ruleTmp.append("WE,")
                        4 -> ruleTmp.append("TH,")
                        5 -> ruleTmp.append("FR,")
                        6 -> ruleTmp.append("SA,")
                    }
                }
                index++
            }
            val result = ruleTmp.toString()
            if (ruleTmp.isNotEmpty()) {
                //去掉末尾的逗号
                mRule = result.substring(0, result.length - 1)
                println(mRule)
            }
        }
    }
    return mRule
}

/**
 * Prints the characters of a sample mask; nothing here calls generateCustomRule or getRuleText.
 */
fun main() {
    val array = "111111".toCharArray()
    println(array)
}

/**
 * 重复规则的文字，同 getRuleText(rule)
 */
@JvmName("ruleTextOf")
fun String.getRuleText(): String = getRuleText(this)

fun getRuleText(rule: String): String {
    if (TextUtils.isEmpty(rule)) { //1周都没选择
        return "仅一次"
    } else if ("1111111" == rule) { //全周选择，就是每天
        return "每天"
    } else if ("0000000" == rule) { //1周都没选择
        return "仅一次"
    } else if ("0111110" == rule) { //周一到周五
        return "工作日"
    } else if ("1000001" == rule) { //星期六周日
        return "周末"
    } else {
        //规则以周日开头，先将第1个元素（周日）移到list 后面，使下标0对应周一
        val list = rule.toMutableList()
        // rule is non-empty here because the empty case returned above; "1100000" (Sunday and
        // Monday) becomes "1000001", which is indices 0 and 6.
        val first = rule[0]
        list.removeAt(0)
        list.add(first)
        val array = list.toCharArray()

        val weeks = mutableListOf<List<Int>>() //每个元素是一段连续选中的星期下标
        // mutableMapOf keeps insertion order, so the indices of each run are copied into dayList
        // in ascending order.
        val weekList = mutableMapOf<Int, Char>()

        // temp records where the last scanned run stopped, so later indices inside that run do not
        // start a new run; for example "1110100" gives the runs [0,1,2] and [4].
        var temp = 0
        array.forEachIndexed { index, c ->
            if (temp == 0 || index > temp) {
                if (c == '1') {
                    val dayList = mutableListOf<Int>()
                    if (index < array.size) {
                        for (result in index until array.size) {
                            val value = array[result]
                            if (value == '1') {
                                weekList[result] = value
                                if (result == array.size - 1) temp = result
                            } else {
                                temp = result
                                break
                            }
                        }
                    }
                    weekList.keys.forEach {
                        dayList.add(it)
                    }
                    weeks.add(dayList)
                    weekList.clear()
                }
            }
        }

        val buff = StringBuffer()
        //判断并拼接对应的有影响的星期字符串
        weeks.forEachIndexed { index, weekDay ->
            if (weekDay.size == 1) {
                val value = weekDay[0]
                buff.append(getWeek(value))
            } else {
                //连续多天，拼接为“起始至结束”
                val firstValue = weekDay[0]
                // A run shows only its first and last day, so "1110100" reads "周一至周三,周五".
                val lastValue = weekDay[weekDay.size - 1]
                buff.append("${getWeek(firstValue)}至${getWeek(lastValue)}")

            }
            if (index < weeks.size - 1) buff.append(",")

        }
        var cs = buff.toString()
        // Only an exact Monday to Friday run becomes 工作日, even alongside other runs; Sunday-first
        // "1111110" reads "周一至周五,周日" and becomes "工作日,周日".
        cs = if (cs.contains("周一至周五")) {
            cs.replace("周一至周五", "工作日")
        } else if (cs.contains("周六至周日")) {
            cs.replace("周六至周日", "周末")
        } else cs
        return cs

    }
}


/**
 * The index is Monday-first, after the rotation in getRuleText; anything outside 0..6 gives "".
 */
fun getWeek(value: Int): String {
    return when (value) {
        0 -> "周一"
        1 -> "周二"
        2 -> "周三"
        3 -> "周四"
        4 -> "周五"
        5 -> "周六"
        6 -> "周日"
        else -> ""
    }
}
