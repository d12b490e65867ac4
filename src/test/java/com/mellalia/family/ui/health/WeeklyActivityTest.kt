package com.mellalia.family.ui.health

import com.mellalia.TestEnv
import com.mellalia.family.vm.HealthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WeeklyActivityTest {

    /** The weekly report names the highest and lowest reading of the week and the weekday it fell on. */
    @Test
    fun weeklyReportShowsHighestAndLowestDay() {
        val app = TestEnv.start()
        TestEnv.login("13800000806", userType = 1)
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val wednesday = monday.plusDays(2).toString()
        val vm = HealthViewModel(app)
        assertTrue(vm.addHeartAndBlood(monday.toString(), "70", "95", "08:00").answer().isSuccessful)
        assertTrue(vm.addHeartAndBlood(monday.toString(), "80", "97", "20:00").answer().isSuccessful)
        assertTrue(vm.addHeartAndBlood(wednesday, "90", "99", "08:00").answer().isSuccessful)
        assertTrue(vm.addBloodPressure(monday.toString(), "80", "120", "08:00").answer().isSuccessful)
        assertTrue(vm.addBloodPressure(wednesday, "90", "140", "08:00").answer().isSuccessful)

        val activity = Robolectric.buildActivity(WeeklyActivity::class.java).setup().get()
        val b = TestEnv.await { activity.binding.takeIf { it.mMaxSzBloodPressureTv.text.isNotEmpty() && it.mExpressTv.text.isNotEmpty() } }

        assertEquals("最高: 90次/分", b.mMaxHeartTv.text.toString())
        assertEquals("周三", b.mMaxHeartTimeTv.text.toString())
        assertEquals("最低: 70次/分", b.mMinHeartTv.text.toString())
        assertEquals("周一", b.mMinHeartTimeTv.text.toString())
        assertEquals("最高: 99%", b.mMaxBloodTv.text.toString())
        assertEquals("最低: 95%", b.mMinBloodTv.text.toString())
        assertEquals("最高: 140mmHp", b.mMaxSsBloodPressureTv.text.toString())
        assertEquals("周三", b.mMaxSsBloodPressureTimeTv.text.toString())
        assertEquals("最低: 120mmHp", b.mMinSsBloodPressureTv.text.toString())
        assertEquals("周一", b.mMinSsBloodPressureTimeTv.text.toString())
        assertEquals("最低: 80mmHp", b.mMinSzBloodPressureTv.text.toString())
        assertEquals("快递: 0个", b.mExpressTv.text.toString())
    }
}
