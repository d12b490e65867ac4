package com.mellalia.family.ui.remind.calendar

/**
 * 系统日历的一个事件（CalendarContract.Events 的一行）及其提醒；
 * remoteId/remoteUId 是服务端提醒的 id 和被提醒人 uid，写在参与者里用来对应
 */
class CalendarEvent() {
    var id: Long = 0
    var calID: Long = 0
    var title: String? = null
    var description: String? = null
    var eventLocation: String? = null
    var displayColor: Int = 0
    var status: Int = 0
    var start: Long = 0
    var end: Long = 0
    var duration: String? = null
    var eventTimeZone: String? = null
    var eventEndTimeZone: String? = null
    var allDay: Int = 0
    var accessLevel: Int = 0
    var availability: Int = 0
    var hasAlarm: Int = 0
    var rRule: String? = null
    var rDate: String? = null
    var hasAttendeeData: Int = 0
    var lastDate: Int = 0
    var organizer: String? = null
    @set:JvmName("setIsOrganizer")
    var isOrganizer: String? = null
    var reminders: List<EventReminders>? = null

    /** 提前多少分钟提醒，-2 为不提醒 */
    var advanceTime: Int? = 0
    var remoteId: String? = null
    var remoteUId: String? = null
    var isOpen: Boolean = true

    constructor(
        name: String?,
        address: String?,
        description: String?,
        startTime: Long?,
        endTime: Long?,
        allDay: Int,
        rRule: String?,
        remindId: String?,
        remindUid: String?
    ) : this() {
        this.title = name
        this.eventLocation = address
        this.description = description
        this.start = startTime ?: 0
        this.end = endTime ?: 0
        this.allDay = allDay
        this.rRule = rRule
        this.remoteId = remindId
        this.remoteUId = remindUid
    }

    /** CalendarContract.Reminders 的一行 */
    class EventReminders {
        var reminderId: Long = 0
        var reminderEventID: Long = 0
        var reminderMinute: Int = 0
        var reminderMethod: Int = 0
    }
}
