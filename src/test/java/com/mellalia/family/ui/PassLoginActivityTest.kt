package com.mellalia.family.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.family.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sign-in by password: the server's salt, md5(md5(password) + salt), and its answers. */
@RunWith(RobolectricTestRunner::class)
class PassLoginActivityTest {
    private fun signIn(phone: String, password: String): PassLoginActivity {
        val screen = Robolectric.buildActivity(PassLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.editMobile).setText(phone)
        screen.findViewById<EditText>(R.id.editPass).setText(password)
        screen.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        screen.findViewById<View>(R.id.tvSendLogin).performClick()
        return screen
    }

    /** The error dialog's text; the dialog is closed with its OK. */
    private fun errorTip(): String {
        val dialog = TestEnv.await {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_content) != null }
        }
        val text = dialog.findViewById<TextView>(R.id.tv_content).text.toString()
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        return text
    }

    @Test
    fun theRightPasswordOpensMainAWrongOneOrAnUnknownNumberSaysWhy() {
        val app = TestEnv.start()
        val phone = "13800000301"
        val user = TestEnv.login(phone, 2)
        TestEnv.api("POST", "kinship-api/smsResetValidateCode", user.login, mapOf("phone" to phone))
        TestEnv.api("POST", "kinship-api/reset", user.login, mapOf("phone" to phone, "password" to "pass12345".md5(),
            "captcha" to TestEnv.backend.lastSmsCode(phone, "reset")))
        AccountUtil.clearLoginInfo()

        signIn(phone, "wrong1234")
        assertEquals("帐号密码不匹配\n建议使用手机号码登录", errorTip())
        signIn("13800000399", "pass12345")
        assertEquals("该手机号未注册，请先跳转至手机号注册/登录", errorTip())
        assertFalse(AccountUtil.isLogined())

        val screen = signIn(phone, "pass12345")
        val main = TestEnv.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(user.uid.toString(), AccountUtil.getUid())
        assertEquals(true, screen.isFinishing)
    }
}
