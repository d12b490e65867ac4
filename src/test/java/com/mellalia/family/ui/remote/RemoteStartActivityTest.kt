package com.mellalia.family.ui.remote

import android.app.Application
import android.app.Activity
import android.content.DialogInterface
import android.provider.Settings
import android.widget.TextView
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.ui.remote.Relatives.Companion.lastToast
import com.mellalia.family.ui.remote.Relatives.Companion.later
import com.mellalia.family.ui.remote.Relatives.Companion.open
import com.zalnolio.a2a.lib.R
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator
import com.zalnolio.a2a.lib.ui.DeskopOfflineActivity
import com.zalnolio.a2a.lib.ui.DesktopAskerActivity
import com.zalnolio.a2a.lib.ui.DesktopOfferActivity
import com.zalnolio.a2a.sdk.base.DesktopService.DesktopRequestMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoteStartActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestEnv.start()
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() = Relatives.closeAll()

    /** Starts remote assistance with [member] as the app does and returns the running start screen. */
    private fun startWith(member: Member): RemoteStartActivity {
        shadowOf(app).clearNextStartedActivities()
        RemoteStartActivity.startRemote(app, member)
        val started = shadowOf(app).nextStartedActivity
        val activity = open(RemoteStartActivity::class.java, started)
        later(Duration.ofSeconds(1))
        return activity
    }

    /** The screen the start screen opens next. */
    private fun nextScreen(): Intent = TestEnv.await { shadowOf(app).nextStartedActivity }

    @Test
    fun `a child with an online parent opens the helper's screen, and the parent's phone answers through the relay`() {
        val r = Relatives(meType = 2, otherType = 1)
        val parent = r.online()
        startWith(r.member())
        val next = nextScreen()
        assertEquals(DesktopOfferActivity::class.java.name, next.component!!.className)

        val offer = open(DesktopOfferActivity::class.java, next)
        val request = TestEnv.await { parent.relay.firstOrNull() }
        assertEquals("c2c_remote_request", request.requestDiscription)
        assertEquals(0, request.type)
        assertEquals(r.me.zalnolioId, request.info.id)
        assertEquals("uid=${r.me.uid}", request.info.extra)

        parent.answer(request.info.id, 0)
        val (from, mode) = TestEnv.await { parent.requests.firstOrNull() }
        assertEquals(r.me.zalnolioId, from.accountId)
        assertEquals(DesktopRequestMode.OFFER_HELP, mode)
        parent.sdk.desktopService.acceptRequest()
        TestEnv.await { offer.findViewById<View>(R.id.dv_display).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(A2ASDKDecorator.getInstance().desktopService.isInService)

        // 更多 -> 启用语音 opens a voice call with the parent's phone
        offer.findViewById<View>(R.id.mMoreBt).performClick()
        val more = shadowOf(app).latestPopupWindow.contentView
        assertEquals("启用语音", more.findViewById<TextView>(R.id.mVoiceTopTv).text.toString())
        more.findViewById<View>(R.id.mVoiceLayout).performClick()
        assertTrue(A2ASDKDecorator.getInstance().voipService.isStart)

        offer.findViewById<View>(R.id.mExitBt).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.await { parent.events.takeIf { "exit" in it } }
        assertTrue(offer.isFinishing)
    }

    @Test
    fun `a parent with an online child opens the asking screen, which asks the child for help`() {
        val r = Relatives(meType = 1, otherType = 2)
        val child = r.online()
        startWith(r.member())
        val next = nextScreen()
        assertEquals(DesktopAskerActivity::class.java.name, next.component!!.className)

        val asker = open(DesktopAskerActivity::class.java, next)
        val request = TestEnv.await { child.relay.firstOrNull() }
        assertEquals(1, request.type)
        assertEquals(r.me.zalnolioId, request.info.id)
        child.answer(request.info.id, 0)
        val (_, mode) = TestEnv.await { child.requests.firstOrNull() }
        assertEquals(DesktopRequestMode.ASK_HELP, mode)
        child.sdk.desktopService.acceptRequest()
        TestEnv.await { asker.findViewById<View>(R.id.rl_request_succ).takeIf { it.visibility == View.VISIBLE } }

        // the helper leaves: the asking side closes
        child.sdk.desktopService.stopRequest()
        later(Duration.ofSeconds(3))
        assertTrue(asker.isFinishing)
        assertTrue(A2ASDKDecorator.getInstance().desktopService.isIdle)
    }

    @Test
    fun `an offline member gets the offline screen, which phones them`() {
        val r = Relatives(meType = 2, otherType = 1)
        startWith(r.member())
        val next = nextScreen()
        assertEquals(DeskopOfflineActivity::class.java.name, next.component!!.className)
        assertEquals(r.otherPhone, next.getStringExtra("phone"))

        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE)
        val offline = open(DeskopOfflineActivity::class.java, next)
        offline.findViewById<View>(R.id.btn_call).performClick()
        val call = shadowOf(offline).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:${r.otherPhone}", call.dataString)
        assertTrue(offline.isFinishing)
    }

    @Test
    fun `a member without a role or of the same role gives its message, after the overlay permission is asked for`() {
        val noRole = Relatives(meType = 2, otherType = null)
        val a = startWith(noRole.member())
        TestEnv.await { a.takeIf { it.isFinishing } }
        assertEquals("对方角色未设置，请等待对方设置完成后再试试吧", lastToast())

        val sameRole = Relatives(meType = 1, otherType = 1)
        sameRole.online()
        val b = startWith(sameRole.member())
        TestEnv.await { b.takeIf { it.isFinishing } }
        assertEquals("对方使用的不是子女端哦，不能请求远程协助！", lastToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // without the overlay permission it is asked for first, and the check goes on once it is granted
        ShadowSettings.setCanDrawOverlays(false)
        val c = startWith(sameRole.member())
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("远程协助功能需要开启悬浮窗权限", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = TestEnv.await { shadowOf(app).nextStartedActivity }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(c).receiveResult(settings, Activity.RESULT_OK, null)
        TestEnv.await { c.takeIf { it.isFinishing } }
        assertEquals("对方使用的不是子女端哦，不能请求远程协助！", lastToast())
    }

    @Test
    fun `a relative's request while this phone's remote assistance is down arrives by push and brings it up`() {
        val r = Relatives(meType = 1, otherType = 2)
        assertEquals("-1", r.assist(r.other, r.me)["assist"].asString)
        val push = TestEnv.backend.offlineMessages(TestEnv.backend.topicOf(r.me.uid)).last { it.cmd == "REMOTE_ASSIST" }
        val desktopId = push.data.asJsonObject["desktopId"].asString
        assertEquals(r.me.zalnolioId, desktopId)

        shadowOf(app).clearNextStartedActivities()
        RemoteStartActivity.startRemoteFromPush(app, desktopId)
        val start = open(RemoteStartActivity::class.java, shadowOf(app).nextStartedActivity)
        later(Duration.ofSeconds(1))
        TestEnv.await { r.assist(r.other, r.me)["assist"].asString.takeIf { it == desktopId } }
        assertTrue(A2ASDKDecorator.getInstance().isStart)
        later(Duration.ofSeconds(2))
        assertTrue(start.isFinishing)
    }
}
