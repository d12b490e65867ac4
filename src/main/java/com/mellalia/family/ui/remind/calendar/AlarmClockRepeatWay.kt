package com.mellalia.family.ui.remind.calendar

/**
 * 闹钟的循环方式
 */
enum class AlarmClockRepeatWay {
    // 星期日
    SUNDAY,

    // 星期一
    MONDAY,

    // 星期二
    TUESDAY,

    // 星期三
    WEDNESDAY,

    // 星期四
    THURSDAY,

    // 星期五
    FRIDAY,

    // 星期六
    SATURDAY,

    // 每天
    EVERYDAY,

    // 只响一次
    ONETIME
}
