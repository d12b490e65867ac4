package com.mellalia.push

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.mellalia.push.util.PushIntentUtil
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * What Android does for the push tests: binds MqttService for MqttAndroidClient, hands each
 * started PushService intent to the service, and runs the main looper while waiting.
 */
class PushTestHost(private val app: Application) {
    private var pushService: ServiceController<PushService>? = null
    /** Started services other than PushService, for the test to look at. */
    val started = mutableListOf<Intent>()

    init {
        val mqtt = Robolectric.setupService(MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), mqtt.onBind(Intent()))
    }

    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            deliverStartedServices()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in $seconds s")
    }

    private fun deliverStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.action != PushIntentUtil.ACTION_PUSH_SERVER) {
                started += intent
                continue
            }
            val controller = pushService ?: Robolectric.buildService(PushService::class.java, intent).create().also { pushService = it }
            controller.withIntent(intent).startCommand(0, 1)
        }
    }
}
