package com.mellalia.family.ui.health

import android.content.Intent
import android.os.Looper
import android.view.View
import com.mellalia.TestEnv
import com.mellalia.ble.BLE
import com.mellalia.ble.callback.IConnectCallback
import com.mellalia.ble.exception.BleException
import com.mellalia.family.R
import com.mellalia.family.vm.HealthViewModel
import host.BloodPressureMeter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BloodPressureMeasureTest {

    /** Connects [meter] and opens its measuring screen once the handshake is sent. */
    private fun measureScreen(app: android.app.Application, meter: BloodPressureMeter): BloodPressureMeasureActivity {
        var connected = false
        BLE.getInstance().connect(meter.device(), false, object : IConnectCallback {
            override fun onConnectSuccess(gatt: android.bluetooth.BluetoothGatt?, status: Int) { connected = true }
            override fun onConnectFailure(exception: BleException) {}
        })
        TestEnv.await { connected.takeIf { it } }
        val intent = Intent(app, BloodPressureMeasureActivity::class.java)
            .putExtra("INTENT_Bluetooth_Address", meter.device().address)
        val activity = Robolectric.buildActivity(BloodPressureMeasureActivity::class.java, intent).setup().get()
        TestEnv.await { meter.commands().firstOrNull() }                // the handshake, a second after notifications
        return activity
    }

    /** A paired meter measures: its pressure frames move the gauge, and the reading it sends is shown and uploaded. */
    @Test
    fun measurementFromTheMeterIsShownAndUploaded() {
        val app = TestEnv.start()
        TestEnv.login("13800000802", userType = 1)
        bluetoothPhone(app)
        val meter = BloodPressureMeter("00:11:22:33:44:66").apply { setReading(138, 86, 74) }
        val activity = measureScreen(app, meter)
        activity.binding.mStartMeasureTv.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals(listOf("5505000a66", "550500015d"), meter.commands().map { c -> c.joinToString("") { "%02x".format(it) } })
        assertEquals("138/86", activity.binding.mPressureTv.text.toString())
        assertEquals("正常偏高血压", activity.binding.mResultTv.text.toString())
        assertEquals(R.mipmap.blood_pressure_21, shadowOf(activity.binding.mProgressImg.drawable).createdFromResId)
        val today = LocalDate.now().toString()
        val saved = TestEnv.await {
            HealthViewModel(app).getHeartAndBloodByToday(today).answer().entry?.takeIf { it.ssBloodPress != null }
        }
        assertEquals(138, saved.ssBloodPress)
        assertEquals(86, saved.szBloodPress)
    }

    /** A start command that can't be written leaves the start button for another try. */
    @Test
    fun aFailedStartCanBeTriedAgain() {
        val app = TestEnv.start()
        TestEnv.login("13800000806", userType = 1)
        bluetoothPhone(app)
        val activity = measureScreen(app, BloodPressureMeter("00:11:22:33:44:67"))
        BLE.getInstance().close()   // the link is gone before the start command
        activity.binding.mStartMeasureTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.mStartMeasureTv.visibility)
    }
}
