package com.mellalia.family.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.guard.HomeGuardService
import com.mellalia.family.guard.OutdoorGuardService
import com.mellalia.synccontacts.ui.activity.receiver.SyncingService
import com.mellalia.synccontacts.ui.activity.send.SyncResultService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main shell: tabs by role, what it starts and loads, leaving by back, and sign-out when signed in elsewhere. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** MainActivity initialises the app-wide WiFiHelper on this test's application. */
    @After
    fun tearDown() = WiFiHelper.destroy(TestEnv.start())

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun started(app: Application): List<Intent> = generateSequence { shadowOf(app).nextStartedService }.toList()

    @Test
    fun aChildGetsFourTabsTheGuardsTheNoticesTheSyncChecksAndTheUpdate() {
        val app = TestEnv.start()
        val user = TestEnv.login("13800000401", 2)
        TestEnv.api("PUT", "kinship-api/user/updateUserNotice", user.login, mapOf("uid" to user.uid.toString(), "notice" to 0, "syncNotice" to 1))
        TestEnv.backend.setLatestVersion(app.packageName, 99, "V9.9", "http://127.0.0.1/app.apk", "修复问题", false)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
            assertEquals(listOf("家人", "提醒", "守护", "我的"),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabItemTitle).text.toString() })

            TestEnv.await { idle(100); main.supportFragmentManager.findFragmentByTag("UpgradeDialog") }
            assertEquals(user.uid, TestEnv.await { idle(100); AccountUtil.getUserInfo() }.uid)
            TestEnv.await { idle(100); AccountUtil.Notify.isSyncContactOpen().takeIf { it } }
            assertFalse(AccountUtil.Notify.isNotifyOpen())
            idle(6000)
            val services = started(app)
            assertEquals(2, services.first { it.component!!.className == HomeGuardService::class.java.name }.getIntExtra("type_home", 0))
            assertEquals(1, services.first { it.component!!.className == OutdoorGuardService::class.java.name }.getIntExtra("type_out", 0))
            assertTrue(services.any { it.component!!.className == SyncResultService::class.java.name })
            assertTrue(services.any { it.component!!.className == SyncingService::class.java.name })

            main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertTrue(main.isFinishing)
        } finally {
            TestEnv.backend.setLatestVersion(app.packageName, 1, "V1.0", "", "", false)
        }
    }

    @Test
    fun aSessionEndedOnTheServerSignsOutWithoutAWord() {
        val app = TestEnv.start()
        val user = TestEnv.login("13800000403", 2)
        TestEnv.api("POST", "kinship-api/logout", user.login)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestEnv.await {
            idle(100)
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className == SplashActivity::class.java.name }
        }
        assertFalse(AccountUtil.isLogined())
        assertTrue(main.isFinishing)
        assertFalse(ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().contains("另外一端"))
    }

    @Test
    fun signedInOnAnotherPhoneTheAppSignsOutAndStartsAgain() {
        val app = TestEnv.start()
        val first = TestEnv.login("13800000402", 2)
        TestEnv.login("13800000402", 2)
        AccountUtil.saveLoginInfo(first)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the app starts again at the splash
        TestEnv.await {
            idle(100)
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className == SplashActivity::class.java.name }
        }
        assertEquals("您的账号在另外一端登录了，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountUtil.isLogined())
        assertTrue(main.isFinishing)
    }
}
