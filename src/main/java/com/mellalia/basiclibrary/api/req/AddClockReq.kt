package com.mellalia.basiclibrary.api.req

/**
 * Unset fields stay null. ringTime stays 0 until it is set.
 */
class AddClockReq {
    var uids: List<Long>? = null// 设备id
    /***
     * 重点提醒时间Date(long) 即创建时间
     */
    var ringTime: Long = 0L
    var hour: Int? = null//时
    var minute: Int? = null//分
    var tipText: String? = null//文本提醒
    var daysOfWeek: String? = null//日期 2 12345
    var ringtone: String? = null//铃声名称
    var enabled: Boolean = true//是否生效
    var vibrate: Boolean = true//是否振动
    var repeat: Boolean = false//是否每天
}
