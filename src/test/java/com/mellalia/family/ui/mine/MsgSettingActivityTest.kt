package com.mellalia.family.ui.mine

import androidx.appcompat.widget.SwitchCompat
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.vm.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MsgSettingActivityTest {
    @Test
    fun switchShowsTheServerStateAndAChangeIsSavedThere() {
        val app = TestEnv.start()
        TestEnv.login("13800006001", 2)
        val screen = Robolectric.buildActivity(MsgSettingActivity::class.java).setup().get()
        val notice = screen.findViewById<SwitchCompat>(R.id.notice_msg_switch)
        TestEnv.await { notice.isChecked.takeIf { it } }
        // showing the state sends nothing back
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        notice.performClick()
        TestEnv.await { notice.isEnabled.takeIf { it } }
        assertFalse(notice.isChecked)
        assertFalse(AccountUtil.Notify.isNotifyOpen())
        assertEquals(0, UserViewModel(app).getMsgSwitchState().await().entry!!.notice)
        assertEquals(1, UserViewModel(app).getMsgSwitchState().await().entry!!.syncNotice)
    }

    @Test
    fun aFailedChangeIsRolledBackOnce() {
        TestEnv.start()
        TestEnv.login("13800006002", 2)
        val screen = Robolectric.buildActivity(MsgSettingActivity::class.java).setup().get()
        val sync = screen.findViewById<SwitchCompat>(R.id.sync_msg_switch)
        TestEnv.await { sync.isChecked.takeIf { it } }
        AccountUtil.clearLoginInfo() // the server refuses the change
        sync.performClick()
        awaitToast("设置失败")
        TestEnv.await { sync.isEnabled.takeIf { it } }
        assertTrue(sync.isChecked)
        ShadowToast.reset()
        Thread.sleep(300)
        idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
