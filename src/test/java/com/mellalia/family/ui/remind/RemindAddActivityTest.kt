package com.mellalia.family.ui.remind

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.req.UpdateRemindReq
import com.mellalia.basiclibrary.widget.wheelview.WheelView
import com.mellalia.family.R
import com.mellalia.family.ui.remind.RemindTestKit.installCalendar
import com.mellalia.family.ui.remind.RemindTestKit.latestDialogText
import com.mellalia.family.ui.remind.RemindTestKit.reminds
import com.mellalia.family.ui.remind.RemindTestKit.rows
import com.mellalia.family.ui.remind.RemindTestKit.signIn
import com.mellalia.family.ui.remind.RemindTestKit.text
import com.nlf.calendar.Lunar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The add/edit screen (RemindAddActivity) with its pickers, rule dialog and target screen. */
@RunWith(RobolectricTestRunner::class)
class RemindAddActivityTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        installCalendar()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Opens the add screen as a quick-reminder entry opens it. */
    private fun openAdd(isDaily: Boolean, tip: String, typeId: Int): RemindAddActivity {
        RemindAddActivity.startAdd(host, isDaily, tip, null, typeId)
        return start(shadowOf(host).nextStartedActivity)
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(RemindAddActivity::class.java, intent).setup().get()

    private fun RemindAddActivity.text(id: Int) = text(window.decorView, id)

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens the repeat-rule dialog, taps the options in order, submits and gives the rule text shown. */
    private fun RemindAddActivity.pickRule(vararg options: String): String {
        findViewById<View>(R.id.tvRemindRule).performClick()
        TestEnv.await { Unit }
        val dialog = supportFragmentManager.findFragmentByTag("remindRule") as DialogFragment
        val grid = dialog.requireView().findViewById<RecyclerView>(R.id.ssRepeat)
        for (option in options) {
            rows(grid).map { it.findViewById<TextView>(R.id.textview) }.first { it.text == option }.performClick()
        }
        dialog.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        return text(R.id.tvRemindRule)
    }

    @Test
    fun childSetsAReminderForAParentChosenOnTheTargetScreenWithARepeatRule() {
        val child = signIn(2)
        val parent = signIn(1)
        RemindTestKit.relate(child, parent, "老爸", "父亲")
        RemindTestKit.use(child)
        val add = openAdd(false, "添加", 108)
        assertEquals("设置提醒", add.text(R.id.toolbar_left_title))
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tvDefaultWish).visibility)
        add.findViewById<TextView>(R.id.edtRemindContent).text = "记得带伞"
        // No wish texts were loaded: the wish button leaves what was typed.
        add.findViewById<View>(R.id.tvDefaultWish).performClick()
        assertEquals("记得带伞", add.text(R.id.edtRemindContent))
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("请选择提醒对象", latestDialogText())

        add.findViewById<View>(R.id.tvRemindTarget).performClick()
        val pick = shadowOf(add).nextStartedActivity
        assertTrue(pick.getBundleExtra("key_bundle")!!.getBoolean(RemindTargetSelectActivity.KEY_SELECT_SINGLE))
        val select = Robolectric.buildActivity(RemindTargetSelectActivity::class.java, pick).setup().get()
        val people = TestEnv.await { rows(select.findViewById(R.id.rv)).takeIf { it.size == 2 } }
        assertEquals(listOf("老爸\n(父亲)", "我\n(自己)"), people.map { text(it, R.id.tvNickName) })
        people[0].performClick()
        select.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(select.isFinishing)
        assertEquals("父亲", add.text(R.id.tvRemindTarget))

        add.findViewById<View>(R.id.tvRemindDate).performClick()
        latestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        val today = Date()
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(today), add.text(R.id.tvRemindDate))
        add.findViewById<View>(R.id.tvRemindTime).performClick()
        latestDialog().findViewById<WheelView>(R.id.wvHour).currentIndex = 7
        latestDialog().findViewById<WheelView>(R.id.wvMinute).currentIndex = 3
        latestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        assertEquals("07:30", add.text(R.id.tvRemindTime))

        // 每天 and 仅一次 stand alone: a weekday picked after 每天 replaces it, and 仅一次 replaces the weekdays.
        assertEquals("仅一次", add.pickRule("每周一", "仅一次"))
        assertEquals("周一,周三", add.pickRule("每天", "每周一", "每周三"))
        add.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { add.takeIf { it.isFinishing } }

        val saved = reminds(child).single()
        assertEquals(listOf(parent.uid.toString(), "记得带伞", "0101000", "typeId=108", child.uid.toString(), "老爸"),
            listOf("remindUid", "content", "days", "contentRemark", "creator", "remarkName").map { saved[it].asString })
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today) + " 07:30:00", saved["remindTime"].asString)
        assertEquals(1, reminds(parent).size)
    }

    @Test
    fun aOneTimeReminderInThePastIsRefused() {
        val me = signIn(1)
        val add = openAdd(true, "", 108)
        assertEquals("自己", add.text(R.id.tvRemindTarget))
        add.findViewById<TextView>(R.id.edtRemindContent).text = "开会"
        add.findViewById<View>(R.id.tvRemindDate).performClick()
        latestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        add.findViewById<View>(R.id.tvRemindTime).performClick()
        latestDialog().findViewById<WheelView>(R.id.wvHour).currentIndex = 0
        latestDialog().findViewById<WheelView>(R.id.wvMinute).currentIndex = 0
        latestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        add.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("请选择正确的提醒时间", latestDialogText())
        TestEnv.await { Unit }
        assertTrue(reminds(me).isEmpty())
    }

    @Test
    fun anEqualReminderThatIsOffIsOfferedToBeSwitchedOn() {
        val me = signIn(1)
        val first = openAdd(true, "吃药", 102)
        first.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { first.takeIf { it.isFinishing } }
        val id = reminds(me).single()["id"].asLong
        RemindTestKit.switchRemind(me, id, 0)

        val again = openAdd(true, "吃药", 102)
        again.findViewById<View>(R.id.tvSubmit).performClick()
        val exist = TestEnv.await { again.supportFragmentManager.findFragmentByTag("exist") as DialogFragment? }
        TestEnv.await { Unit }
        assertEquals("已有重复提醒\n是否要开启提醒", text(exist.requireView(), R.id.tvTip))
        exist.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { again.takeIf { it.isFinishing } }
        assertEquals(listOf(id to 1), reminds(me).map { it["id"].asLong to it["open"].asInt })

        // The equal reminder is on now: adding it once more is only refused.
        val third = openAdd(true, "吃药", 102)
        third.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { latestDialogText()?.takeIf { it == "已有重复提醒" } }
        assertEquals(1, reminds(me).size)
    }

    @Test
    fun lunarDatePickerNamesYearsAndTheLeapMonth() {
        // The lunar library reads a Date in China time, as the app's users live.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            lunarPicker()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun lunarPicker() {
        signIn(1)
        val edit = start(Intent(host, RemindAddActivity::class.java).putExtra(RemindAddActivity.KEY_DATA,
            UpdateRemindReq("1", "1", "2025-08-01 10:00:00", "中元节", days = "0000000", contentRemark = "typeId=105")))
        assertEquals("设置提醒(节日提醒)", edit.text(R.id.toolbar_left_title))
        edit.findViewById<View>(R.id.tvRemindDate).performClick()
        val picker = latestDialog()
        picker.findViewById<CheckBox>(R.id.cbLunar).performClick()
        val year = Calendar.getInstance()[Calendar.YEAR]
        // A lunar year is named by its own GanZhi (Lunar of its sixth month), not by that of 1 January.
        assertEquals((year..year + 1).map { "$it(${Lunar.fromYmd(it, 6, 1).yearInGanZhi}年)" },
            picker.findViewById<WheelView>(R.id.wvYearLunar).entries.map { it.toString() })
        // 2025-08-01 is in the leap sixth month of 2025.
        val months = picker.findViewById<WheelView>(R.id.wvMonthLunar)
        assertEquals("闰六月", months.currentItem.toString())
        assertEquals(listOf("五月", "六月", "闰六月", "七月"), months.entries.subList(4, 8).map { it.toString() })
        assertEquals("初八", picker.findViewById<WheelView>(R.id.wvDayLunar).currentItem.toString())
    }
}
