/*
 * Stamps every outgoing request with device and app fields from BasicDataHelper, a fixed AppStore
 * flag and the stored token as Authorization, then forwards it.
 */
package com.mellalia.basiclibrary.net.interceptor

import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.util.AccountUtil
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().newBuilder()
        newBuilder
                .addHeader("sn", BasicDataHelper.sn)
                .addHeader("packageName", BasicDataHelper.appPackageName)
                .addHeader("v", BasicDataHelper.appVersionName)
                .addHeader("tenantId", BasicDataHelper.tenantId)
                .addHeader("ip", BasicDataHelper.ip)
                .addHeader("AppStore", "true")
        val token = AccountUtil.getToken()
        // Without a stored token this fixed literal is sent, so the Authorization header is always
        // present.
        newBuilder.addHeader("Authorization", token ?: "0123456789")

        return chain.proceed(newBuilder.build())
    }
}
