package com.mellalia.family.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.BuildConfig
import com.mellalia.family.R
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.util.InitUtil
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher: first-run agreement, then a stored token to the main screen or the sign-in screens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestEnv.start()
        System.setProperty("onelogin.baseUrl", TestEnv.backend.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("onelogin.baseUrl")
    }

    /** Runs the splash's 1 s wait and the answers after it; the activity it starts. */
    private fun next(): String = TestEnv.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(app).nextStartedActivity
    }.component!!.className

    @Test
    fun firstRunAgreementThenTheLoginScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("用户协议和隐私政策", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // 《用户协议》 opens the agreement page with its address and title
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)[0].onClick(content)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get().findViewById<android.webkit.WebView>(R.id.web)
        assertEquals(ApiUrl.getUserReadHtml(), shadowOf(web).lastLoadedUrl)

        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertFalse(InitUtil.needShowProtected())
        // no SIM here: one-click login fails and the SMS-code screen follows
        assertEquals(LoginActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cancellingTheAgreementClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(InitUtil.needShowProtected())
    }

    @Test
    fun oneClickLoginWithAChinaMobileSimGoesOnToTheRole() {
        val phone = "13912340101"
        MMKV.defaultMMKV()!!.putInt("sp_last_show_protected_version", AppUtils.getAppVersionCode())
        System.setProperty("carrier.operatorType", "1")
        System.setProperty("carrier.phone", phone)
        TestEnv.backend.setOneLoginApp(BuildConfig.ONE_LOGIN_APP_ID, BuildConfig.ONE_LOGIN_APP_KEY, "YOUR_AUTH_CODE", "1")
        TestEnv.backend.setCarrierPhone(phone)
        try {
            val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val splash = launcher.get()
            // the carrier's page comes over the splash, which Android pauses, and stops if the page hides it
            val page = TestEnv.over(launcher, Robolectric.buildActivity(LoginAuthActivity::class.java, started(LoginAuthActivity::class.java))).get()
            // the carrier's page is up: the 10 s fallback to the SMS screen is off
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            assertNull(shadowOf(app).nextStartedActivity)
            page.findViewById<ViewGroup>(android.R.id.content).let { root ->
                views(root).filterIsInstance<CheckBox>().single().isChecked = true
                views(root).filterIsInstance<Button>().single { it !is CheckBox }.performClick()
            }
            val roleIntent = started(RoleActivity::class.java)
            assertTrue(roleIntent.getLongExtra("key_uid", 0) > 0)
            assertEquals(phone, TestEnv.api("GET", "kinship-api/getLoginUser", AccountUtil.getToken()!!)!!.asJsonObject["phone"].asString)
            assertTrue(splash.isFinishing)
            val role = Robolectric.buildActivity(RoleActivity::class.java, roleIntent).setup().get()
            role.findViewById<View>(R.id.rbChild).performClick()
            role.findViewById<View>(R.id.tvNext).performClick()
            started(MainActivity::class.java)
            assertEquals(2, AccountUtil.getUserType())
        } finally {
            System.clearProperty("carrier.operatorType")
            System.clearProperty("carrier.phone")
        }
    }

    private fun started(cls: Class<*>): Intent = TestEnv.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(app).nextStartedActivity
    }.also { assertEquals(cls.name, it.component!!.className) }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()

    @Test
    fun aStoredTokenGoesToTheMainScreenAnExpiredOneToSignIn() {
        MMKV.defaultMMKV()!!.putInt("sp_last_show_protected_version", AppUtils.getAppVersionCode())
        TestEnv.login("13800000101", 2)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, next())

        TestEnv.backend.setTokenTtlSeconds(0)
        try {
            TestEnv.login("13800000101", 2)
        } finally {
            TestEnv.backend.setTokenTtlSeconds(7200)
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, next())
    }
}
