package com.mellalia.family.ui.health

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.TestEnv
import com.mellalia.ble.BLE
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State
import host.BloodPressureMeter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeterPairingTest {
    private val meter by lazy { BloodPressureMeter("00:11:22:33:44:55") }

    @Before
    fun setUp() {
        bluetoothPhone(TestEnv.start())
        meter.advertise()
    }

    /** Tapping the meter found by the scan pairs it: the result screen says so and the meter is listed as connected. */
    @Test
    fun pairingTheFoundMeterShowsSuccess() {
        val scan = Robolectric.buildActivity(ScanBluetoothActivity::class.java).setup().get()
        assertEquals("扫描到以下设备，请选择：", scan.binding.mScanInfo.text.toString())
        val list = scan.binding.mListLayout
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = TestEnv.await { shadowOf(scan).nextStartedActivity }

        assertEquals(BluetoothResultActivity::class.java.name, next.component!!.className)
        assertNull(next.getParcelableExtra("INTENT_Bluetooth_Device"))
        assertTrue(scan.isFinishing)
        val result = Robolectric.buildActivity(BluetoothResultActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, result.binding.mSucLayout.visibility)
        assertEquals(View.GONE, result.binding.mFailLayout.visibility)
        val stored = BLE.getInstance().connectedDevices.single { it.deviceType == DeviceType.BLOOD_PRESSURE }
        assertEquals(meter.device().address, stored.device!!.address)
        assertEquals(State.CONNECT_SUCCESS, stored.state)
    }

    /** A meter out of range: the result screen offers 重试 with the device, and the retry pairs it once it is in range. */
    @Test
    fun failedPairingOffersRetry() {
        meter.setReachable(false)
        val scan = Robolectric.buildActivity(ScanBluetoothActivity::class.java).setup().get()
        val list: RecyclerView = scan.binding.mListLayout
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = TestEnv.await { shadowOf(scan).nextStartedActivity }

        assertNotNull(next.getParcelableExtra("INTENT_Bluetooth_Device"))
        val result = Robolectric.buildActivity(BluetoothResultActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, result.binding.mFailLayout.visibility)
        assertEquals("配对失败哦，重试", result.binding.mFailTv.text.toString())

        meter.setReachable(true)
        val retry = result.binding.mFailTv.text as android.text.Spanned
        retry.getSpans(0, retry.length, android.text.style.ClickableSpan::class.java).single().onClick(result.binding.mFailTv)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, result.binding.mSucLayout.visibility)
    }
}
