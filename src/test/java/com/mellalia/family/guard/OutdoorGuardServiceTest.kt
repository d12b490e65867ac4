package com.mellalia.family.guard

import android.content.Intent
import com.mellalia.TestEnv
import com.mellalia.family.ui.protection.ProtectionFixture
import com.mellalia.family.ui.protection.ProtectionFixture.awaitUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The outdoor guard on the parent's phone: its place uploaded, leaving and entering each fence reported. */
@RunWith(RobolectricTestRunner::class)
class OutdoorGuardServiceTest {
    @After
    fun tearDown() = ProtectionFixture.forgetLocation()

    private fun start(type: Int, uid: Long = -1) = Robolectric.buildService(OutdoorGuardService::class.java,
        Intent(TestEnv.start(), OutdoorGuardService::class.java).putExtra(OutdoorGuardService.KEY_TYPE, type).putExtra("data", uid)).create().startCommand(0, 1)

    @Test
    fun outdoorGuardReportsLeavingTheFence() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family(parentSignedIn = true)
        // a 1 km circle at 天安门, its district 东城区, and the city of 上海
        for ((level, area) in listOf(0 to "北京市_东城区", 1 to "北京市_东城区", 2 to "上海市_黄浦区")) {
            TestEnv.api("POST", "kinship-api/position/protection", f.child.login, mapOf("level" to level, "parentUid" to f.parent.uid,
                "latitude" to 39.908692, "longitude" to 116.397477, "address" to "天安门", "scope" to 1000, "areaName" to area))
        }
        fun outByLevel() = ProtectionFixture.outPlans(f).sortedBy { it.level }.map { it.out }

        ProtectionFixture.phoneAt(app, 39.9087, 116.3975)
        val service = start(OutdoorGuardService.TYPE_OUT)
        awaitUi { outByLevel().takeIf { it == listOf(false, false, true) } }
        val here = TestEnv.api("GET", "kinship-api/position/protection/location/${f.parent.uid}", f.child.login)!!.asJsonObject
        assertEquals("北京市东城区东长安街靠近天安门", here["address"].asString)

        // walks to 北京站, 2.6 km away but still in 东城区; the alarm locates again
        ProtectionFixture.phoneAt(app, 39.902779, 116.427048)
        service.withIntent(Intent().putExtra(OutdoorGuardService.KEY_TYPE, OutdoorGuardService.TYPE_LOCATE)).startCommand(0, 2)
        awaitUi { outByLevel().takeIf { it == listOf(true, false, true) } }
        assertEquals(2, ProtectionFixture.pushes(f.child.uid).count { it == "OUT_LEAVE" })
    }

    @Test
    fun answersAChildsRequestForItsPlace() {
        val app = TestEnv.start()
        val f = ProtectionFixture.family(parentSignedIn = true)
        ProtectionFixture.phoneAt(app, 39.918058, 116.397026)
        start(OutdoorGuardService.TYPE_LOCATION, f.child.uid)
        awaitUi { ProtectionFixture.pushes(f.child.uid).takeIf { "LOCATION_READY" in it } }
        val here = TestEnv.api("GET", "kinship-api/position/protection/location/${f.parent.uid}", f.child.login)!!.asJsonObject
        assertEquals("北京市东城区景山前街4号靠近故宫博物院", here["address"].asString)
    }
}
