package com.mellalia.family.ui.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.R
import com.mellalia.family.ui.mine.await
import com.mellalia.family.ui.mine.awaitToast
import com.mellalia.family.ui.mine.dialogText
import com.mellalia.family.vm.UserViewModel
import com.mellalia.synccontacts.ui.activity.send.CheckSyncingAtivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditFamilyMemberActivityTest {
    private fun open(member: Member) = Robolectric.buildActivity(EditFamilyMemberActivity::class.java,
        Intent(TestEnv.start(), EditFamilyMemberActivity::class.java).putExtra("member", member)).setup().get()

    private fun EditText.edit(text: String) {
        requestFocus()
        setText(text)
        clearFocus()
    }

    @Test
    fun remarkIsSavedWhenEditingEndsAndABlankOneIsRefused() {
        val app = TestEnv.start()
        // the parent sets her gender: female shows as 女 on her child's screen
        TestEnv.login("13800005002", 1)
        val self = UserViewModel(app).getLoginUser().await().entry!!.apply { gender = 2 }
        UserViewModel(app).uploadUserInfo(self).await()
        val id = relate("13800005001", 2, "13800005002", 1, "老妈", "妈妈")
        val screen = open(members().first { it.id == id })
        assertEquals("女", screen.findViewById<TextView>(R.id.tv_sex).text.toString())
        assertEquals("138****5002", screen.findViewById<TextView>(R.id.tv_phone).text.toString())
        assertEquals("妈妈", screen.findViewById<TextView>(R.id.tv_relation).text.toString())
        val remark = screen.findViewById<EditText>(R.id.edit_remark)

        remark.edit("")
        assertEquals("备注不能为空", dialogText())
        assertEquals("老妈", remark.text.toString())

        remark.edit("亲爱的妈妈")
        TestEnv.await { members().first { it.id == id }.remarkName?.takeIf { it == "亲爱的妈妈" } }
    }

    @Test
    fun memberIsDeletedForBothAndAChildCanSendHerContacts() {
        TestEnv.start()
        val id = relate("13800005003", 2, "13800005004", 1, "老爸", "爸爸")
        val screen = open(members().first { it.id == id })
        val sync = screen.findViewById<View>(R.id.btn_sync_contact)
        assertEquals(View.VISIBLE, sync.visibility)
        sync.performClick()
        assertEquals(CheckSyncingAtivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.btn_delete).performClick()
        awaitToast("已删除")
        assertTrue(screen.isFinishing)
        assertTrue(members().none { it.id == id })
        TestEnv.login("13800005004", 1)
        assertTrue(members().none { it.id == id })
    }
}
