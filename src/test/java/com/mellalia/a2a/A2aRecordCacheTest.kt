package com.mellalia.a2a

import com.mellalia.TestEnv
import com.mellalia.family.ui.remote.Relatives
import com.mellalia.family.ui.remote.Relatives.Companion.later
import com.mellalia.family.ui.remote.Relatives.Companion.open
import com.mellalia.family.ui.remote.RemoteStartActivity
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator
import com.zalnolio.a2a.lib.ui.DesktopAskerActivity
import com.zalnolio.a2a.lib.ui.model.RequestInfo
import com.zalnolio.a2a.sdk.base.DesktopService.DesktopRequestMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class A2aRecordCacheTest {
    @Before
    fun setUp() {
        TestEnv.start()
        A2aRecordCache.getInstance().clearAll()
    }

    @After
    fun tearDown() = Relatives.closeAll()

    @Test
    fun `a relative's unanswered offer of help is kept as missed`() {
        val app = TestEnv.start()
        ShadowSettings.setCanDrawOverlays(true)
        val r = Relatives(meType = 1, otherType = 2)
        shadowOf(app).clearNextStartedActivities()
        RemoteStartActivity.startRemoteFromPush(app, r.me.zalnolioId)
        open(RemoteStartActivity::class.java, shadowOf(app).nextStartedActivity)
        later(Duration.ofSeconds(1))
        TestEnv.await { A2ASDKDecorator.getInstance().isStart.takeIf { it } }

        // the child's phone offers help: this phone's A2a answers and opens the request when it comes
        val child = r.online()
        child.request(r.me.zalnolioId, 0, r.other.uid)
        assertEquals(0, TestEnv.await { child.relay.firstOrNull() }.result)
        child.sdk.desktopService.startRequest(r.me.zalnolioId, DesktopRequestMode.OFFER_HELP, false)
        val screen = TestEnv.await { shadowOf(app).nextStartedActivity }
        assertEquals(DesktopAskerActivity::class.java.name, screen.component!!.className)
        assertEquals(RequestInfo.REQUEST_CALLEE, screen.getParcelableExtra<RequestInfo>("REQUEST_INFO")!!.requestIdentity)
        val asker = open(DesktopAskerActivity::class.java, screen)

        later(Duration.ofSeconds(31))
        assertTrue("DESKTOP_REMOTE_USER_RESPOND_TIMEOUT" in child.events)
        val miss = A2aRecordCache.getInstance().findMiss()
        assertEquals(listOf(r.other.uid.toString()), miss.map { it.uid })
        assertEquals(A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT, miss[0].code)
        later(Duration.ofSeconds(3))
        assertTrue(asker.isFinishing)
    }

    @Test
    fun `only timeouts and exits are kept, for 7 days, at most 31 of them`() {
        val cache = A2aRecordCache.getInstance()
        val week = Duration.ofDays(7).toMillis()
        fun record(uid: Int, code: Int, age: Long = 0) =
            cache.add(A2aRecord().also { it.uid = "$uid"; it.time = System.currentTimeMillis() - age; it.code = code })
        record(1, A2aRecord.CODE_USER_CANCEL)
        record(2, A2aRecord.CODE_ACCEPT)
        assertTrue(cache.findMiss().isEmpty())
        record(3, A2aRecord.CODE_SENDER_EXIT, week - 60_000)
        record(4, A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT, week)
        assertEquals(listOf("3"), cache.findMiss().map { it.uid })
        for (i in 1..35) record(i, if (i % 2 == 0) A2aRecord.CODE_SENDER_EXIT else A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT)
        assertEquals(31, cache.findMiss().size)
    }
}
