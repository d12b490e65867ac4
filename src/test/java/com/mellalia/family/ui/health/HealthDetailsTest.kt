package com.mellalia.family.ui.health

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.mellalia.TestEnv
import com.mellalia.family.vm.HealthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HealthDetailsTest {
    private val today = LocalDate.now().toString()

    /** The blood-pressure day view draws the hour of the last reading from what was saved that hour. */
    @Test
    fun bloodPressureDayShowsTheSavedHour() {
        val app = TestEnv.start()
        TestEnv.login("13800000803", userType = 1)
        val vm = HealthViewModel(app)
        assertTrue(vm.addBloodPressure(today, "80", "120", "08:10").answer().isSuccessful)
        assertTrue(vm.addBloodPressure(today, "90", "140", "08:40").answer().isSuccessful)

        val intent = Intent(app, HealthBpActivity::class.java).putExtra("time", "08:40")
        val activity = Robolectric.buildActivity(HealthBpActivity::class.java, intent).setup().get()
        TestEnv.await { activity.binding.bb.text.toString().takeIf { it != "--" } }

        assertEquals("140", activity.binding.bb.text.toString())   // highest systolic
        assertEquals("130", activity.binding.aa.text.toString())   // mean systolic
        assertEquals("85", activity.binding.cc.text.toString())    // mean diastolic
        assertEquals("130", activity.binding.mTvMaxValue.text.toString())
        assertEquals("85", activity.binding.mTvMinValue.text.toString())
        assertEquals("08:00", activity.binding.mTimeTv.text.toString())
        val value = activity.binding.mCurrentValueTv.text as Spanned
        assertEquals(listOf(68, 30, 68, 30), value.getSpans(0, value.length, AbsoluteSizeSpan::class.java).map { it.size })
    }

    /** The step week view sums the week's saved steps and shows today's bar, also after a resume. */
    @Test
    fun stepWeekShowsSavedSteps() {
        val app = TestEnv.start()
        TestEnv.login("13800000804", userType = 1)
        assertTrue(HealthViewModel(app).addStep(today, 4321, "09:30").answer().isSuccessful)
        val sameWeek = LocalDate.now().let { if (it.dayOfWeek == DayOfWeek.MONDAY) it.plusDays(1) else it.minusDays(1) }
        assertTrue(HealthViewModel(app).addStep(sameWeek.toString(), 1000, "09:30").answer().isSuccessful)

        val screen = Robolectric.buildActivity(HealthStepActivity::class.java).setup()
        val activity = screen.get()
        activity.findViewById<android.view.View>(com.mellalia.family.R.id.mWeekTv).performClick()
        TestEnv.await { activity.binding.bb.text.toString().takeIf { it != "--" && activity.binding.aa.text.toString() == "5321" } }
        assertEquals("4321", activity.binding.mCurrentValueTv.text.toString())

        // back from another app: the week tab keeps the week's total
        screen.pause().resume()
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("5321", activity.binding.aa.text.toString())
    }

    /** Heart rate and SpO2 day views read the same saved measurement. */
    @Test
    fun heartRateAndOxygenDayShowTheSavedMeasurement() {
        val app = TestEnv.start()
        TestEnv.login("13800000805", userType = 1)
        assertTrue(HealthViewModel(app).addHeartAndBlood(today, "72", "97", "10:15").answer().isSuccessful)

        val intent = Intent().putExtra("time", "10:15")
        val heart = Robolectric.buildActivity(HealthHeartActivity::class.java, intent).setup().get()
        TestEnv.await { heart.binding.aa.text.toString().takeIf { it == "72" } }
        assertEquals("72", heart.binding.bb.text.toString())
        assertEquals("72", heart.binding.mTvMaxValue.text.toString())

        val oxygen = Robolectric.buildActivity(HealthBoActivity::class.java, intent).setup().get()
        TestEnv.await { oxygen.binding.aa.text.toString().takeIf { it == "97" } }
        assertEquals("97", oxygen.binding.bb.text.toString())
    }
}
