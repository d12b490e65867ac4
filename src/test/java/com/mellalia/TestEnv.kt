package com.mellalia

import android.app.Activity
import android.os.Looper
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Application
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.mellalia.basiclibrary.XLogConfig
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.util.AccountUtil
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Test support: the replacement backend on 127.0.0.1 (one per test JVM) with the app's base URL setting
 * pointed at it, the app-wide init that App.onCreate does (MMKV, AppConst, XLog), and a sign-in for setting up a test.
 */
object TestEnv {
    val backend: Backend by lazy {
        Backend.start(0).also { System.setProperty(ApiUrl.KEY_BASE_URL, it.baseUrl()) }
    }

    private val http = OkHttpClient()

    /** Starts the backend and makes sure the app-wide init ran (App does it when it is the application). */
    fun start(): Application {
        // A test class with its own Robolectric sandbox has its own backend; the setting is JVM-wide.
        System.setProperty(ApiUrl.KEY_BASE_URL, backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        if (started !== app) {
            started = app
            // App (the manifest's application) has done this itself when it is the application.
            if (AppConst.application !== app) {
                MMKV.initialize(app)
                AppConst.init(app)
                XLogConfig.init()
            }
            // Statics that outlive a test's application: a new one has no started activity yet (AppConst counts
            // them for the foreground check), and utilcode's Utils gets it (its ActivityUtils list of open
            // activities), as utilcode's provider does when the app's process starts.
            AppConst::class.java.getDeclaredField("startedActivities").apply { isAccessible = true }.setInt(null, 0)
            Utils.init(app)
            // Screens and receivers of an earlier test stay registered on the default EventBus and on the
            // LocalBroadcastManager (a role change would reach them): a new process starts with new ones.
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        }
        return app
    }

    private var started: Application? = null

    /** Signs in with the SMS code the backend issued, stores the login as the app does and returns it. */
    fun login(phone: String, userType: Int? = null): LoginResp {
        start()
        post("kinship-api/smsLoginValidateCode", mapOf("phone" to phone))
        var resp = post("kinship-api/quickLoginV2", mapOf("phone" to phone, "captcha" to backend.lastSmsCode(phone)))!!
        if (userType != null && resp.userType != userType) {
            resp = post("kinship-api/user/setUserType", mapOf("uid" to resp.uid, "userType" to userType), resp.login)!!
        }
        AccountUtil.saveLoginInfo(resp)
        return resp
    }

    /** Runs the main looper until [value] gives non-null (network answers arrive on other threads), at most 10 s. */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) error("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * Sets [top] up over the screen of [under] with the lifecycle Android gives them: [under] is paused, and stopped
     * unless [top]'s window lets it show through (a translucent or floating theme).
     */
    fun <T : Activity> over(under: ActivityController<*>?, top: ActivityController<T>): ActivityController<T> {
        under?.pause()
        top.setup()
        val shows = top.get().obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
        if (!shows.getBoolean(0, false) && !shows.getBoolean(1, false)) under?.stop()
        shows.recycle()
        return top
    }

    /** Calls the backend as the user whose token is [token]; returns the reply's entry (an error reply fails). */
    fun api(method: String, path: String, token: String, body: Any? = null): JsonElement? {
        val req = Request.Builder().url(backend.baseUrl() + path).header("Authorization", token)
            .method(method, if (method == "GET") null else Gson().toJson(body ?: emptyMap<String, Any>()).toRequestBody("application/json".toMediaType())).build()
        val reply = JsonParser.parseString(http.newCall(req).execute().body!!.string()).asJsonObject
        if (!reply["status"].asBoolean) error(reply)
        return reply["entry"]
    }

    /** Makes two signed-in users family: [a] asks [b] (by [bPhone], remark [remarkOfB], [relation]) and b accepts. */
    fun relate(a: LoginResp, b: LoginResp, bPhone: String, remarkOfB: String = "家人", relation: String = "家人") {
        api("POST", "kinship-api/user/relation", a.login, mapOf("phone" to bPhone, "remarkName" to remarkOfB, "relation" to relation))
        val rows = api("POST", "kinship-api/member/list", b.login, mapOf("pageIndex" to 1, "pageSize" to 100))!!.asJsonObject["rows"].asJsonArray
        val id = rows.map { it.asJsonObject }.first { it["user"].asJsonObject["uid"].asLong == a.uid && it["status"].asInt == 2 }["id"].asLong
        api("PUT", "kinship-api/member/status/$id", b.login)
    }

    private fun post(path: String, body: Map<String, Any?>, token: String? = null): LoginResp? {
        val req = Request.Builder().url(backend.baseUrl() + path)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
            .header("Authorization", token ?: "0123456789").build()
        val json = http.newCall(req).execute().body!!.string()
        val result: RespResult<LoginResp> = Gson().fromJson(json, object : TypeToken<RespResult<LoginResp>>() {}.type)
        if (!result.isStatusSuccess) error(json)
        return result.entry
    }
}
