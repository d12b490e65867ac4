package com.mellalia.family.push

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.Backend
import backend.Push
import broker.MqttBroker
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.ext.LiveEventBusKey
import com.mellalia.family.receiver.LoginReceiver
import com.mellalia.family.receiver.TimerTaskReceiver
import com.mellalia.push.PushManager
import com.mellalia.push.PushTestHost
import com.mellalia.push.offline.OfflineMessageManager
import com.mellalia.push.offline.OfflinePushReceiver
import com.mellalia.synccontacts.ui.activity.receiver.SyncingService
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
 * Sign-in -> LoginReceiver -> PushUtil -> the broker, with the replacement backend sending the
 * pushes; a push comes out at the sink the dispatcher hands it to.
 */
@RunWith(RobolectricTestRunner::class)
class PushUtilTest {
    private lateinit var app: Application
    private lateinit var broker: MqttBroker
    private lateinit var backend: Backend
    private lateinit var host: PushTestHost
    private val settings = mutableMapOf<String, String?>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        broker = MqttBroker.start(0)
        backend = Backend.start(0)
        backend.setBrokerUrl(broker.url())
        setting(PushUtil.KEY_MQTT_URL, broker.url())
        setting(PushUtil.KEY_HTTP_URL, backend.baseUrl())
        setting("family.tenantId", "t1")
        MMKV.initialize(app)
        AppConst.init(app)
        // LocalBroadcastManager keeps the first test's application; each test registers on its own.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        LoginReceiver.register(app)
        host = PushTestHost(app)
    }

    @After
    fun tearDown() {
        awaitOfflineSync() // one still handing messages on would reach the next test
        PushUtil.disConnect()
        PushManager.removeClient()
        PushManager.TOPICS.clear()
        settings.forEach { (key, old) -> if (old == null) System.clearProperty(key) else System.setProperty(key, old) }
        backend.stop()
        broker.stop()
    }

    @Test
    fun signInStartsPushAPushReachesItsSinkAndSignOutStopsIt() {
        val uid = signIn("13800000001")
        val topic = backend.topicOf(uid)
        assertEquals("p2p/t1/${app.packageName}/$uid", topic)
        val id = PushManager.getClient()!!.clientId
        host.waitFor { listOf("push/t1/${app.packageName}", topic, "multiple/t1/${app.packageName}/$uid").all { broker.isSubscribed(id, it) } }

        val located = observe<Boolean>(LiveEventBusKey.P_LOCATION_REFRESH)
        val wifi = observe<String>(LiveEventBusKey.P_WiFi_REFRESH)
        backend.publish(topic, PushCmd.LOCATION_READY, mapOf("parentUid" to 5))
        backend.publish(topic, PushCmd.WIFI_LIST, listOf(mapOf("ssid" to "home", "level" to 3, "lock" to true, "isSelected" to false)))
        host.waitFor { located.isNotEmpty() && wifi.isNotEmpty() }
        assertEquals(listOf(true), located)
        assertEquals("""[{"ssid":"home","level":3,"lock":true,"isSelected":false}]""", wifi.single())

        // A relative sent contacts: the contact-sync service fetches them.
        backend.publish(topic, PushCmd.SYNC_CONTACTS, mapOf("taskId" to 1, "uid" to 7))
        host.waitFor { host.started.any { it.component?.className == SyncingService::class.java.name } }

        // The ping alarm (TimerTaskReceiver, code 8000) keeps the next ping coming while connected.
        TimerTaskReceiver().onReceive(app, Intent("con.iwith.family.action.TimerTaskReceiver").putExtra("code", 8000).putExtra("hasNext", true))
        val ping = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.mapNotNull { it.operation }
            .map { shadowOf(it).savedIntent }.last { it.action == "con.iwith.family.action.TimerTaskReceiver" }
        assertTrue(ping.getBooleanExtra("hasNext", false))

        // A push of the resource manager reports its pushId to the statistics API.
        backend.publish(topic, Push.Msg("X", listOf(mapOf("pushId" to "p9"))).apply { senderId = "res_manage_system" })
        host.waitFor { backend.pushCallbackCount("p9") == 1 }

        // Sign-out (once the sync that followed the connect is done): the connection goes and
        // pushes no longer arrive.
        awaitOfflineSync()
        AccountUtil.clearLoginInfo()
        AccountUtil.notifyLoginChanged(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        host.waitFor { !broker.isConnected(id) }
        backend.publish(topic, PushCmd.LOCATION_READY, mapOf("parentUid" to 5))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, located.size)
        assertFalse(PushManager.isConnected())
    }

    @Test
    fun offlineMessagesArriveOnConnectAndOnNoticeAndAreAcknowledged() {
        val located = observe<Boolean>(LiveEventBusKey.P_LOCATION_REFRESH)
        val wifi = observe<String>(LiveEventBusKey.P_WiFi_REFRESH)
        // Kept by the server while the app is signed out: fetched once the connection is up.
        val (uid, resp) = signInAtBackend("13800000002")
        val topic = backend.topicOf(uid)
        backend.setBrokerUrl(null)
        val first = backend.publish(topic, PushCmd.LOCATION_READY, mapOf("parentUid" to 5))
        tellApp(resp)
        host.waitFor { located.isNotEmpty() }

        // Kept while not sent over MQTT, then announced by OFFLINE_MESSAGE_NOTICE.
        val second = backend.publish(topic, PushCmd.WIFI_LIST, listOf<Any>())
        backend.setBrokerUrl(broker.url())
        backend.publish(topic, "OFFLINE_MESSAGE_NOTICE", null)
        host.waitFor { wifi.isNotEmpty() }
        assertEquals(listOf(true), located)
        assertEquals(listOf("[]"), wifi)

        // What was handed on is acknowledged (by time at the next sync, by id when the upload alarm
        // fires): the server deletes it.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        alarms.mapNotNull { it.operation }.first { shadowOf(it).savedIntent.action == OfflinePushReceiver.ACTION_UPLOAD_OFFLINE_MESSAGE }.send()
        host.waitFor { backend.offlineMessages(topic).none { it.messageId == first || it.messageId == second } }
    }

    private fun awaitOfflineSync() {
        val wakeLock = OfflineMessageManager::class.java.getDeclaredField("mWakelock").apply { isAccessible = true }
        host.waitFor { wakeLock.get(OfflineMessageManager) == null }
    }

    private fun setting(key: String, value: String) {
        settings[key] = System.setProperty(key, value)
    }

    private fun <T> observe(key: String): MutableList<T> {
        val seen = mutableListOf<T>()
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get<Any>(key).observeForever(Observer<Any> { seen += it as T })
        return seen
    }

    /** Signs in by SMS code at the backend and tells the app, as its sign-in screens do. */
    private fun signIn(phone: String): Long = signInAtBackend(phone).also { tellApp(it.second) }.first

    private fun signInAtBackend(phone: String): Pair<Long, LoginResp> {
        post("kinship-api/smsLoginValidateCode", """{"phone":"$phone"}""")
        val entry = post("kinship-api/quickLoginV2", """{"phone":"$phone","captcha":"${backend.lastSmsCode(phone)}"}""").getAsJsonObject("entry")
        return entry.get("uid").asLong to Gson().fromJson(entry, LoginResp::class.java)
    }

    private fun tellApp(resp: LoginResp) {
        AccountUtil.saveLoginInfo(resp)
        AccountUtil.notifyLoginChanged(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("tenantId", "t1").header("packageName", app.packageName)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
