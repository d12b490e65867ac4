package com.mellalia.family.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.guard.WiFiHelper
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.ui.onelogin.VerifyCodeActivity
import com.mellalia.family.widget.vcode.VerificationCodeInputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-in by SMS code: phone -> code the server sent -> role -> main screen with that role's tabs. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestEnv.start()
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
    }

    /** MainActivity initialises the app-wide WiFiHelper on this test's application. */
    @After
    fun tearDown() = WiFiHelper.destroy(TestEnv.start())

    private fun started(): Intent = TestEnv.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(app).nextStartedActivity
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun smsCodeThenRoleThenMainWithTheParentsTabs() {
        val phone = "13800000201"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editMobile).setText(phone)
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        login.findViewById<View>(R.id.tvSendSms).performClick()

        val verify = open(VerifyCodeActivity::class.java, started())
        assertEquals("短信验证码已发送至$phone", verify.text(R.id.tvMobileTip))
        // tapping the code boxes brings up the keyboard for the hidden input under them
        val keyboard = shadowOf(verify.getSystemService(InputMethodManager::class.java))
        assertFalse(keyboard.isSoftInputVisible)
        val codeView = verify.findViewById<VerificationCodeInputView>(R.id.verifyCodeView)
        codeView.getChildAt(1).performClick()
        assertTrue(keyboard.isSoftInputVisible)
        codeView.setVCode(TestEnv.backend.lastSmsCode(phone))

        // a new account has no role yet
        val role = open(RoleActivity::class.java, started())
        assertTrue(login.isFinishing)
        role.findViewById<View>(R.id.rbParent).performClick()
        role.findViewById<View>(R.id.tvNext).performClick()

        val main = open(MainActivity::class.java, started())
        assertEquals(1, AccountUtil.getUserType())
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("家人", "提醒", "我的"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabItemTitle).text.toString() })
    }

    @Test
    fun aWrongOrExpiredCodeSaysSoAndANewCodeCanBeAskedFor60sLater() {
        val phone = "13800000202"
        TestEnv.api("POST", "kinship-api/smsLoginValidateCode", "0123456789", mapOf("phone" to phone))
        val verify = Robolectric.buildActivity(VerifyCodeActivity::class.java,
            Intent(app, VerifyCodeActivity::class.java).putExtra("key_mobile", phone)).setup().get()
        val input = verify.findViewById<VerificationCodeInputView>(R.id.verifyCodeView)
        val error = verify.findViewById<TextView>(R.id.tvErrorTip)
        val resend = verify.findViewById<TextView>(R.id.tvCountDownTimer)
        assertFalse(resend.isEnabled)

        input.setVCode(if (TestEnv.backend.lastSmsCode(phone) == "000000") "111111" else "000000")
        TestEnv.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); error.takeIf { it.isShown } }
        assertEquals("验证码错误，请重新输入", error.text.toString())

        TestEnv.backend.setSmsCodeTtlSeconds(0)
        try {
            TestEnv.api("POST", "kinship-api/smsLoginValidateCode", "0123456789", mapOf("phone" to phone))
        } finally {
            TestEnv.backend.setSmsCodeTtlSeconds(300)
        }
        error.text = ""
        input.setVCode(TestEnv.backend.lastSmsCode(phone))
        TestEnv.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); error.text.takeIf { it.isNotEmpty() } }
        assertEquals("验证码已过期，请重新输入", error.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("重新获取验证码", resend.text.toString())
        resend.performClick()
        TestEnv.await { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() }
        assertEquals("发送短信验证码成功", ShadowToast.getTextOfLatestToast())
        assertFalse(error.isShown)
        assertFalse(resend.isEnabled)
    }
}
