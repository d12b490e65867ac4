package com.mellalia.family.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.event.RefreshUserInfoEvent
import com.mellalia.family.guard.HomeGuardService
import com.mellalia.family.guard.OutdoorGuardService
import com.mellalia.family.ui.SplashActivity
import com.mellalia.family.vm.UserViewModel
import com.mellalia.synccontacts.ui.activity.send.SyncResultService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The mine tab: the profile with its nickname, and signing out. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private fun mine(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow()
        return host
    }

    @Test
    fun nicknameIsSavedAndShownAndItsChecksHold() {
        val app = TestEnv.start()
        TestEnv.login("13800008001", 2)
        val mine = mine()
        val nick = mine.findViewById<EditText>(R.id.editNickName)
        TestEnv.await { nick.text.toString().takeIf { it == "13800008001" } }
        assertEquals("已陪伴0天", mine.findViewById<TextView>(R.id.tv_use_day).text.toString())
        assertEquals("13800008001", AccountUtil.getUserPhone())

        mine.findViewById<View>(R.id.iv_edit).performClick()
        nick.setText("小明")
        nick.clearFocus()
        TestEnv.await { UserViewModel(app).getLoginUser().await().entry!!.nickName?.takeIf { it == "小明" } }

        // reloads on every event must not add the watchers again: one edit, one toast
        EventBus.getDefault().post(RefreshUserInfoEvent(true))
        EventBus.getDefault().post(RefreshUserInfoEvent(true))
        TestEnv.await { nick.text.toString().takeIf { it == "小明" } }
        Thread.sleep(300)
        idle()
        nick.requestFocus()
        ShadowToast.reset()
        nick.setText("")
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        nick.setText("一二三四五六七八九十")
        assertEquals("昵称长度不能超过8位", ShadowToast.getTextOfLatestToast())
        assertEquals("一二三四五六七八", nick.text.toString())
        nick.setText("")
        nick.clearFocus()
        assertEquals("小明", nick.text.toString())
    }

    @Test
    fun signingOutEndsTheSessionStopsTheServicesAndGoesBackToTheStart() {
        val app = TestEnv.start()
        val login = TestEnv.login("13800008002", 2)
        val mine = mine()
        TestEnv.await { mine.findViewById<EditText>(R.id.editNickName).text.toString().takeIf { it.isNotEmpty() } }
        mine.findViewById<View>(R.id.lLoginOut).performClick()
        assertEquals("您是否要退出登录？", dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        awaitToast("退出成功")
        assertFalse(AccountUtil.isLogined())
        assertTrue(runCatching { TestEnv.api("GET", "kinship-api/getLoginUser", login.login) }.isFailure)
        val home = shadowOf(mine).nextStartedService
        assertEquals(HomeGuardService::class.java.name, home.component!!.className)
        assertEquals(4, home.getIntExtra("type_home", 0))
        val outdoor = shadowOf(mine).nextStartedService
        assertEquals(OutdoorGuardService::class.java.name, outdoor.component!!.className)
        assertEquals(4, outdoor.getIntExtra("type_out", 0))
        assertEquals(SyncResultService::class.java.name, shadowOf(mine).nextStoppedService.component!!.className)
        assertEquals(SplashActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
        assertTrue(mine.isFinishing)
    }
}
