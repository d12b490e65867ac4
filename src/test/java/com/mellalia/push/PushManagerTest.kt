package com.mellalia.push

import android.app.Application
import android.content.Intent
import android.os.Looper
import broker.MqttBroker
import com.mellalia.push.noalarm.AlarmPingManager
import com.mellalia.push.noalarm.OnPingListener
import com.mellalia.push.util.PushIntentUtil
import org.eclipse.paho.android.service.AlarmPingReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * PushManager -> PushService -> ImClient -> MqttAndroidClient/MqttService -> a real broker on
 * 127.0.0.1: the ping sender's alarm path while connected, and a disconnect that stops it. (A
 * message's way back to the app is in family.push.PushUtilTest.)
 */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    private lateinit var app: Application
    private lateinit var broker: MqttBroker
    private lateinit var host: PushTestHost
    private val pings = mutableListOf<String>()
    private val topics get() = listOf("push/t1/${app.packageName}", "p2p/t1/${app.packageName}/42", "multiple/t1/${app.packageName}/42")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        broker = MqttBroker.start(0)
        host = PushTestHost(app)
        AlarmPingManager.onPingListener = object : OnPingListener {
            override fun addPing(delayTime: Long) { pings += "add" }
            override fun close() { pings += "close" }
            override fun start() { pings += "start" }
            override fun canReconnect() = true
        }
        AlarmPingManager.alarmOpen = false
        PushManager.setServer(broker.url(), broker.url())
        PushManager.init(app).initTopic("t1", app.packageName, "42")
    }

    @After
    fun tearDown() {
        PushManager.removeClient()
        PushManager.TOPICS.clear()
        AlarmPingManager.onPingListener = null
        AlarmPingManager.alarmOpen = true
        broker.stop()
    }

    @Test
    fun pingsWhileConnectedAndDisconnectStopsIt() {
        PushManager.start(true, "42")
        val id = PushManager.getClient()!!.clientId
        // Connected, and no subscribe still on its way when the disconnect comes.
        host.waitFor { PushManager.isConnected() && topics.all { broker.isSubscribed(id, it) } }
        // The ping sender told the app's ping listener that pinging starts, and scheduled a ping.
        assertEquals(listOf("add", "start"), pings.take(2))

        // The ping alarm reaches the client's ping sender, so no fall-back keepLive start.
        shadowOf(app).clearStartedServices()
        AlarmPingReceiver().onReceive(app, Intent(AlarmPingReceiver.ACTION_PING).putExtra(AlarmPingReceiver.KET_CLIENT_ID, id))
        assertEquals(null, shadowOf(app).peekNextStartedService())
        // An unknown client falls back to checking every connection through PushService.
        AlarmPingReceiver().onReceive(app, Intent(AlarmPingReceiver.ACTION_PING).putExtra(AlarmPingReceiver.KET_CLIENT_ID, "nobody"))
        assertEquals(PushIntentUtil.CMD_CHECK_CONNECT_ALL, shadowOf(app).peekNextStartedService().getIntExtra(PushIntentUtil.KEY_DATA_CMD, -1))

        PushManager.disConnect()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        host.waitFor { !broker.isConnected(id) && !PushManager.isConnected() }
        assertTrue(pings.contains("close"))
        assertFalse(PushManager.isConnected())
    }
}
