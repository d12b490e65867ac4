package com.mellalia.family.ext

import android.widget.Button
import android.widget.CheckBox
import android.view.View
import android.view.ViewGroup
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.mellalia.TestEnv
import com.mellalia.family.BuildConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** OneLoginManager -> SubSDK -> China Mobile's SDK (stand-in) and the aggregator (replacement backend) -> the listener. */
@RunWith(RobolectricTestRunner::class)
class OneLoginManagerTest {
    private val phone = "13912340001"
    private val calls = mutableListOf<String>()
    private val events = object : OnOneLoginListener {
        override fun initSuccess() { calls += "initSuccess" }
        override fun initFailed() { calls += "initFailed" }
        override fun onLoginTokenSuccess(token: String, type: Int, auth: String) { calls += "tokenSuccess" }
        override fun onLoginTokenCMSuccess(token: String, type: Int, auth: String) { calls += "cmSuccess $type $auth ${token.isNotEmpty()}" }
        override fun onLoginTokenFailed() { calls += "tokenFailed" }
        override fun onLoginAccessCodeSuccess() { calls += "accessCodeSuccess" }
        override fun onLoginAccessCodeFailed() { calls += "accessCodeFailed" }
        override fun onOneLoginCancel() { calls += "cancel" }
    }

    @Before
    fun setUp() {
        val backend = TestEnv.backend
        TestEnv.start()
        System.setProperty("carrier.operatorType", "1")
        System.setProperty("carrier.phone", phone)
        System.setProperty("onelogin.baseUrl", backend.baseUrl())
        backend.setOneLoginApp(BuildConfig.ONE_LOGIN_APP_ID, BuildConfig.ONE_LOGIN_APP_KEY, "YOUR_AUTH_CODE", "1")
    }

    @After
    fun tearDown() {
        listOf("carrier.operatorType", "carrier.phone", "onelogin.baseUrl").forEach { System.clearProperty(it) }
    }

    @Test
    fun chinaMobileSimGetsATokenOnTheAuthPage() {
        val app = RuntimeEnvironment.getApplication()
        val manager = OneLoginManager().apply { setOnOneLoginListener(events) }
        manager.init(app)
        TestEnv.await { calls.lastOrNull() }
        manager.getLoginAccessCode(app)
        TestEnv.await { calls.getOrNull(1) }
        manager.getLoginToken(app)
        val page = Robolectric.buildActivity(LoginAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        find<CheckBox>(root).isChecked = true
        find<Button>(root).performClick()
        TestEnv.await { calls.getOrNull(2) }
        assertEquals(listOf("initSuccess", "accessCodeSuccess", "cmSuccess 1 -1 true"), calls)
    }

    @Test
    fun withoutTheSimsNumberTheAccessCodeFails() {
        System.clearProperty("carrier.phone")
        val app = RuntimeEnvironment.getApplication()
        val manager = OneLoginManager().apply { setOnOneLoginListener(events) }
        manager.init(app)
        TestEnv.await { calls.lastOrNull() }
        manager.getLoginAccessCode(app)
        TestEnv.await { calls.getOrNull(1) }
        assertEquals("accessCodeFailed", calls.last())
        assertFalse("cmSuccess" in calls.joinToString())
    }

    private inline fun <reified T : View> find(root: View): T = views(root).filterIsInstance<T>().first()

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()
}
