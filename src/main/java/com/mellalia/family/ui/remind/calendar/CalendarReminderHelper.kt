/*
 * Manages one local calendar in the Android Calendar provider, along with the events, reminders
 * and attendee rows this app writes into it. A lazily created singleton finds or creates that
 * calendar. addCalendarEvent then inserts an event on an IO coroutine, followed by one reminder
 * and one attendee row that carries the item's remote ids. The update, query and delete methods
 * address events by their row id. syncCalendarReminds merges a given list with the events already
 * in the calendar on one background thread, adding open items and deleting closed ones; a volatile
 * flag and a one-slot queue let a newer list cut an older pass short. Write access is checked
 * against WRITE_CALENDAR on API 23 and up, and -2 is the usual result when that permission is
 * missing.
 */
package com.mellalia.family.ui.remind.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import com.elvishew.xlog.XLog
import com.mellalia.family.App
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CalendarReminderHelper private constructor() {
    companion object {

        /**
         * Single shared instance. The constructor is private, so every caller shares the rule
         * builder, the sync executor, the sync flag and the pending-list queue below.
         */
        val ins: CalendarReminderHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CalendarReminderHelper()
        }

        /**
         * Used as the calendar name, account name, owner account and display name on creation. It
         * is also the lookup key in getCalendarAccount and the default for
         * delCalendarAccountByName, so changing it means an existing calendar is no longer found
         * and a second one gets created.
         */
        private const val CALENDAR_NAME = "示例日历"
        private const val CALENDAR_ACCOUNT_NAME = CALENDAR_NAME
        private const val CALENDAR_DISPLAY_NAME = CALENDAR_NAME

        /**
         * Columns fetched by queryAccountEventCore, which finds each one by name through
         * getColumnIndex, so their order here does not matter. Dropping a column that method reads
         * makes getColumnIndex return -1 for it.
         */
        val EVENT_PROJECTION = arrayOf(
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DISPLAY_COLOR,
            CalendarContract.Events.STATUS,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.DURATION,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.EVENT_END_TIMEZONE,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.ACCESS_LEVEL,
            CalendarContract.Events.AVAILABILITY,
            CalendarContract.Events.HAS_ALARM,
            CalendarContract.Events.RRULE,
            CalendarContract.Events.RDATE,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
            CalendarContract.Events.LAST_DATE,
            CalendarContract.Events.ORGANIZER,
            CalendarContract.Events.IS_ORGANIZER,
            CalendarContract.Events._ID,
            CalendarContract.Events.SYNC_DATA10
        )

        /**
         * Logs at error level under a fixed tag; used by the query and sync paths.
         */
        internal fun log(content: String) {
            Log.e("[日历提醒]", "---->>> $content")
        }
    }

    /**
     * Returns the id of this app's calendar, creating it when missing. The result is 0 for a null
     * context, the found or new row id, or -1 (insert failed) or -2 (no WRITE_CALENDAR) from
     * createCalendarAccount. Callers pass the result on as a calendar id without checking it.
     */
    private fun obtainCalendarAccountId(context: Context?): Long {
        if (context == null) {
            return 0
        }
        // 查询用户是否已经创建过账户
        var id = getCalendarAccount(context)
        // getCalendarAccount signals not found with -1, so any negative id triggers creation.
        if (id < 0) {//账户不存在，创建账户
            id = createCalendarAccount(context)
        }
        return id
    }

    /**
     * 查询（日历）账户
     */
    private fun getCalendarAccount(context: Context?): Long {
        var id: Long = -1
        if (context == null) {
            return id
        }
        // Matches on account_name only, not on account type, and takes the _ID of the first
        // matching row. The result stays -1 for a null context, a null cursor or no matching row.
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            null,
            "(account_name = ?)",
            arrayOf(CALENDAR_ACCOUNT_NAME),
            null
        )
        cursor?.use {
            if (it.count > 0) {
                //存在该账户
                cursor.moveToFirst()
                Log.e(
                    "日历账户", "name = " + cursor.getString(
                        cursor
                            .getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                    )
                )
                id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)).toLong()
            }
        }
        return id
    }

    /**
     * Logs the account name of every calendar row visible to the app. It returns a presence flag
     * rather than an id: 0 if at least one row exists, and -1 if there is none, the cursor is null
     * or the context is null.
     */
    fun getCalendarAccount2(context: Context?): Long {
        var id: Long = -1
        if (context == null) {
            return id
        }
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        cursor?.use {
            if (it.count > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        Log.e(
                            "日历账户", "name = " + cursor.getString(
                                cursor
                                    .getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                            )
                        )
                        cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                        cursor.moveToNext()
                    }
                }
                id = 0
            }
        }
        return id
    }

    /**
     * 创建本地日历账户
     */
    private fun createCalendarAccount(context: Context?): Long {
        // Inserts a local calendar owned by this app with owner access, set visible and synced, in
        // the device's current time zone. It returns the new row id, -1 if the insert yields no
        // URI, or -2 when WRITE_CALENDAR is missing on API 23 and up.
        if (context == null) {
            return -1
        }
        var id: Long = -1
        val uri = CalendarContract.Calendars.CONTENT_URI
        val value = ContentValues()
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        value.put(CalendarContract.Calendars.NAME, CALENDAR_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"))
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        value.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1)
        value.put(CalendarContract.Calendars.MAX_REMINDERS, 8)
        // Comma-separated lists of the provider's reminder method, availability and attendee type
        // codes that this calendar accepts.
        value.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2,3,4")
        value.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2")
        value.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2")

        // The Calendars table accepts inserts only from a sync adapter. That needs
        // CALLER_IS_SYNCADAPTER plus the account name and type as query parameters, and these must
        // match the ContentValues above.
        var calendarAccountUri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL
            )
            .build()

        var result: Uri? = null
        // WRITE_CALENDAR is a runtime permission from API 23, so it is checked before inserting
        // there; older versions insert straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2
            }
            result = context.contentResolver.insert(calendarAccountUri, value)
        } else {
            result = context.contentResolver.insert(calendarAccountUri, value)
        }
        // parseId reads the numeric id at the end of the returned content URI; a URI ending in /7
        // gives 7.
        id = if (result == null) -1 else ContentUris.parseId(result)
        return id
    }

    /**
     * 删除指定名称的本地日历账户
     * @param accountName 账户名称
     * @return 删除的条数，无权限时返回-2
     */
    fun delCalendarAccountByName(context: Context?, accountName: String = CALENDAR_ACCOUNT_NAME): Int {
        // Deletes only rows whose account name and local account type both match, so a same-named
        // calendar of another account type is left alone. On API 23 and up, a null context or
        // missing permission gives -2; otherwise the result is the provider's deleted row count.
        var count = 0
        val uri = CalendarContract.Calendars.CONTENT_URI
        val selection =
            "((${CalendarContract.Calendars.ACCOUNT_NAME} = ?) AND " + "(${CalendarContract.Calendars.ACCOUNT_TYPE} = ?))"
        val selectionArgs = arrayOf(accountName, CalendarContract.ACCOUNT_TYPE_LOCAL)
        if (Build.VERSION.SDK_INT >= 23) {
            if (context == null || context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2
            } else {
                count = context.contentResolver.delete(uri, selection, selectionArgs)
            }
        } else {
            count = context!!.contentResolver.delete(uri, selection, selectionArgs)
        }
        return count
    }

    /**
     * Scratch buffer reused by getFullRule across calls, which is why that method is synchronized
     * and empties it first.
     */
    private val builder = StringBuilder()
    /**
     * 新增日历提醒事件
     */
    fun addCalendarEvent(context: Context?, calendarEvent: CalendarEvent, block: ((Int) -> Unit)? = null): Int {
        // The work runs on an IO coroutine, so the caller returns at once. block receives the code
        // from addCalendarEventCore (0 done, -1 no context or reminder insert failed, -2 event not
        // inserted) on that IO thread, not the main thread.
        dispatchersIO {
            val code = addCalendarEventCore(context, calendarEvent)
            block?.invoke(code)
        }
        // 1 only means the work was launched; the real outcome arrives through block.
        return 1
    }

    /**
     * 核心方法
     */
    private fun addCalendarEventCore(context: Context?, calendarEvent: CalendarEvent): Int {
        // Runs the insert sequence: resolve the calendar, insert the event, then, unless
        // advanceTime is -2, insert one alert reminder and one attendee row.
        if (context == null) {
            return -1//no context
        }
        // Can be 0, -1 or -2 when the calendar cannot be found or created; that value still goes
        // into CALENDAR_ID.
        val calID = obtainCalendarAccountId(context)
        val eventUri = CalendarContract.Events.CONTENT_URI
        val reminderUri = CalendarContract.Reminders.CONTENT_URI
        val event = ContentValues()
        event.put(CalendarContract.Events.CALENDAR_ID, calID)
        setUpEvent(calendarEvent, event)

        var uri: Uri? = null
        // checkPermission tests WRITE_CALENDAR on the application context, not the passed one.
        // Without it uri stays null and -2 is returned, the same code as a failed insert.
        if (checkPermission()) {
            uri = context.contentResolver.insert(eventUri, event)//插入账户产生Event
        }
        if (uri == null) return -2//no privilege
        /** 需要提醒才新增提醒数据 */
        val advance = calendarEvent.advanceTime//提前多少分钟提醒
        // An advanceTime of -2 means no reminder: the event is kept and 0 is returned without
        // reminder or attendee rows. For example, 15 stores a 15-minute alert. A null value also
        // takes this branch and stores a null MINUTES value.
        if (advance == null || -2 != advance) {
            val id = ContentUris.parseId(uri)
            val values = ContentValues()
            //添加日历提醒事件的数据
            values.put(CalendarContract.Reminders.EVENT_ID, id)//提醒的事件
            values.put(CalendarContract.Reminders.MINUTES, calendarEvent.advanceTime)//提前多少分钟提醒
            values.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )//警报方式：METHOD_ALERT警报 METHOD_DEFAULT默认 METHOD_SMS短信 METHOD_EMAIL邮件
            val reUri = context.contentResolver.insert(reminderUri, values)//插入提醒事件
            /** 增加参与者数据 */
            val attendeesValues = ContentValues()
            // The attendee row stores remoteId as its name and remoteUId as its email, and
            // queryAttendees matches on exactly these two columns to find this event again during
            // sync. It is inserted whether or not the reminder insert succeeded, and its own
            // result is not checked.
            attendeesValues.put(
                CalendarContract.Attendees.ATTENDEE_NAME,
                calendarEvent.remoteId ?: "示例参与者"
            )
            attendeesValues.put(
                CalendarContract.Attendees.ATTENDEE_EMAIL,
                calendarEvent.remoteUId ?: "attendee.example"
            )
            attendeesValues.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, 1)
            attendeesValues.put(CalendarContract.Attendees.ATTENDEE_TYPE, 2)
            attendeesValues.put(CalendarContract.Attendees.ATTENDEE_STATUS, 3)
            attendeesValues.put(CalendarContract.Attendees.EVENT_ID, id)
            context.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, attendeesValues)
            // A -1 here still leaves the event and attendee rows in place.
            if (reUri == null) {
                return -1//create reminder fail
            }
            return 0//完成
        } else {
            /** 不提醒也要新增事件 */
            return 0
        }
    }

    /**
     * Fills the columns shared by insert and full update: start and end in epoch milliseconds, the
     * device's current time zone, default access, busy availability and HAS_ALARM set. CALENDAR_ID
     * is not set here, so updateCalendarEvent never moves an event to another calendar.
     */
    private fun setUpEvent(calendarEvent: CalendarEvent, event: ContentValues) {
        event.put(CalendarContract.Events.DTSTART, calendarEvent.start)// Event实际发生时间
        event.put(CalendarContract.Events.DTEND, calendarEvent.end)// Event结束时间
        event.put(CalendarContract.Events.TITLE, calendarEvent.title)// Event标题
        event.put(CalendarContract.Events.DESCRIPTION, calendarEvent.description)// Event描述
        event.put(CalendarContract.Events.EVENT_LOCATION, calendarEvent.eventLocation)// Event地点
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val accessLevel = CalendarContract.Events.ACCESS_DEFAULT
        event.put(CalendarContract.Events.ACCESS_LEVEL, accessLevel)//隐私级别:默认
        event.put(CalendarContract.Events.HAS_ALARM, true)//是否有闹钟
        event.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        //描述事件在日历中显示时应采用哪种方式，可选项有忙、空闲、暂定
        if (!TextUtils.isEmpty(calendarEvent.rRule)) {
            // RRULE is written only when rRule is non-empty, so an update with an empty rule
            // leaves the stored rule unchanged.
            event.put(
                CalendarContract.Events.RRULE,
                getFullRule(calendarEvent.rRule, calendarEvent.start, calendarEvent.end)
            )//重复规则
        }
    }

    /**
     * 获取事件重复规则
     */
    @Synchronized
    private fun getFullRule(rRule: String?, beginTime: Long, endTime: Long): String? {
        // Synchronized because builder is an instance field shared by all callers; it is emptied
        // before each use so no earlier rule leaks into the result.
        var finalRule: String? = null
        builder.delete(0, builder.length)
        if (TextUtils.isEmpty(rRule)) {
            return ""
        }
        // Fixed weekly-by-day rules pass through unchanged. The weekly and monthly cycle rules get
        // the weekday or day of month of beginTime appended, then ;UNTIL= and a form of endTime
        // built by CalendarReminderUtils. Any other rule is returned as given.
        finalRule = if (rRule == ReminderRule.REPEAT_WEEKLY_BY_MO || rRule == ReminderRule.REPEAT_WEEKLY_BY_TU || rRule == ReminderRule.REPEAT_WEEKLY_BY_WE ||
            rRule == ReminderRule.REPEAT_WEEKLY_BY_TH ||
            rRule == ReminderRule.REPEAT_WEEKLY_BY_FR ||
            rRule == ReminderRule.REPEAT_WEEKLY_BY_SA ||
            rRule == ReminderRule.REPEAT_WEEKLY_BY_SU
        ) {
            builder.append(rRule).toString()
        } else if (rRule == ReminderRule.REPEAT_CYCLE_WEEKLY) {
            // For example, the weekly cycle rule becomes rRule + beginTime's weekday + ";UNTIL=" +
            // the converted endTime, so the series stops at the event's own end time.
            builder.append(rRule)
                .append(CalendarReminderUtils.getWeekForDate(beginTime))
                .append(";UNTIL=").append(CalendarReminderUtils.getFinalRRuleMode(endTime))
                .toString()
        } else if (rRule == ReminderRule.REPEAT_CYCLE_MONTHLY) {
            builder.append(rRule)
                .append(CalendarReminderUtils.getDayOfMonth(beginTime))
                .append(";UNTIL=").append(CalendarReminderUtils.getFinalRRuleMode(endTime))
                .toString()
        } else {
            rRule
        }
        return finalRule
    }

    /**
     * 更新日历提醒事件
     * 以eventId更新事件内容及提醒分钟数
     */
    fun updateCalendarEvent(context: Context?, eventId: Long, newCalendarEvent: CalendarEvent): Int {
        // Rewrites every column that setUpEvent fills for row eventId, then sets the minutes and
        // the alert method on all reminder rows of that event. It returns -2 without permission on
        // API 23 and up; otherwise it returns the number of event rows updated.
        val updateCount: Int
        val eventUri = CalendarContract.Events.CONTENT_URI
        val reminderUri = CalendarContract.Reminders.CONTENT_URI
        val values = ContentValues()
        setUpEvent(newCalendarEvent, values)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        if (Build.VERSION.SDK_INT >= 23) {
            if (context == null || context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2
            } else {
                updateCount = context.contentResolver.update(eventUri, values, selection, selectionArgs)
            }
        } else {
            updateCount = context!!.contentResolver.update(eventUri, values, selection, selectionArgs)
        }
        // Only existing reminder rows are changed here; no reminder row is created for an event
        // that has none.
        val reminderValues = ContentValues()
        reminderValues.put(CalendarContract.Reminders.MINUTES, newCalendarEvent.advanceTime)//提前多少分钟提醒
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)//警报方式：METHOD_ALERT警报 METHOD_DEFAULT默认 METHOD_SMS短信 METHOD_EMAIL邮件
        val reminderSelection = "(${CalendarContract.Reminders.EVENT_ID} = ?)"
        val reminderSelectionArgs = arrayOf(eventId.toString())
        val updateReminder = context!!.contentResolver.update(reminderUri, reminderValues, reminderSelection, reminderSelectionArgs)
        // Returns the event row count; an event with no reminder row still counts. The reminder
        // update runs even when no event matched.
        return updateCount
    }

    /**
     * 更新日历提醒事件开始时间
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newBeginTime 新的开始时间（ms）
     * @return 返回更新的条数
     */
    fun updateCalendarEventBeginTime(context: Context, eventId: Long, newBeginTime: Long): Int {
        // The single-column updates from here on check no permission and select by _ID only. They
        // return the provider's updated row count, which is 0 when eventId matches nothing.
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, newBeginTime)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件结束时间
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newEndTime 新的结束时间（ms）
     * @return 返回更新的条数
     */
    fun updateCalendarEventEndTime(context: Context, eventId: Long, newEndTime: Long): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.DTEND, newEndTime)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件开始的时间和结束时间
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newBeginTime 新的开始时间（ms）
     * @param newEndTime 新的结束时间（ms）
     * @return 返回更新的条数
     */
    fun updateCalendarEventTime(context: Context, eventId: Long, newBeginTime: Long, newEndTime: Long): Int {
        // Both times go in one update, so start and end change together.
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, newBeginTime)
        values.put(CalendarContract.Events.DTEND, newEndTime)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件标题
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newTitle 新的事件提醒标题
     * @return 返回更新的条数
     */
    fun updateCalendarEventTitle(context: Context, eventId: Long, newTitle: String): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, newTitle)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件描述信息
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newEventDes 新的事件提醒描述
     * @return 返回更新的条数
     */
    fun updateCalendarEventDes(context: Context, eventId: Long, newEventDes: String): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.DESCRIPTION, newEventDes)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件地点
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newEventLocation 新的事件提醒地点
     * @return 返回更新的条数
     */
    fun updateCalendarEventLocation(context: Context, eventId: Long, newEventLocation: String): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.EVENT_LOCATION, newEventLocation)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件的标题和描述信息
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newEventTitle 新的事件提醒标题
     * @param newEventDes 新的事件提醒描述
     * @return 返回更新的条数
     */
    fun updateCalendarEventTitleAndDes(context: Context, eventId: Long, newEventTitle: String, newEventDes: String): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, newEventTitle)  //更新事件的标题内容
        values.put(CalendarContract.Events.DESCRIPTION, newEventDes) //更新事件的描述信息
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 更新日历提醒事件的提醒规则
     * @param context 传入Activity或service
     * @param eventId 日历事件ID，插入生成
     * @param newRule 新的事件提醒规则
     * @return 返回更新的条数
     */
    fun updateCalendarEventReminderRule(context: Context, eventId: Long, newRule: String): Int {
        val uri = CalendarContract.Events.CONTENT_URI
        val values = ContentValues()
        // newRule is stored as given, without the UNTIL expansion that getFullRule applies on
        // insert.
        values.put(CalendarContract.Events.RRULE, newRule)
        val selection = "(${CalendarContract.Events._ID} = ?)"
        val selectionArgs = arrayOf(eventId.toString())
        return context.contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * 查询账户提醒
     */
    fun queryAccountEvent(context: Context): MutableList<CalendarEvent> {
        // Without READ_CALENDAR an empty list is returned instead of an error.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(Manifest.permission.READ_CALENDAR)) {
                return ArrayList()
            }
        }
        // obtainCalendarAccountId can create the calendar here, so a first query may insert a row.
        // A failed lookup or creation passes its negative code on as the calendar id.
        return queryAccountEventCore(context, obtainCalendarAccountId(context))
    }

    /**
     * Reads every event row of calendar calID into CalendarEvent objects, then runs one reminders
     * query per event and attaches the reminders found. An event with no reminder rows keeps its
     * default reminders value.
     */
    private fun queryAccountEventCore(context: Context, calID: Long): MutableList<CalendarEvent> {
        val eventUri = CalendarContract.Events.CONTENT_URI
        val reminderUri = CalendarContract.Reminders.CONTENT_URI
        val selection = "(${CalendarContract.Events.CALENDAR_ID} = ?)"
        val selectionArgs = arrayOf(calID.toString())
        val eventCursor = context.contentResolver.query(eventUri, EVENT_PROJECTION, selection, selectionArgs, null)
        if (eventCursor == null) {
            return ArrayList()
        }
        val calendarEventList = ArrayList<CalendarEvent>()
        if (eventCursor.moveToFirst()) {
            do {
                val calendarEvent = CalendarEvent()
                calendarEventList.add(calendarEvent)
                calendarEvent.id = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events._ID))
                calendarEvent.calID = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID))
                calendarEvent.title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE))
                calendarEvent.description = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                calendarEvent.eventLocation = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION))
                calendarEvent.displayColor = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.DISPLAY_COLOR))
                calendarEvent.status = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.STATUS))
                calendarEvent.start = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART))
                calendarEvent.end = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND))
                calendarEvent.duration = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DURATION))
                calendarEvent.eventTimeZone = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_TIMEZONE))
                calendarEvent.eventEndTimeZone = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_END_TIMEZONE))
                calendarEvent.allDay = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY))
                calendarEvent.accessLevel = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.ACCESS_LEVEL))
                calendarEvent.availability = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.AVAILABILITY))
                calendarEvent.hasAlarm = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.HAS_ALARM))
                calendarEvent.rRule = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE))
                calendarEvent.rDate = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE))
                calendarEvent.hasAttendeeData = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.HAS_ATTENDEE_DATA))
                calendarEvent.lastDate = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.LAST_DATE))
                calendarEvent.organizer = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ORGANIZER))
                calendarEvent.isOrganizer = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.IS_ORGANIZER))
                //查询这个Event的提醒
                val remindersCursor = context.contentResolver.query(
                    reminderUri,
                    arrayOf(
                        CalendarContract.Reminders._ID,
                        CalendarContract.Reminders.EVENT_ID,
                        CalendarContract.Reminders.MINUTES,
                        CalendarContract.Reminders.METHOD
                    ),
                    "(" + CalendarContract.Reminders.EVENT_ID + " = ?)",
                    arrayOf(calendarEvent.id.toString()),
                    null
                )
                // use closes each reminder cursor, while the event cursor is closed by hand after
                // the loop.
                remindersCursor?.use {
                    if (remindersCursor.moveToFirst()) {
                        val eventRemindersList = ArrayList<CalendarEvent.EventReminders>()
                        do {
                            val reminders = CalendarEvent.EventReminders()
                            eventRemindersList.add(reminders)
                            reminders.reminderId = remindersCursor.getLong(remindersCursor.getColumnIndex(CalendarContract.Reminders._ID))
                            reminders.reminderEventID = remindersCursor.getLong(remindersCursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID))
                            reminders.reminderMinute = remindersCursor.getInt(remindersCursor.getColumnIndex(CalendarContract.Reminders.MINUTES))
                            reminders.reminderMethod = remindersCursor.getInt(remindersCursor.getColumnIndex(CalendarContract.Reminders.METHOD))
                        } while (remindersCursor.moveToNext())
                        calendarEvent.reminders = eventRemindersList
                    }
                }
            } while (eventCursor.moveToNext())
        }
        eventCursor.close()
        return calendarEventList
    }

    /**
     * 查看参与者 remoteId & remoteUId唯一
     */
    private fun queryAttendees(context: Context, remoteId: String? = null, remoteUid: String? = null): AttendeesEntry? {
        // Both ids are required; if either is null or empty, no query runs and null is returned.
        if (TextUtils.isEmpty(remoteId) || TextUtils.isEmpty(remoteUid)) {
            return null
        }
        var res: AttendeesEntry? = null
        val cursor = context.contentResolver.query(
            CalendarContract.Attendees.CONTENT_URI,
            null,
            "((${CalendarContract.Attendees.ATTENDEE_NAME} =?) AND (${CalendarContract.Attendees.ATTENDEE_EMAIL} =?))",
            arrayOf(remoteId, remoteUid).map { it!! }.toTypedArray(),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            // Each matching row replaces res, so with several matches the last row's event id is
            // returned.
            while (!cursor.isAfterLast) {
                val name = cursor.getString(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_NAME))
                val email = cursor.getString(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_EMAIL))
                val eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Attendees.EVENT_ID))
                log("参与者：name = $name , email = $email , eventId = $eventId")
                res = AttendeesEntry()
                res?.eventId = eventId
                res?.name = name
                res?.email = email
                cursor.moveToNext()
            }
        }
        cursor?.close()
        return res
    }

    /**
     * 同步提醒，以传入的列表为依据
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set while a pass runs and cleared by a new sync request, which stops the running pass at its
     * next item check; volatile so the worker sees the change.
     */
    @Volatile
    private var sync = false
    /**
     * Holds at most the newest pending list, because clear followed by offer replaces any list not
     * yet taken.
     */
    private val syncQueue = LinkedBlockingQueue<List<CalendarEvent>>(1)
    /**
     * Stops the current pass, replaces the pending list and queues a new pass. A second call while
     * a pass is running normally makes that pass stop between items, and the pass queued behind it
     * picks up the newer list.
     */
    fun syncCalendarReminds(context: Context, list: List<CalendarEvent>) {
        sync = false
        syncQueue.clear()
        syncQueue.offer(list)
        syncCalendarReminds(context)
    }

    private fun syncCalendarReminds(context: Context) {
        log("【同步日历提醒】同步日历提醒前...")
        executor.submit {
            sync = true
            while (sync) {
                // poll does not wait, so an empty queue ends the pass.
                val list = syncQueue.poll()?.toMutableList() ?: break
                // Local events whose remoteId is not in the incoming list are marked closed, so
                // the loop below deletes them.
                val serverList = list.map { it.remoteId }
                val localList = queryAccountEvent(context)
                for (item in localList) {
                    if (serverList.indexOf(item.remoteId) == -1) {
                        item.isOpen = false//不同步
                    }
                }
                // Incoming items are processed first, then the local ones.
                list.addAll(localList)
                for (item in list) {
                    if (!sync) {
                        break
                    }
                    // Finds the event written earlier for the same remoteId and remoteUId, through
                    // the attendee row that addCalendarEventCore stores.
                    val attendees = queryAttendees(context, item.remoteId, item.remoteUId)
                    if (item.isOpen) {
                        //打开状态，增加
                        addCalendarEvent(context, item) {
                            log("添加提醒 remoteId = ${item.remoteId} 完成 ")
                            if (attendees != null) {
                                deleteCalendarEvent(context, attendees.eventId ?: "")
                            }
                        }
                    } else {
                        //关闭状态，删除
                        if (attendees != null) {
                            // Closed items are deleted by the event id from their attendee row, or
                            // else by their own id when that is non-zero.
                            deleteCalendarEvent(context, attendees.eventId ?: "")
                        } else if (item.id != 0L) {
                            deleteCalendarEvent(context, item.id.toString())
                        }
                    }
                }
            }
            // Reset so that a later request starts from a stopped state.
            sync = false
            log("----->同步提醒结束")
        }
    }

    /**
     * Deletes the event row with that id, then its reminder and attendee rows. It returns 0 for a
     * blank id, -2 without WRITE_CALENDAR, and otherwise the number of event rows deleted.
     */
    internal fun deleteCalendarEvent(context: Context, eventId: String): Int {
        if (eventId.isBlank()) {
            return 0
        }
        val eventUri = CalendarContract.Events.CONTENT_URI
        val reminderUri = CalendarContract.Reminders.CONTENT_URI
        val attendeeUri = CalendarContract.Attendees.CONTENT_URI
        var count: Int = -2
        /** 删除事件及其提醒、参与者 */
        if (checkPermission()) {
            //删除
            count = context.contentResolver.delete(eventUri, "(${CalendarContract.Events._ID} = ?)", arrayOf(eventId))
            // The reminder and attendee deletes run inside this log message's string expressions,
            // so removing or trimming the log call would also remove those deletes.
            XLog.e("------>del event count1=$count" +
                        " , count2=${context.contentResolver.delete(reminderUri, "(${CalendarContract.Reminders.EVENT_ID} = ?)", arrayOf(eventId))}" +
                        " , count3=${context.contentResolver.delete(attendeeUri, "(${CalendarContract.Attendees.EVENT_ID} = ?)", arrayOf(eventId))} "
            )
        }
        return count
    }

    private fun dispatchersIO(block: () -> Unit) {
        // Each call builds a fresh scope with its own Job that nothing keeps or cancels, so the
        // block runs to completion on the IO dispatcher regardless of any screen's lifecycle.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            block()
        }
    }

    /**
     * Checks WRITE_CALENDAR on the application context taken from App.ins. Runtime permissions
     * exist only from API 23, so older versions always pass.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            App.ins.applicationContext.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
}
