/*
 * Holds one shared Retrofit instance, built lazily on the first createService call. Its OkHttp
 * client chains URL, common header and auth token interceptors, with optional body logging.
 * Services are created from interface classes and can return LiveData or RxJava 2 types, with Gson
 * converting bodies.
 */
package com.mellalia.basiclibrary.net.client

import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.net.interceptor.AuthTokenInterceptor
import com.mellalia.basiclibrary.net.interceptor.CommonHeaderInterceptor
import com.mellalia.basiclibrary.net.interceptor.UrlInterceptor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
net client
 *
 */
class ApiClient private constructor() {
    companion object {
        /**
         * Synchronized lazy init keeps concurrent first callers from creating two clients.
         */
        val ins: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }
    }

    private val mRetrofit by lazy {
        // The LiveData adapter factory is registered first, so Retrofit offers each return type to
        // it before the RxJava 2 factory.
        Retrofit.Builder()
                .client(createOkHttpClient())
                // placeholder base url; the real host is set by UrlInterceptor
                .baseUrl("http://a/")
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .apply {
                    connectTimeout(30L, TimeUnit.SECONDS)
                    readTimeout(30L, TimeUnit.SECONDS)
                    writeTimeout(30L, TimeUnit.SECONDS)
                    retryOnConnectionFailure(true)
                    // Interceptors run in the order added, so the URL rewrite happens before the
                    // common headers and token are attached.
                    addInterceptor(UrlInterceptor())
                    addInterceptor(CommonHeaderInterceptor())
                    addInterceptor(AuthTokenInterceptor())
                    // Checked only once, when the single client is built, so changing the log
                    // setting later does not affect it; the logger is added last so it records
                    // requests after the other interceptors have changed them.
                    if (AppConst.isLogOn()) {
                        val logInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                        addInterceptor(logInterceptor)
                    }
                }
        return builder.build()
    }

    fun <S> createService(serviceClazz: Class<S>): S {
        return mRetrofit.create(serviceClazz)
    }
}
