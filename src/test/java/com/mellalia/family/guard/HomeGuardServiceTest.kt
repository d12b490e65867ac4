package com.mellalia.family.guard

import android.app.AlarmManager
import android.content.Intent
import android.net.wifi.WifiManager
import com.mellalia.TestEnv
import com.mellalia.family.ui.protection.ProtectionFixture
import com.mellalia.family.ui.protection.ProtectionFixture.awaitUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult

/** The home guard on the parent's phone: plans by Wi-Fi, leave reports, the Wi-Fi list for a child, stop on logout. */
@RunWith(RobolectricTestRunner::class)
class HomeGuardServiceTest {
    @After
    fun tearDown() = WiFiHelper.destroy(TestEnv.start())

    private fun inRange(vararg ssid: String) = shadowOf(TestEnv.start().getSystemService(WifiManager::class.java))
        .setScanResults(ssid.map { ShadowScanResult.newInstance(it, "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -55, 2412) })

    private fun start(type: Int, uid: Long = -1) = Robolectric.buildService(HomeGuardService::class.java,
        Intent(TestEnv.start(), HomeGuardService::class.java).putExtra(HomeGuardService.KEY_TYPE, type).putExtra("data", uid)).create().startCommand(0, 1)

    @Test
    fun guardReportsWhenThePhoneLeavesThePlansWiFi() {
        val f = ProtectionFixture.family(parentSignedIn = true)
        TestEnv.api("POST", "kinship-api/homeGuard/insert", f.child.login, mapOf("scene" to "在家", "target" to f.parent.uid,
            "wifi" to "HomeWiFi", "tag" to "妈妈家", "remindFlag" to true, "open" to true))
        fun atHome() = TestEnv.api("GET", "kinship-api/homeGuard/list", f.child.login)!!.asJsonArray.single().asJsonObject["leaveFlag"].asBoolean

        // the plans are loaded and the scan no longer sees the home Wi-Fi
        inRange("NeighbourWiFi")
        val service = start(HomeGuardService.TYPE_HOME)
        awaitUi { (!atHome()).takeIf { it } }
        awaitUi { ProtectionFixture.pushes(f.child.uid).takeIf { "HOME_LEAVE" in it } }

        // back home: the alarm's next scan sees it again
        inRange("HomeWiFi", "NeighbourWiFi")
        service.withIntent(Intent().putExtra(HomeGuardService.KEY_TYPE, HomeGuardService.TYPE_SCAN)).startCommand(0, 2)
        awaitUi { atHome().takeIf { it } }
        awaitUi { ProtectionFixture.pushes(f.child.uid).takeIf { "HOME_BACK" in it } }
    }

    @Test
    fun uploadsTheWiFiListAChildAsksFor() {
        val f = ProtectionFixture.family(parentSignedIn = true)
        inRange("HomeWiFi", "HomeWiFi", "OpenCafe")
        start(HomeGuardService.TYPE_WIFI, f.child.uid)
        val sent = awaitUi {
            TestEnv.backend.offlineMessages(TestEnv.backend.topicOf(f.child.uid)).firstOrNull { it.cmd == "WIFI_LIST" }
        }
        assertEquals(listOf("HomeWiFi"), sent.data.asJsonArray.map { it.asJsonObject["ssid"].asString }.filter { it == "HomeWiFi" })
        assertEquals(2, sent.data.asJsonArray.size())
    }

    @Test
    fun logoutStopsTheGuardAndItsAlarm() {
        val app = TestEnv.start()
        val service = Robolectric.buildService(HomeGuardService::class.java).create()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        assertEquals(1, alarms.scheduledAlarms.size)
        service.withIntent(Intent().putExtra(HomeGuardService.KEY_TYPE, HomeGuardService.TYPE_EXT)).startCommand(0, 2)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // once stopped on logout it does not start itself again
        shadowOf(app).clearStartedServices()
        service.destroy()
        assertNull(shadowOf(app).nextStartedService)
    }
}
