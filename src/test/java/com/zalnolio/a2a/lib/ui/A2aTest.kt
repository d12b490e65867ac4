package com.zalnolio.a2a.lib.ui

import com.mellalia.TestEnv
import com.mellalia.a2a.A2aRecord
import com.mellalia.a2a.A2aRecordCache
import com.mellalia.family.ui.remote.Relatives
import com.mellalia.family.ui.remote.Relatives.Companion.later
import com.mellalia.family.ui.remote.Relatives.Companion.open
import com.mellalia.family.ui.remote.RemoteStartActivity
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator
import com.zalnolio.a2a.lib.ui.model.RequestInfo
import com.zalnolio.a2a.sdk.base.DesktopService.DesktopRequestMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class A2aTest {
    @After
    fun tearDown() = Relatives.closeAll()

    @Test
    fun `a relative's request opens this phone's side of the session, is answered busy meanwhile and kept as missed unanswered`() {
        val app = TestEnv.start()
        ShadowSettings.setCanDrawOverlays(true)
        A2aRecordCache.getInstance().clearAll()
        val r = Relatives(meType = 1, otherType = 2)
        shadowOf(app).clearNextStartedActivities()
        RemoteStartActivity.startRemoteFromPush(app, r.me.zalnolioId)
        open(RemoteStartActivity::class.java, shadowOf(app).nextStartedActivity)
        later(Duration.ofSeconds(1))
        TestEnv.await { A2ASDKDecorator.getInstance().isStart.takeIf { it } }

        // the child's phone offers help: A2a answers, and opens the asking side when the request comes
        val child = r.online()
        child.request(r.me.zalnolioId, 0, r.other.uid)
        assertEquals(0, TestEnv.await { child.relay.firstOrNull() }.result)
        child.sdk.desktopService.startRequest(r.me.zalnolioId, DesktopRequestMode.OFFER_HELP, false)
        val screen = TestEnv.await { shadowOf(app).nextStartedActivity }
        assertEquals(DesktopAskerActivity::class.java.name, screen.component!!.className)
        assertEquals(RequestInfo.REQUEST_CALLEE, screen.getParcelableExtra<RequestInfo>(DesktopOfferActivity.REQUEST_INFO)!!.requestIdentity)
        val asker = open(DesktopAskerActivity::class.java, screen)

        // while that request waits, another one is answered busy
        child.relay.clear()
        child.request(r.me.zalnolioId, 0, r.other.uid)
        assertEquals(2, TestEnv.await { child.relay.firstOrNull() }.result)

        // nobody answers: the child's request times out and this phone keeps it as missed
        later(Duration.ofSeconds(31))
        assertTrue("DESKTOP_REMOTE_USER_RESPOND_TIMEOUT" in child.events)
        val miss = A2aRecordCache.getInstance().findMiss()
        assertEquals(listOf(r.other.uid.toString()), miss.map { it.uid })
        assertEquals(A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT, miss[0].code)
        later(Duration.ofSeconds(3))
        assertTrue(asker.isFinishing)

        // a request for help opens the helper's side
        child.relay.clear()
        child.request(r.me.zalnolioId, 1, r.other.uid)
        assertEquals(0, TestEnv.await { child.relay.firstOrNull() }.result)
        child.sdk.desktopService.startRequest(r.me.zalnolioId, DesktopRequestMode.ASK_HELP, false)
        assertEquals(DesktopOfferActivity::class.java.name, TestEnv.await { shadowOf(app).nextStartedActivity }.component!!.className)
    }
}
