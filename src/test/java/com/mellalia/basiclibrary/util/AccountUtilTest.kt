package com.mellalia.basiclibrary.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mellalia.TestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountUtilTest {
    @Test
    fun loginIsSavedAndAnnouncedAndLogoutClearsIt() {
        val app = TestEnv.start()
        val actions = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                actions += intent.action
            }
        }, IntentFilter(AccountUtil.ACTION_LOGIN_CHANGED))

        val login = TestEnv.login("13800000001", userType = 1)
        AccountUtil.notifyLoginChanged(app)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AccountUtil.ACTION_LOGIN_CHANGED), actions)
        assertTrue(AccountUtil.isLogined())
        assertTrue(AccountUtil.isParent())
        assertEquals(login.uid.toString(), AccountUtil.getUid())
        assertEquals(login.uid, AccountUtil.getLoginInfo()!!.uid)

        AccountUtil.clearLoginInfo()
        assertFalse(AccountUtil.isLogined())
        assertNull(AccountUtil.getUid())
    }
}
