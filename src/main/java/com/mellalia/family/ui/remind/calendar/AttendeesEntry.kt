package com.mellalia.family.ui.remind.calendar

/**
 * 日历事件的参与者（CalendarContract.Attendees 的一行）
 */
class AttendeesEntry {
    var eventId: String? = null
    var name: String? = null
    var email: String? = null
}
