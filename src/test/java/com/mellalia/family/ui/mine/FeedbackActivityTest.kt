package com.mellalia.family.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mellalia.TestEnv
import com.mellalia.family.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun feedbackIsStoredAndABlankOneIsNotSent() {
        TestEnv.start()
        val login = TestEnv.login("13800003001", 1)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val content = feedback.findViewById<EditText>(R.id.edtContent)
        val before = TestEnv.backend.feedback().size

        content.setText("   ")
        feedback.findViewById<View>(R.id.submit).performClick()
        assertEquals("请填写您的反馈和建议", ShadowToast.getTextOfLatestToast())

        content.setText("字太小了")
        assertEquals("4/300", feedback.findViewById<TextView>(R.id.tv_text_num).text.toString())
        feedback.findViewById<View>(R.id.submit).performClick()
        awaitDialog("提交成功,感谢您的反馈")
        val stored = TestEnv.backend.feedback()
        assertEquals(before + 1, stored.size)
        assertEquals("字太小了", stored.last()["content"])
        assertEquals(login.uid, stored.last()["uid"])
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(feedback.isFinishing)
    }
}
