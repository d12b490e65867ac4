package com.mellalia.family.ui.remind

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.family.R
import com.mellalia.family.ui.remind.RemindTestKit.awaitCalendar
import com.mellalia.family.ui.remind.RemindTestKit.installCalendar
import com.mellalia.family.ui.remind.RemindTestKit.latestDialogText
import com.mellalia.family.ui.remind.RemindTestKit.reminds
import com.mellalia.family.ui.remind.RemindTestKit.rows
import com.mellalia.family.ui.remind.RemindTestKit.signIn
import com.mellalia.family.ui.remind.RemindTestKit.text
import com.mellalia.family.ui.remind.calendar.CalendarReminderSyncHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The reminders tab (RemindFragment, tab 2 of MainActivity), hosted in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class RemindFragmentTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        installCalendar()
    }

    private fun open(): FragmentActivity {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RemindFragment.newInstance()).commitNow()
        return host
    }

    private fun list() = host.findViewById<RecyclerView>(R.id.rvReminder)

    /** Waits for the list to show [count] reminder rows and gives them. */
    private fun awaitRows(count: Int): List<View> =
        TestEnv.await { rows(list()).filter { it.findViewById<View>(R.id.tvDate) != null }.takeIf { it.size == count } }

    @Test
    fun listShowsEachReminderWithTagTimeRuleContentTargetAndSwitch() {
        val child = signIn(2)
        val parent = signIn(1)
        RemindTestKit.relate(child, parent, "老爸", "父亲")
        RemindTestKit.use(child)
        RemindTestKit.addRemind(child, child.uid, "2030-05-01 07:30:00", "吃降压药", "1111111", 102)
        val birthday = RemindTestKit.addRemind(child, parent.uid, "2031-03-08 10:00:00", "给爸爸过生日", "0000000", 106)
        RemindTestKit.switchRemind(child, birthday, 0)

        open()
        val rows = awaitRows(2)
        // Open reminders come first; the repeating one shows its time and rule, the one-time one its date.
        assertEquals(listOf("日常提醒", "07:30 每天", "吃降压药", "自己", "true"), row(rows[0]))
        assertEquals(listOf("生日提醒", "2031年03月08日", "给爸爸过生日", "老爸", "false"), row(rows[1]))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.lBuiltIn).visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.rvGridview).visibility)
        // The strip: two pages of quick reminders (5 and 3), the first one marked on the two-dot indicator.
        val strip = host.findViewById<RecyclerView>(R.id.rvHorizontal)
        val icons = { rows(strip).map { (it as ViewGroup).childCount } }
        assertEquals(5, icons()[0])
        // A page view bound again (as when it is recycled while paging) keeps its icons once.
        @Suppress("UNCHECKED_CAST")
        (strip.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(strip.findViewHolderForAdapterPosition(0)!!, 0)
        assertEquals(5, icons()[0])
        val dots = host.findViewById<ViewGroup>(R.id.indicatorView)
        TestEnv.await { dots.takeIf { it.getChildAt(0).isSelected } }
        assertEquals(listOf(true, false), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
    }

    private fun row(v: View) = listOf(text(v, R.id.tv_first_show), text(v, R.id.tvDate), text(v, R.id.tvContent),
        text(v, R.id.tvTarget), v.findViewById<SwitchCompat>(R.id.sbOpen).isChecked.toString())

    @Test
    fun emptyListOffersQuickRemindersAndAddingOneForMyselfListsItAndPutsItInTheCalendar() {
        val me = signIn(1)
        open()
        val grid = host.findViewById<RecyclerView>(R.id.rvGridview)
        TestEnv.await { grid.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, host.findViewById<View>(R.id.lBuiltIn).visibility)
        val cells = rows(grid)
        assertEquals(listOf("喝水", "吃药", "接孩子", "测血糖", "节日", "生日", "体检", "添加"), cells.map { text(it, R.id.tvTip) })
        assertTrue(rows(list()).any { (it as? TextView ?: it.findViewById(com.mellalia.basiclibrary.R.id.empty_tv_title_and_icon))
            ?.text?.toString() == "您还没有添加提醒" })

        cells[1].findViewById<View>(R.id.ivCover).performClick()
        val intent = shadowOf(host).nextStartedActivity
        val add = Robolectric.buildActivity(RemindAddActivity::class.java, intent).setup().get()
        assertEquals("自己", text(add.window.decorView, R.id.tvRemindTarget))
        assertEquals("07:00", text(add.window.decorView, R.id.tvRemindTime))
        assertEquals("每天", text(add.window.decorView, R.id.tvRemindRule))
        add.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { add.takeIf { it.isFinishing } }
        assertEquals("添加提醒成功", ShadowToast.getTextOfLatestToast())

        val saved = reminds(me).single()
        assertEquals(listOf("吃药", "1111111", "typeId=102", me.uid.toString()),
            listOf("content", "days", "contentRemark", "remindUid").map { saved[it].asString })
        assertTrue(saved["remindTime"].asString.endsWith(" 07:00:00"))
        // The tab reloads on the add screen's event and the phone calendar gets the reminder with an alarm.
        assertEquals("吃药", text(awaitRows(1)[0], R.id.tvContent))
        awaitCalendar("吃药|FREQ=DAILY;WKST=SU|0|${saved["id"].asLong}|${me.uid}")
    }

    @Test
    fun switchTurnsAReminderOffAndOnAndFlipsBackWhenTheServerRefuses() {
        val me = signIn(1)
        val id = RemindTestKit.addRemind(me, me.uid, "2030-06-01 09:00:00", "晨练", "0111110", 101)
        open()
        awaitRows(1)[0].findViewById<View>(R.id.switch_click).performClick()
        TestEnv.await { reminds(me).single().takeIf { it["open"].asInt == 0 } }
        TestEnv.await { awaitRows(1)[0].takeIf { !it.findViewById<SwitchCompat>(R.id.sbOpen).isChecked } }
        awaitCalendar()

        awaitRows(1)[0].findViewById<View>(R.id.switch_click).performClick()
        TestEnv.await { reminds(me).single().takeIf { it["open"].asInt == 1 } }
        awaitCalendar("晨练|FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR|0|$id|${me.uid}")

        // Deleted elsewhere meanwhile: the server refuses the switch, the toast says why and the switch is restored.
        RemindTestKit.call("DELETE", "kinship-api/remind/$id", me)
        awaitRows(1)[0].findViewById<View>(R.id.switch_click).performClick()
        TestEnv.await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("请求失败") } }
        assertEquals("请求失败：提醒不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(awaitRows(1)[0].findViewById<SwitchCompat>(R.id.sbOpen).isChecked)
    }

    @Test
    fun deleteAsksFirstAndThenDeletesFromServerListAndCalendar() {
        val me = signIn(1)
        val id = RemindTestKit.addRemind(me, me.uid, "2030-06-01 21:00:00", "关煤气", "1111111", 108)
        CalendarReminderSyncHelper.ins.startSyncReminds()
        awaitCalendar("关煤气|FREQ=DAILY;WKST=SU|0|$id|${me.uid}")
        open()
        awaitRows(1)[0].findViewById<View>(R.id.tv_delete).performClick()
        assertEquals("您确定要删除 每天21:00给自己的提醒吗？", latestDialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertNull(latestDialogText())
        assertEquals(1, reminds(me).size)

        awaitRows(1)[0].findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        TestEnv.await { reminds(me).takeIf { it.isEmpty() } }
        awaitRows(0)
        awaitCalendar()
    }

    @Test
    fun tappingARowOpensTheEditorThatSavesChangesAndCanDelete() {
        val me = signIn(1)
        val id = RemindTestKit.addRemind(me, me.uid, "2030-07-02 08:00:00", "量血压", "0000000", 104)
        open()
        awaitRows(1)[0].performClick()
        val intent = shadowOf(host).nextStartedActivity
        val req = intent.getParcelableExtra<UpdateRemindReq>(RemindAddActivity.KEY_DATA)!!
        assertEquals("自己", req.remindName)

        var edit = Robolectric.buildActivity(RemindAddActivity::class.java, intent).setup().get()
        val root = edit.window.decorView
        assertEquals(listOf("量血压", "2030-07-02", "08:00", "仅一次", "自己", "3/50"),
            listOf(R.id.edtRemindContent, R.id.tvRemindDate, R.id.tvRemindTime, R.id.tvRemindRule, R.id.tvRemindTarget,
                R.id.tvCountDown).map { text(root, it) })
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.tvDel).visibility)
        edit.findViewById<TextView>(R.id.edtRemindContent).text = "量血压和心率"
        edit.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { edit.takeIf { it.isFinishing } }
        val saved = reminds(me).single()
        assertEquals(listOf("$id", "量血压和心率", "2030-07-02 08:00:00", "typeId=104", "1"),
            listOf("id", "content", "remindTime", "contentRemark", "open").map { saved[it].asString })
        TestEnv.await { awaitRows(1)[0].takeIf { text(it, R.id.tvContent) == "量血压和心率" } }

        awaitRows(1)[0].performClick()
        edit = Robolectric.buildActivity(RemindAddActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        edit.findViewById<View>(R.id.tvDel).performClick()
        TestEnv.await { edit.takeIf { it.isFinishing } }
        assertTrue(reminds(me).isEmpty())
        awaitRows(0)
    }

    @Test
    fun aWeeklyReminderRingsOnItsNextDayAndSoonOnesComeFirst() {
        val me = signIn(1)
        val now = System.currentTimeMillis()
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Rings only on yesterday's weekday: the next time is six days from today.
        val yesterday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -1) }
        val days = CharArray(7) { if (it == yesterday[java.util.Calendar.DAY_OF_WEEK] - 1) '1' else '0' }.concatToString()
        RemindTestKit.addRemind(me, me.uid, "2030-01-01 ${time.format(Date(now + 1800_000))}", "每周一次", days, 101)
        RemindTestKit.addRemind(me, me.uid, "${day.format(Date(now + 1800_000))} ${time.format(Date(now + 1800_000))}", "半小时后", "0000000", 108)
        open()
        val rows = awaitRows(2)
        assertEquals(listOf("半小时后", "每周一次"), rows.map { text(it, R.id.tvContent) })
        assertEquals("即将开始", text(rows[0], R.id.tv_first_show))
        assertEquals("日常提醒", text(rows[1], R.id.tv_first_show))
        val item = RemindTestKit.reminds(me).first { it["content"].asString == "每周一次" }
            .let { com.google.gson.Gson().fromJson(it, com.mellalia.basiclibrary.api.resp.RemindItemResp::class.java) }
        val expected = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 6) }
        assertEquals(day.format(expected.time), day.format(Date(item.nextRingTime)))
        assertFalse(item.isOneTime)
        // A daily reminder whose time has passed today rings next tomorrow.
        RemindTestKit.addRemind(me, me.uid, "2030-01-01 00:00:00", "每天零点", "1111111", 101)
        val daily = RemindTestKit.reminds(me).first { it["content"].asString == "每天零点" }
            .let { com.google.gson.Gson().fromJson(it, com.mellalia.basiclibrary.api.resp.RemindItemResp::class.java) }
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        assertEquals(day.format(tomorrow.time), day.format(Date(daily.nextRingTime)))
    }
}
