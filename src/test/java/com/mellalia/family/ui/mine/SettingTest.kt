package com.mellalia.family.ui.mine

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.ui.SplashActivity
import com.mellalia.family.ui.WebActivity
import com.mellalia.family.vm.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: switching the role, account and security, revoking the account, the agreement and permission pages. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @Test
    fun roleIsSwitchedAfterConfirming() {
        val app = TestEnv.start()
        TestEnv.login("13800009001", 2)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val role = setting.findViewById<TextView>(R.id.tvUserType)
        assertEquals("子女", role.text.toString())
        setting.findViewById<View>(R.id.ll_user_type_change).performClick()
        idle()
        val confirm = (setting.supportFragmentManager.findFragmentByTag("switch") as DialogFragment).requireView()
        assertEquals("当前：子女", confirm.findViewById<TextView>(R.id.tv_role_1).text.toString())
        assertEquals("切换：父母", confirm.findViewById<TextView>(R.id.tv_role_2).text.toString())
        confirm.findViewById<View>(R.id.tvSubmit).performClick()
        TestEnv.await { role.text.toString().takeIf { it == "父母" } }
        assertTrue(AccountUtil.isParent())
        assertEquals("父母", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_role_1).text.toString())
        assertEquals(1, UserViewModel(app).getLoginUser().await().entry!!.userType)
    }

    @Test
    fun accountIsRevokedAndTheAppStartsOver() {
        TestEnv.start()
        val login = TestEnv.login("13800009002", 1)
        AccountUtil.setUserPhone("13800009002")
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        assertEquals("138****9002", security.findViewById<TextView>(R.id.tvMobile).text.toString())
        security.findViewById<View>(R.id.lRevoke).performClick()
        val intent = shadowOf(security).nextStartedActivity
        assertEquals(RevokeAccountActivity::class.java.name, intent.component!!.className)

        val revoke = Robolectric.buildActivity(RevokeAccountActivity::class.java, intent).setup()
        revoke.get().findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("您是否要注销账户？", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        awaitToast("注销成功")
        assertFalse(AccountUtil.isLogined())
        assertTrue(runCatching { TestEnv.api("GET", "kinship-api/getLoginUser", login.login) }.isFailure)
        assertTrue(revoke.get().isFinishing)
        revoke.pause().stop().destroy()
        assertEquals(SplashActivity::class.java.name, shadowOf(revoke.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementsOpenInTheWebPageAndThePermissionPageListsAndLinksTheSettings() {
        TestEnv.start()
        val ys = Robolectric.buildActivity(YsActivity::class.java).setup().get()
        ys.findViewById<View>(R.id.tv_yh).performClick()
        shadowOf(ys).nextStartedActivity.let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertEquals(ApiUrl.getUserReadHtml(), it.getBundleExtra("key_bundle")!!.getString("KEY_BASE_ID"))
            assertEquals("用户协议", it.getBundleExtra("key_bundle")!!.getString("KEY_BASE_TITLE"))
        }
        ys.findViewById<View>(R.id.tv_ys).performClick()
        assertEquals(ApiUrl.getPageAgreement(), shadowOf(ys).nextStartedActivity.getBundleExtra("key_bundle")!!.getString("KEY_BASE_ID"))
        ys.findViewById<View>(R.id.tv_qx).performClick()

        val permissions = Robolectric.buildActivity(PermissionInstructionActivity::class.java, shadowOf(ys).nextStartedActivity).setup().get()
        assertEquals(8, permissions.findViewById<ViewGroup>(R.id.layout_content).childCount)
        val link = permissions.findViewById<TextView>(R.id.tv_edit_permission)
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }
        shadowOf(permissions).nextStartedActivity.let {
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", it.action)
            assertEquals("package:com.mellalia.family", it.dataString)
        }
    }
}
