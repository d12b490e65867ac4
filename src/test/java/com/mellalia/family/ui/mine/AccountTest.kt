package com.mellalia.family.ui.mine

import android.view.View
import android.widget.EditText
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.req.LoginReq
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.family.R
import com.mellalia.family.vm.UserViewModel
import com.mellalia.family.widget.vcode.VerificationCodeInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changing the phone number (old number's code, then the new one's) and setting the password by SMS code. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun phoneIsChangedWithTheCodesTheServerSent() {
        val app = TestEnv.start()
        TestEnv.login("13800002001", 2)
        AccountUtil.setUserPhone("13800002001")

        val old = Robolectric.buildActivity(AccountMobileChangeActivity::class.java).setup().get()
        assertEquals("138****2001", old.findViewById<android.widget.TextView>(R.id.tvMobile).text.toString())
        old.findViewById<View>(R.id.tvSendSmsOriginal).performClick()
        awaitToast("发送短信验证码成功")
        old.findViewById<VerificationCodeInputView>(R.id.verifyCodeView)
            .setVCode(TestEnv.backend.lastSmsCode("13800002001", "change phone"))
        TestEnv.await { old.isFinishing.takeIf { it } }
        val next = shadowOf(old).nextStartedActivity
        assertEquals(AccountNewMobileActivity::class.java.name, next.component!!.className)

        val new = Robolectric.buildActivity(AccountNewMobileActivity::class.java, next).setup().get()
        val mobile = new.findViewById<EditText>(R.id.editMobile)
        mobile.setText("1380000200")
        new.findViewById<View>(R.id.tvSendSms).performClick()
        assertEquals("请填写11位数字的中国大陆电话号码", dialogText())
        mobile.setText("13800002002")
        new.findViewById<View>(R.id.tvSendSms).performClick()
        awaitToast("发送短信验证码成功")
        new.findViewById<VerificationCodeInputView>(R.id.verifyCodeView)
            .setVCode(TestEnv.backend.lastSmsCode("13800002002", "change phone"))
        awaitToast("修改成功")
        assertTrue(new.isFinishing)
        assertEquals("13800002002", AccountUtil.getUserPhone())
        assertEquals("13800002002", UserViewModel(app).getLoginUser().await().entry!!.phone)
    }

    @Test
    fun passwordIsSetAfterTheSmsCodeAndBothEntriesMustMatch() {
        val app = TestEnv.start()
        TestEnv.login("13800002003", 1)
        AccountUtil.setUserPhone("13800002003")

        val check = Robolectric.buildActivity(PasswordChangeActivity::class.java).setup().get()
        check.findViewById<View>(R.id.tvSendSmsOriginal).performClick()
        awaitToast("发送短信验证码成功")
        val input = check.findViewById<VerificationCodeInputView>(R.id.verifyCodeView)
        val code = TestEnv.backend.lastSmsCode("13800002003", "reset")
        input.setVCode(if (code == "000000") "111111" else "000000")
        TestEnv.await { check.findViewById<android.widget.TextView>(R.id.tvErrorTip).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("", input.editText.text.toString())
        input.setVCode(code)
        TestEnv.await { check.isFinishing.takeIf { it } }

        val set = Robolectric.buildActivity(PasswordSetActivity::class.java, shadowOf(check).nextStartedActivity).setup().get()
        val pass = set.findViewById<EditText>(R.id.editPass)
        val again = set.findViewById<EditText>(R.id.editPassRe)
        val ok = set.findViewById<View>(R.id.tvOk)
        pass.setText("abc1234")
        again.setText("abc1234")
        assertFalse(ok.isEnabled)
        pass.setText("abcd1234efgh5678")
        again.setText("abcd1234efgh5679")
        ok.performClick()
        assertEquals("两次输入密码不一致", dialogText())
        again.setText("abcd1234efgh5678")
        ok.performClick()
        awaitToast("设置成功")
        assertTrue(set.isFinishing)

        // the new password signs in, as the password login sends it
        val vm = UserViewModel(app)
        val key = vm.getValidateCode().await().entry!!
        val login = vm.passLogin(LoginReq("13800002003", key, md5(md5("abcd1234efgh5678") + key), 1, "sn")).await()
        assertTrue(login.message, login.isSuccessful)
    }
}
