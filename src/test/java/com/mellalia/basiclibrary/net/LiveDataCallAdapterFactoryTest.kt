package com.mellalia.basiclibrary.net

import com.mellalia.TestEnv
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.family.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** A LiveData service call answers with a RespResult, also when the request fails. */
@RunWith(RobolectricTestRunner::class)
class LiveDataCallAdapterFactoryTest {
    private fun loginUser(): RespResult<*> {
        var result: RespResult<*>? = null
        _apiService(ApiService::class.java).getLoginUser().observeForever { result = it }
        return TestEnv.await { result }
    }

    @Test
    fun aFailedRequestArrivesAsAResultWithItsMessage() {
        TestEnv.login("13800000031")
        assertTrue(loginUser().isSuccessful)

        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiUrl.KEY_BASE_URL, "http://127.0.0.1:$closedPort/")
        try {
            val failed = loginUser()
            assertFalse(failed.isSuccessful)
            assertEquals("连接失败", failed.message)
        } finally {
            System.setProperty(ApiUrl.KEY_BASE_URL, TestEnv.backend.baseUrl())
        }
    }
}
