/*
 * Fetches the user's reminders from the server and copies them into a calendar. startSyncReminds
 * runs the request on an io thread and handles the result on the main thread.
 * syncReminds2CalendarCore then picks one of two paths. When BasicDataHelper.isX1Phone() is false,
 * it checks calendar permissions and hands CalendarEvent objects to CalendarReminderHelper.
 * Otherwise it writes the whole list as JSON into a content provider. The single shared instance
 * keeps one request at a time in mDisposable.
 */
package com.mellalia.family.ui.remind.calendar

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.net.client.ApiClient
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.DateUtils
import com.mellalia.family.App
import com.mellalia.family.api.RemindsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 同步提醒为系统日历
 */
class CalendarReminderSyncHelper private constructor() {

    /**
     * Only the latest request is kept; starting a new sync disposes the old one, so an earlier
     * result is dropped rather than applied late.
     */
    private var mDisposable: Disposable? = null

    /**
     * 同步提醒
     */
    fun startSyncReminds() {
        mDisposable?.dispose()
        mDisposable = ApiClient.ins.createService(RemindsService::class.java)
            .syncRemindList(1, 1000, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (it.isSuccessful) {
                    val rtnData = it.entry
                    // A successful response with no entry or no rows becomes an empty list, so the
                    // sync still runs with zero events.
                    val data = rtnData?.rows ?: ArrayList<RemindItemResp>()
                    syncReminds2CalendarCore(data)
                } else {
                    log("-----》同步提醒失败：$it")
                }
                // Disposing is idempotent in RxJava, so the later dispose from the next
                // startSyncReminds call has no further effect.
                mDisposable?.dispose()
            }, {
                log(it.toString())
                mDisposable?.dispose()
            })
    }

    /**
     * 同步整个提醒列表到系统日历
     */
    private fun syncReminds2CalendarCore(data: List<RemindItemResp>) {
        // On API 23 and up, the common path needs both READ_CALENDAR and WRITE_CALENDAR granted;
        // if either is missing, the whole sync stops after a log entry.
        if (!BasicDataHelper.isX1Phone()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (App.ins.applicationContext.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                    || App.ins.applicationContext.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    XLog.e("--->同步日历提醒】没有权限...")
                    return
                }
            }
            syncCalendarOfCommonCore(data)
        } else {
            // The X1 path does not check calendar permissions here.
            syncCalendarOfX1Core(data)
        }
    }

    /**
     * 同步通用方式，单个添加到系统日历
     */
    private fun syncCalendarOfCommonCore(data: List<RemindItemResp>) {
        val list = ArrayList<CalendarEvent>()
        for (resp in data) {
            // Only reminders for the current user are kept. For example, remindUid 12 with current
            // uid "34" is skipped, while a null remindUid or an empty current uid keeps the entry.
            if (resp.remindUid != null && !TextUtils.isEmpty(AccountUtil.getUid()) && "${resp.remindUid}" != AccountUtil.getUid()) {
                log("不是提醒当前用户，继续{当前用户：${AccountUtil.getUid()}，提醒用户对象：${resp.remindUid}}")
                continue
            }
            // A reminder without a readable remindTime is skipped; the others are still synced.
            val date = try {
                // A null remindTime makes `!!` throw, which the catch also handles, so such
                // entries are skipped as well.
                DateUtils.getDate(resp.remindTime!!)
            } catch (e: Exception) {
                log("提醒时间错误：${resp.remindTime}")
                continue
            }
            // Start and end are the same date with allDay 1; the repeat rule comes from
            // generateCustomRule(resp.days).
            val event = CalendarEvent(
                name = resp.content,
                address = "",
                description = "",
                startTime = date,
                endTime = date,
                allDay = 1,
                rRule = generateCustomRule(resp.days),
                remindId = "${resp.id}",
                remindUid = "${resp.remindUid}"
            )
            // Only open == 1 marks the event open; any other value, null included, leaves it
            // closed.
            event.isOpen = resp.open == 1
            list.add(event)
        }
        // The full list is passed in one call, even when it is empty.
        CalendarReminderHelper.ins.syncCalendarReminds(App.ins.applicationContext, list)
    }

    /**
     * 同步到X1系统日历的实现，整个列表以JSON写入日历的ContentProvider
     */
    private fun syncCalendarOfX1Core(data: List<RemindItemResp>) {
        if (!BasicDataHelper.isX1Phone()) return
        val list = ArrayList<CalendarEvent>()
        for (resp in data) {
            if (resp.remindUid != null && !TextUtils.isEmpty(AccountUtil.getUid()) && "${resp.remindUid}" != AccountUtil.getUid()) {
                log("不是提醒当前用户，继续{当前用户：${AccountUtil.getUid()}，提醒用户对象：${resp.remindUid}}")
                continue
            }
            val date = try {
                DateUtils.getDate(resp.remindTime!!)
            } catch (e: Exception) {
                log("提醒时间错误：${resp.remindTime}")
                continue
            }
            // Unlike the common path, rRule is resp.days passed through as-is.
            val event = CalendarEvent(
                name = resp.content,
                address = "",
                description = "",
                startTime = date,
                endTime = date,
                allDay = 1,
                rRule = resp.days,
                remindId = "${resp.id}",
                remindUid = "${resp.remindUid}"
            )
            event.isOpen = resp.open == 1
            list.add(event)
        }
        try {
            // All events are serialized with Gson into one value under "dataJsonOfCalendar", so
            // each sync makes a single insert.
            val json = Gson().toJson(list)
            // If the context or resolver is null, nothing is written and no error is raised.
            App.ins.applicationContext?.contentResolver?.run {
                val uri = Uri.parse("content://com.mellalia.calendar.provider")
                val values = ContentValues()
                values.put("dataJsonOfCalendar", json)
                insert(uri, values)
            }
        } catch (e: Exception) {
            // A failure in serializing or inserting is only printed and is not retried.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The instance is created once, on first access, under a lock and shared by all callers.
         */
        val ins: CalendarReminderSyncHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CalendarReminderSyncHelper()
        }

        /**
         * Writes at error level with a fixed tag, for both failures and skipped entries.
         */
        private fun log(content: String) {
            Log.e("[日历提醒]", "---->>> $content")
        }
    }

}
