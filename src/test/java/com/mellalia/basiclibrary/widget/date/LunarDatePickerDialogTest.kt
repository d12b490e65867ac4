package com.mellalia.basiclibrary.widget.date

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.widget.wheelview.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarDatePickerDialogTest {
    private val year = Calendar.getInstance()[Calendar.YEAR]
    private var picked: String? = null

    private fun open(date: String) = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        TestEnv.start()
        LunarDatePickerDialog(activity, date) { y, m, d, _ -> picked = "$y-$m-$d" }.build().show()
        ShadowDialog.getLatestDialog()
    }

    @Test
    fun aPastDayIsRefusedAndTheDialogStays() {
        val today = Calendar.getInstance()
        assumeTrue(today[Calendar.DAY_OF_YEAR] > 1) // on 1 January no earlier day of the offered years exists
        val dialog = open("$year-01-01")

        dialog.findViewById<TextView>(R.id.confirmBtn).performClick()

        assertEquals("不能选择过去的日期", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(picked)
    }

    @Test
    fun draggingTheYearWheelSelectsTheNextYear() {
        val dialog = open("$year-12-31")
        val wheel = dialog.findViewById<WheelView>(R.id.wvYear)
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 300f - 200f, 0))

        assertEquals("${year + 1}", wheel.currentItem.toString())
        dialog.findViewById<TextView>(R.id.confirmBtn).performClick()
        assertEquals("${year + 1}-12-31", picked)
        assertFalse(dialog.isShowing)
    }
}
