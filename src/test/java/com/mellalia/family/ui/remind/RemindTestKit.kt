package com.mellalia.family.ui.remind

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicLong

/** Test support for the reminders tab: accounts, family, reminders on the backend, the calendar provider. */
object RemindTestKit {
    private val phones = AtomicLong(13700000100)

    class User(val phone: String, val login: LoginResp) {
        val uid get() = login.uid
        val token get() = login.login
    }

    /** Signs in a new account of that type and stores it (with its user info) as the app's login. */
    fun signIn(userType: Int): User {
        val phone = phones.incrementAndGet().toString()
        return User(phone, TestEnv.login(phone, userType)).also { use(it) }
    }

    /** Makes [user] the app's signed-in user, as MainActivity leaves it (login and user info stored). */
    fun use(user: User) {
        AccountUtil.saveLoginInfo(user.login)
        AccountUtil.saveUserInfo(Gson().fromJson(call("GET", "kinship-api/getLoginUser", user), UserInfo::class.java))
    }

    /** [child] asks [parent] to be family (remark and relation on the child's side), and the parent accepts. */
    fun relate(child: User, parent: User, remark: String, relation: String) =
        TestEnv.relate(child.login, parent.login, parent.phone, remark, relation)

    fun addRemind(user: User, remindUid: Long, time: String, content: String, days: String, typeId: Int): Long =
        call("POST", "kinship-api/remind", user, mapOf("remindUid" to remindUid, "remindTime" to time, "content" to content,
            "days" to days, "contentRemark" to "typeId=$typeId"))!!.asJsonObject["id"].asLong

    fun switchRemind(user: User, id: Long, open: Int) = call("POST", "kinship-api/remind/switch", user, mapOf("id" to id, "open" to open))

    /** The reminders the backend lists for [user]. */
    fun reminds(user: User): List<JsonObject> =
        call("GET", "kinship-api/remind?page=1&rp=100&delete=false", user)!!.asJsonObject["rows"].asJsonArray.map { it.asJsonObject }

    /** Calls the backend as [user] and gives the answer's entry; fails on an unsuccessful answer. */
    fun call(method: String, path: String, user: User, body: Any? = null): JsonElement? = TestEnv.api(method, path, user.token, body)

    /** A new, empty phone calendar, with the calendar permissions granted. */
    fun installCalendar(): CalendarProvider {
        val app = TestEnv.start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            "com.android.alarm.permission.SET_ALARM")
        return CalendarProvider.install()
    }

    /** The phone calendar's events as "title|rrule|alarm minutes|attendee name|attendee email", sorted. */
    fun calendarEvents(): List<String> {
        val resolver = TestEnv.start().contentResolver
        val out = mutableListOf<String>()
        resolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events._ID)).toString()
                val minutes = resolver.query(CalendarContract.Reminders.CONTENT_URI, null, "event_id = ?", arrayOf(id), null)!!
                    .use { r -> if (r.moveToFirst()) r.getInt(r.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES)) else null }
                val attendee = resolver.query(CalendarContract.Attendees.CONTENT_URI, null, "event_id = ?", arrayOf(id), null)!!
                    .use { r -> if (r.moveToFirst()) r.getString(r.getColumnIndexOrThrow(CalendarContract.Attendees.ATTENDEE_NAME)) +
                            "|" + r.getString(r.getColumnIndexOrThrow(CalendarContract.Attendees.ATTENDEE_EMAIL)) else null }
                out += "${c.getString(c.getColumnIndexOrThrow(CalendarContract.Events.TITLE))}|" +
                        "${c.getString(c.getColumnIndexOrThrow(CalendarContract.Events.RRULE))}|$minutes|$attendee"
            }
        }
        return out.sorted()
    }

    /** Waits until the phone calendar holds exactly [expected] (the sync works on other threads). */
    fun awaitCalendar(vararg expected: String) {
        TestEnv.await { calendarEvents().takeIf { it == expected.sorted() } }
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The row views of a RecyclerView, after the main looper has run. */
    fun rows(rv: RecyclerView): List<View> {
        TestEnv.await { Unit }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The text of the error tip (BasicActivity.showErrorTip) or confirm dialog showing last. */
    fun latestDialogText(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
}
