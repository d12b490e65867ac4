package com.mellalia.family.ui.health

import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.mellalia.TestEnv
import com.mellalia.family.R
import com.mellalia.family.vm.HealthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HealthFragmentTest {

    /** The overview shows today's saved readings and the phone's step count, which it uploads; a card opens its details. */
    @Test
    fun overviewShowsTodayAndUploadsSteps() {
        val app = TestEnv.start()
        TestEnv.login("13800000807", userType = 1)
        val today = LocalDate.now().toString()
        val vm = HealthViewModel(app)
        assertTrue(vm.addHeartAndBlood(today, "72", "97", "10:15").answer().isSuccessful)
        assertTrue(vm.addBloodPressure(today, "82", "128", "11:20").answer().isSuccessful)
        Settings.Global.putString(app.contentResolver, "Parent_step", "${System.currentTimeMillis()}&2345")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HealthFragment.newInstance()).commitNow()
        val value = { id: Int -> host.findViewById<android.view.View>(id).findViewById<android.widget.TextView>(R.id.tvValue).text.toString() }
        TestEnv.await { value(R.id.mItemBloodPressure).takeIf { it.isNotEmpty() } }

        assertEquals("72", value(R.id.mItemHeart))
        assertEquals("97", value(R.id.mItemBloodOxygen))
        assertEquals("128/82", value(R.id.mItemBloodPressure))
        assertEquals("2345", value(R.id.mItemRunning))
        TestEnv.await { vm.getStepDayForHoure(today, today).answer().entry?.total?.takeIf { it == "2345" } }

        host.findViewById<android.view.View>(R.id.mItemBloodPressure).findViewById<android.view.View>(R.id.rootView).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(HealthBpActivity::class.java.name, next.component!!.className)
        assertEquals("11:20", next.getStringExtra("time"))
    }
}
