package com.mellalia.basiclibrary.net.interceptor

import com.mellalia.basiclibrary.constant.ApiUrl
import okhttp3.Interceptor
import okhttp3.Response

class UrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val newBuilder = oldRequest.newBuilder()
        val oldUrl = oldRequest.url.toString()
        if (oldUrl.startsWith("http://a/")) {
            val oldPath = oldUrl.substring(9)
            newBuilder.url("${ApiUrl.getBaseUrl()}${oldPath}")
        }
        return chain.proceed(newBuilder.build())
    }

}
