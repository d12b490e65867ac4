package com.mellalia.family.ui.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.ManageService
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.bean.MemberReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.util.AccountUtil
import com.zalnolio.a2a.lib.ui.model.AvatarInfo
import com.zalnolio.a2a.lib.ui.model.DesktopInfo
import com.zalnolio.a2a.lib.ui.model.RelayInfo
import com.zalnolio.a2a.sdk.A2ASDK
import com.zalnolio.a2a.sdk.base.DesktopService
import com.zalnolio.a2a.sdk.base.RelayService
import com.zalnolio.a2a.sdk.base.StartCallback
import com.zalnolio.a2a.sdk.base.UserData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import kotlin.random.Random

/**
 * Two accounts of the replacement backend that are each other's family: the app is signed in as [me] (the
 * user info stored as MainActivity does), [other] is a relative's phone, which the test drives over HTTP and,
 * once [online], as a second instance of the remote-desktop SDK running the same relay messages.
 */
class Relatives(meType: Int?, otherType: Int?) {
    val otherPhone = phone()
    val other: LoginResp = TestEnv.login(otherPhone, otherType)
    val me: LoginResp = TestEnv.login(phone(), meType)

    init {
        TestEnv.relate(me, other, otherPhone)
        AccountUtil.saveUserInfo(Gson().fromJson(TestEnv.api("GET", "kinship-api/getLoginUser", me.login), UserInfo::class.java))
    }

    /** The relative as the app lists it (member/list through the app's own service). */
    fun member(): Member = _apiService(ManageService::class.java).memberList(MemberReq(1L, 100L)).blockingGet()
        .entry!!.rows!!.first { it.user.uid == other.uid }

    /** What the backend tells [asker] about [of]'s remote assistance (user/getAssistByUid). */
    fun assist(asker: LoginResp, of: LoginResp): JsonObject =
        TestEnv.api("POST", "kinship-api/user/getAssistByUid", asker.login, mapOf("uid" to of.uid))!!.asJsonObject

    /** The relative's phone brings its remote assistance up: reported to the backend and signed in to the SDK. */
    fun online(): Peer {
        TestEnv.api("GET", "kinship-api/member/ltsdk/init/finish", other.login)
        return Peer(other.zalnolioId)
    }

    /** The relative's phone as a second SDK instance: what reaches it, and its answers. */
    class Peer(val desktopId: String) {
        val sdk = A2ASDK()
        val relay = mutableListOf<RelayInfo>()
        val requests = mutableListOf<Pair<UserData, DesktopService.DesktopRequestMode>>()
        val events = mutableListOf<String>()

        init {
            sdk.init(RuntimeEnvironment.getApplication(), "peer", "", "peer", null, true)
            sdk.relayService.setRelayListener(object : RelayService.RelayListener {
                override fun onUserOffline() { events += "offline" }
                override fun onSendCustomDataTimeout(customData: String) { events += "timeout" }
                override fun onReceiveCustomData(customData: String) { relay += RelayInfo(customData) }
            })
            sdk.desktopService.setDesktopListener(object : DesktopService.DesktopListener {
                override fun onRequestAuth(requestFrom: UserData, mode: DesktopService.DesktopRequestMode) { requests += requestFrom to mode }
                override fun onForceRequest(requestFrom: UserData, mode: DesktopService.DesktopRequestMode) { requests += requestFrom to mode }
                override fun onRequestSuccess(ackMode: DesktopService.DesktopListener.DesktopEventMode) { events += "success" }
                override fun onRespondTimeout() { events += "respondTimeout" }
                override fun onRequestFailed(failed: DesktopService.DesktopListener.DesktopRequestFailed) { events += failed.name }
                override fun onDisconnected() { events += "disconnected" }
                override fun onExit() { events += "exit" }
            })
            sdk.start(desktopId, "desktop", object : StartCallback {
                override fun onAlreadyStart() {}
                override fun onSuccess() {}
                override fun onFailed() {}
                override fun onDisconnected() {}
            })
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Answers a relay request the way the app's A2a does (0 accepted, 2 busy). */
        fun answer(to: String, result: Int) = sdk.relayService.sendRelayCustomData(to,
            RelayInfo.getRequestRespondRelayStr(to, result, DesktopInfo().apply { id = desktopId; avatar = AvatarInfo() }))

        /** Sends a relay request as the app's session screens do (type 0 offer help, 1 ask for help). */
        fun request(to: String, type: Int, uid: Long) = sdk.relayService.sendRelayCustomData(to,
            RelayInfo.getRequestRelayStr(to, type, DesktopInfo().apply {
                id = desktopId; nickName = "家人"; extra = "uid=$uid"; avatar = AvatarInfo()
            }))
    }

    companion object {
        fun phone() = "13" + (100_000_000 + Random.nextInt(800_000_000))

        /** The latest toast: ToastUtils shows it in an overlay window while overlays are allowed, else as a system toast. */
        fun lastToast(): String? {
            val wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)
            val overlay = Shadow.extract<ShadowWindowManagerImpl>(wm).views
                .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }.lastOrNull()
            return overlay ?: ShadowToast.getTextOfLatestToast()?.toString()
        }

        private val opened = mutableListOf<ActivityController<*>>()

        /** Opens [intent]'s screen as the system would; [closeAll] destroys what a test opened. */
        fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
            Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

        /** Screens left open would keep their SDK listeners registered into the next test. */
        fun closeAll() {
            opened.forEach { runCatching { it.pause().stop().destroy() } }
            opened.clear()
        }

        /** Runs the main looper's clock on by [d]; posted work in that span runs. */
        fun later(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)
    }
}
