package com.mellalia.family.ui.mine

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mellalia.TestEnv
import com.mellalia.family.R
import com.mellalia.family.upgrade.UpgradeDialog
import com.mellalia.family.upgrade.UpgradeManger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The update check as the main screen runs it (MainActivity.checkUpdate): the server's newer version
 * opens UpgradeDialog; closing a forced update closes the screen, closing an optional one does not.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val pkg = "com.mellalia.family"

    @After
    fun noNewerVersion() = TestEnv.backend.setLatestVersion(pkg, 0, null, null, null, false)

    private fun checkUpdate(host: FragmentActivity): UpgradeDialog? {
        val apk = UpgradeManger.with().checkUpgrade(host).await().entry?.firstOrNull() ?: return null
        if (!UpgradeManger.with().isRemind(apk)) return null
        return UpgradeDialog(host, apk) {}.also { it.show(host.supportFragmentManager, "UpgradeDialog"); idle() }
    }

    @Test
    fun newerVersionOpensTheDialogAndAForcedOneClosesTheAppWhenDismissed() {
        TestEnv.start()
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertNull(checkUpdate(host))

        TestEnv.backend.setLatestVersion(pkg, 2, "1.1.0", "http://127.0.0.1/app.apk", "修复问题", true)
        val forced = checkUpdate(host)!!
        val view = forced.requireView()
        assertEquals("发现新版本\n1.1.0", view.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("修复问题", view.findViewById<TextView>(R.id.tv_update_desc).text.toString())
        view.findViewById<android.view.View>(R.id.iv_close).performClick()
        assertEquals("无法使用", ShadowToast.getTextOfLatestToast())
        assertTrue(host.isFinishing)

        TestEnv.backend.setLatestVersion(pkg, 3, "1.2.0", "http://127.0.0.1/app.apk", "新功能", false)
        val other = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        checkUpdate(other)!!.requireView().findViewById<android.view.View>(R.id.iv_close).performClick()
        assertFalse(other.isFinishing)
        // the next reminder is days away, so the same version does not ask again today
        assertNull(checkUpdate(other))
    }
}
