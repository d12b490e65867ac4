package com.mellalia.family.ui.remind.calendar

import com.mellalia.family.ui.remind.RemindTestKit
import com.mellalia.family.ui.remind.RemindTestKit.addRemind
import com.mellalia.family.ui.remind.RemindTestKit.awaitCalendar
import com.mellalia.family.ui.remind.RemindTestKit.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copy of one's own reminders into the phone's calendar (CalendarReminderSyncHelper, CalendarReminderHelper). */
@RunWith(RobolectricTestRunner::class)
class CalendarReminderSyncTest {
    @Test
    fun theCalendarHoldsExactlyMyOpenRemindersAndFollowsChanges() {
        RemindTestKit.installCalendar()
        val child = signIn(2)
        val me = signIn(1)
        RemindTestKit.relate(child, me, "妈妈", "母亲")
        val pills = addRemind(me, me.uid, "2030-01-01 07:00:00", "吃药", "1111111", 102)
        val walk = addRemind(me, me.uid, "2030-01-01 18:00:00", "散步", "1000001", 101)
        val off = addRemind(me, me.uid, "2030-01-01 12:00:00", "午睡", "1111111", 101)
        RemindTestKit.switchRemind(me, off, 0)
        val fromChild = addRemind(child, me.uid, "2030-02-01 10:00:00", "复诊", "0000000", 107)
        addRemind(me, child.uid, "2030-02-01 10:00:00", "给孩子打电话", "0000000", 108)
        RemindTestKit.use(me)

        CalendarReminderSyncHelper.ins.startSyncReminds()
        awaitCalendar("吃药|FREQ=DAILY;WKST=SU|0|$pills|${me.uid}", "散步|FREQ=WEEKLY;WKST=SU;BYDAY=SU,SA|0|$walk|${me.uid}",
            "复诊|null|0|$fromChild|${me.uid}")

        // A second sync replaces each event rather than adding a copy; a reminder switched off or deleted leaves.
        RemindTestKit.switchRemind(me, pills, 0)
        RemindTestKit.call("DELETE", "kinship-api/remind/$fromChild", child)
        RemindTestKit.switchRemind(me, off, 1)
        CalendarReminderSyncHelper.ins.startSyncReminds()
        awaitCalendar("散步|FREQ=WEEKLY;WKST=SU;BYDAY=SU,SA|0|$walk|${me.uid}", "午睡|FREQ=DAILY;WKST=SU|0|$off|${me.uid}")
    }
}
