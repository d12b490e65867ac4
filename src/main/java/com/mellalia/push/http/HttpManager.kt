/*
 * Holds the shared OkHttpClient and the base URLs, and every request becomes a call only here. The
 * client is built lazily on first use with 20-second call, read and connect timeouts, the header
 * interceptor and, when ImConfig.LOG_ON is set, full-body logging. newCall lets an optional
 * RequestCreator edit each builder first, so setCreator must run before the requests it should
 * affect.
 */
package com.mellalia.push.http

import com.mellalia.im.ImConfig
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

object HttpManager {
    private var mRequestCreator: RequestCreator? = null
    /**
     * These base URLs can be changed, and ApiManager reads them on each request.
     */
    var URL_DEBUG = "https://push-test.example"
    var URL_RELEASE = "https://push-prod.example"
    val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

    private val mClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .callTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
        builder.addInterceptor(HeaderInterceptor())
        //显示http请求的时候开启log
        if (ImConfig.LOG_ON) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        builder.retryOnConnectionFailure(true)
        builder.build()
    }


    val client: OkHttpClient
        get() = mClient

    fun setCreator(creator: RequestCreator) {
        mRequestCreator = creator
    }

    fun newCall(builder: Request.Builder): Call {
        if (mRequestCreator != null) {
            // The creator changes the builder in place before build.
            mRequestCreator!!.request(builder)
        }
        return HttpManager.client.newCall(builder.build())
    }
}
