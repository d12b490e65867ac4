package com.mellalia.family.ui.health

import android.os.Looper
import com.mellalia.TestEnv
import com.mellalia.family.vm.HealthViewModel
import host.PpgSensorDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PpgSensorDriver::class], instrumentedPackages = ["com.mellalia.family.ui.health"])
class HealthMeasureActivityTest {

    /** A finger on the PPG sensor: the frames become a heart rate and SpO2 that are shown, graded and uploaded. */
    @Test
    fun fingerOnTheSensorGivesAnUploadedMeasurement() {
        val app = TestEnv.start()
        TestEnv.login("13800000808", userType = 1)
        PpgSensorDriver.bpm = 84
        PpgSensorDriver.spo2 = 96.5f
        PpgSensorDriver.speed = 50

        val activity = Robolectric.buildActivity(HealthMeasureActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // the measurement starts 500 ms in
        val today = LocalDate.now().toString()
        val saved = TestEnv.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            HealthViewModel(app).getHeartAndBloodByToday(today).answer().entry?.takeIf { it.hrrest != null }
        }
        assertTrue("hr ${saved.hrrest}", abs(saved.hrrest!! - 84) <= 1)
        assertTrue("spo2 ${saved.bloodOxygen}", abs(saved.bloodOxygen!! - 96) <= 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(saved.hrrest.toString(), activity.binding.mHeartTv.text.toString())
        assertEquals(saved.bloodOxygen.toString(), activity.binding.mOxygenTv.text.toString())
        assertEquals("正常", activity.binding.mGradeTv.text.toString())
    }
}
