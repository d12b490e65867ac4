package com.mellalia.family.ui.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.family.R
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.mine.awaitDialog
import com.mellalia.family.ui.mine.awaitToast
import com.mellalia.family.ui.mine.dialogText
import com.mellalia.family.ui.mine.idle
import com.mellalia.synccontacts.ui.activity.SingleSelectContactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The home tab: the family list, adding a member by phone, answering a request. */
@RunWith(RobolectricTestRunner::class)
class FamilyTest {
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    /** The home tab (HomeFragment with the family list under its header) of the signed-in user; earlier ones are closed. */
    private fun home(): AppCompatActivity {
        hosts.forEach { it.pause().stop().destroy() }
        hosts.clear()
        val c = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        hosts += c
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow()
        idle()
        return c.get()
    }

    private fun AppCompatActivity.requests() = findViewById<RecyclerView>(R.id.rv_request_member).adapter as RequestAdapter

    @Suppress("UNCHECKED_CAST")
    private fun AppCompatActivity.family() =
        (findViewById<RecyclerView>(R.id.rv_family_member).adapter as BaseQuickAdapter<Member, *>).data

    /** The next activity of this class [from] starts (waits for it; others started before are passed over), built and shown. */
    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): T {
        val intent = TestEnv.await { shadowOf(from).nextStartedActivity?.takeIf { it.component!!.className == cls.name } }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun relativeAddedByPhoneAcceptsTheRequestAndBothListsShowEachOther() {
        TestEnv.start()
        TestEnv.login("13800007002", 1)
        TestEnv.login("13800007001", 2)
        val a = home()
        // no family yet: the guide opens the first step once
        assertEquals(AddMemberStepOneActivity::class.java.name, TestEnv.await { shadowOf(a).nextStartedActivity }.component!!.className)
        assertEquals(1, AppConst.cacheSp.getInt("CACHE_ADD_FROM_FIRST"))

        a.findViewById<View>(R.id.btn_add_family_member).performClick()
        val one = next(a, AddMemberStepOneActivity::class.java)
        one.findViewById<View>(R.id.tv_form_contact).performClick()
        assertEquals(SingleSelectContactActivity::class.java.name, shadowOf(one).nextStartedActivity.component!!.className)
        one.findViewById<View>(R.id.btn_next_step).performClick()
        val two = next(one, AddMemberStepTwoActivity::class.java)
        assertEquals("请输入对方手机号", two.findViewById<TextView>(R.id.textDescTv1).text.toString())
        val phone = two.findViewById<EditText>(R.id.edit_phone)
        phone.setText("abcdefghijk")
        two.findViewById<View>(R.id.btn_next_step).apply { assertTrue(isEnabled) }.performClick()
        assertEquals("请填写11位数字的中国大陆电话号码", dialogText())
        assertNull(shadowOf(two).nextStartedActivity)
        phone.setText("13800007002")
        two.findViewById<View>(R.id.btn_next_step).performClick()

        val setting = next(two, SettingFamilyMemberActivity::class.java)
        setting.findViewById<EditText>(R.id.edit_name).setText("老爸")
        val presets = setting.findViewById<RecyclerView>(R.id.relation_view)
        (0 until presets.childCount).map { presets.getChildAt(it).findViewById<TextView>(R.id.textview) }
            .first { it.text == "爸爸" }.performClick()
        setting.findViewById<View>(R.id.btn_confirm_action).performClick()
        TestEnv.await { setting.isFinishing.takeIf { it } }
        assertEquals(MainActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        // the family list reloads on the "refresh" post: the request waits for the other side
        val sent = TestEnv.await { a.requests().data.filterIsInstance<Member>().firstOrNull() }
        assertEquals("13800007002", sent.user.phone)
        assertEquals(1, sent.status)

        TestEnv.login("13800007002", 1)
        val b = home()
        val info = next(b, ApplyInfoActivity::class.java)
        assertEquals("138****7001\n\n请求添加你为亲友", info.findViewById<TextView>(R.id.tv_apply_tip).text.toString())
        // opened once: the request is seen, so the reload it causes neither counts it as new nor opens it again
        TestEnv.await { (b.requests().data.firstOrNull() as? HeaderEntity)?.takeIf { it.count == 0 } }
        assertNull(shadowOf(b).nextStartedActivity)

        info.findViewById<View>(R.id.btn_confirm_action).performClick()
        awaitToast("您已同意亲友添加请求")
        val name = next(info, SettingFamilyMemberActivity::class.java)
        name.findViewById<EditText>(R.id.edit_name).setText("儿子")
        name.findViewById<EditText>(R.id.edit_relation).setText("儿子")
        name.findViewById<View>(R.id.btn_confirm_action).performClick()
        awaitToast("设置成功")
        val child = TestEnv.await { b.family().firstOrNull { it.remarkName == "儿子" } }
        assertEquals("13800007001", child.user.phone)
        assertEquals("儿子", child.relation)

        TestEnv.login("13800007001", 2)
        val parent = TestEnv.await { home().family().firstOrNull() }
        assertEquals("老爸", parent.remarkName)
        assertEquals("爸爸", parent.relation)
    }

    @Test
    fun unregisteredNumberGetsTheDownloadCodeAndTheSameNumberAgainIsRefused() {
        val app = TestEnv.start()
        TestEnv.login("13800007003", 2)
        fun add(): SettingFamilyMemberActivity {
            val s = Robolectric.buildActivity(SettingFamilyMemberActivity::class.java,
                Intent(app, SettingFamilyMemberActivity::class.java).putExtra("phone", "13800007004")).setup().get()
            s.findViewById<EditText>(R.id.edit_name).setText("外婆")
            s.findViewById<View>(R.id.btn_confirm_action).performClick()
            return s
        }
        val over = next(add(), OverAddActivity::class.java)
        assertEquals("已发送请求给13800007004", over.findViewById<TextView>(R.id.tv_send_family).text.toString())
        assertNotNull(over.findViewById<android.widget.ImageView>(R.id.iv_qr).drawable)
        over.onBackPressed()
        assertTrue(over.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(over).nextStartedActivity.component!!.className)

        val again = add()
        awaitDialog("此号码用户已存在于您的家人列表中，请试试重新打开家人列表")
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun refusedRequestShowsAsRefusedAndTheAskerRemovesIt() {
        TestEnv.start()
        TestEnv.login("13800007006", 1)
        TestEnv.login("13800007005", 2)
        val s = Robolectric.buildActivity(SettingFamilyMemberActivity::class.java,
            Intent(TestEnv.start(), SettingFamilyMemberActivity::class.java).putExtra("phone", "13800007006")).setup().get()
        s.findViewById<EditText>(R.id.edit_name).setText("妈妈")
        s.findViewById<View>(R.id.btn_confirm_action).performClick()
        TestEnv.await { s.isFinishing.takeIf { it } }

        TestEnv.login("13800007006", 1)
        val info = next(home(), ApplyInfoActivity::class.java)
        info.findViewById<View>(R.id.btn_cancel_action).performClick()
        awaitToast("您已拒绝亲友添加请求")

        TestEnv.login("13800007005", 2)
        val a = home()
        val refused = TestEnv.await { a.requests().data.filterIsInstance<Member>().firstOrNull() }
        assertEquals(3, refused.status)
        a.findViewById<RecyclerView>(R.id.rv_request_member).let { rv ->
            idle()
            rv.getChildAt(1).performClick()
        }
        val mine = next(a, ApplyInfoActivity::class.java)
        assertEquals("删除", mine.findViewById<TextView>(R.id.btn_cancel_action).text.toString())
        mine.findViewById<View>(R.id.btn_cancel_action).performClick()
        awaitToast("已删除")
        TestEnv.await { a.requests().data.takeIf { it.isEmpty() } }
        assertEquals(View.GONE, a.findViewById<View>(R.id.rv_request_member).visibility)
    }
}
