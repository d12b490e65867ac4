package com.mellalia.family.ui.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.mellalia.TestEnv
import com.mellalia.family.R
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.upgrade.UpgradeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The update check the main screen runs: the server's newer version opens UpgradeDialog; closing a forced update
 * closes the app, closing an optional one does not, and the same version asks again only days later.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val pkg = "com.mellalia.family"

    @After
    fun tearDown() {
        TestEnv.backend.setLatestVersion(pkg, 0, null, null, null, false)
        WiFiHelper.destroy(TestEnv.start())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun MainActivity.upgradeDialog() = supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog?

    private fun close(dialog: UpgradeDialog) = dialog.requireView().findViewById<View>(R.id.iv_close).performClick()

    @Test
    fun aForcedUpdateClosesTheAppWhenDismissedAndAnOptionalOneWaitsDays() {
        TestEnv.login("13800000461", 2)
        TestEnv.backend.setLatestVersion(pkg, 2, "1.1.0", "http://127.0.0.1/app.apk", "修复问题", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val forced = TestEnv.await { idle(); main.upgradeDialog() }
        assertEquals("发现新版本\n1.1.0", forced.requireView().findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("修复问题", forced.requireView().findViewById<TextView>(R.id.tv_update_desc).text.toString())
        close(forced)
        assertEquals("无法使用", ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)

        TestEnv.backend.setLatestVersion(pkg, 3, "1.2.0", "http://127.0.0.1/app.apk", "新功能", false)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        close(TestEnv.await { idle(); again.upgradeDialog() })
        assertFalse(again.isFinishing)

        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(30) { idle(); Thread.sleep(30) }
        assertNull(later.upgradeDialog())
    }
}
