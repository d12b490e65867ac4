package com.mellalia.basiclibrary.net

import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.ManageService
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.util.AccountUtil
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The token refresh with its retry and the sign-out event, against a server that answers as scripted. */
@RunWith(RobolectricTestRunner::class)
class AuthTokenInterceptorTest {
    private val answers = mutableMapOf<String, ArrayDeque<Pair<Int, String>>>()
    private val authHeaders = mutableListOf<String?>()
    private val events = mutableListOf<SSOEvent>()
    private lateinit var server: HttpServer

    @Subscribe
    fun onSso(e: SSOEvent) {
        events += e
    }

    @Before
    fun setUp() {
        TestEnv.start()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.trimStart('/')
                if (path.endsWith("getInformationStatus")) authHeaders += ex.requestHeaders.getFirst("Authorization")
                val (code, body) = answers.getValue(path).removeFirst()
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(ApiUrl.KEY_BASE_URL, "http://127.0.0.1:${server.address.port}/")
        AccountUtil.saveLoginInfo(LoginResp("", 0, "old-token", "", 0, 7L, 1))
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop(0)
        System.setProperty(ApiUrl.KEY_BASE_URL, TestEnv.backend.baseUrl())
    }

    private fun answer(path: String, vararg replies: Pair<Int, String>) {
        answers[path] = ArrayDeque(replies.toList())
    }

    private fun envelope(code: String, entry: String = "null") =
        """{"status":${code == "10000"},"message":"m","responseCode":"$code","entry":$entry}"""

    private fun call() = _apiService(ManageService::class.java).getInformationStatus().blockingGet()

    @Test
    fun http401RefreshesTheTokenAndRetries() {
        answer("kinship-api/informationStatus/getInformationStatus", 401 to "", 200 to envelope("10000"))
        answer("kinship-api/refreshToken", 200 to envelope("10000", """{"login":"new-token"}"""))

        assertEquals("10000", call().responseCode)
        assertEquals(listOf("old-token", "new-token"), authHeaders)
        assertEquals("new-token", AccountUtil.getToken())
    }

    @Test
    fun responseCode10212RefreshesTheTokenAndRetries() {
        answer("kinship-api/informationStatus/getInformationStatus", 200 to envelope("10212"), 200 to envelope("10000"))
        answer("kinship-api/refreshToken", 200 to envelope("10000", """{"login":"new-token"}"""))

        assertEquals("10000", call().responseCode)
        assertEquals(listOf("old-token", "new-token"), authHeaders)
        assertEquals(emptyList<SSOEvent>(), events)
    }

    @Test
    fun aFailedRefreshSignsOutWith10212AndCode112SignsOut() {
        answer("kinship-api/informationStatus/getInformationStatus", 200 to envelope("10212"), 200 to envelope("112"))
        answer("kinship-api/refreshToken", 200 to envelope("10212"))

        assertEquals("10212", call().responseCode)
        assertEquals("112", call().responseCode)
        assertEquals(listOf(10212, 112), events.map { it.code })
        assertEquals("old-token", AccountUtil.getToken())
    }
}
