package com.mellalia.family.ui.mine

import android.view.View
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.family.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun showsVersionAndFiveTapsToggleTheLogSwitch() {
        TestEnv.start()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("版本号:1.0.0", about.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())
        val log = about.findViewById<View>(R.id.btn_log)
        val before = AppConst.isLogOn()
        repeat(4) { log.performClick() }
        assertEquals(before, AppConst.isLogOn())
        log.performClick()
        assertEquals(!before, AppConst.isLogOn())
        repeat(5) { log.performClick() }
        assertEquals(before, AppConst.isLogOn())
    }
}
