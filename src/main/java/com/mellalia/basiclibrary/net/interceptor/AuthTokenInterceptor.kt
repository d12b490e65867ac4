/*
 * Recovers from expired tokens in an OkHttp chain. After forwarding a request, it checks for HTTP
 * 401 or 402, then for a JSON body whose responseCode is "10212". In either case it makes a
 * blocking refresh call, saves the new token to MMKV under KEY_TOKEN and retries the request once.
 * A failed refresh, or a body code of "112", posts an SSOEvent on the default EventBus instead.
 * Because the body is read for the check, callers receive a copy that holds the same bytes.
 */
package com.mellalia.basiclibrary.net.interceptor

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.google.gson.JsonParser
import com.mellalia.basiclibrary.api.TokenService
import com.mellalia.basiclibrary.net.SSOEvent
import com.mellalia.basiclibrary.net.client.ApiClient
import com.mellalia.basiclibrary.util.AccountUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthTokenInterceptor : Interceptor {
    private val tokenService by lazy {
        ApiClient.ins.createService(TokenService::class.java)
    }

    /**
     * The message is fixed, so subscribers can tell the cases apart only by code.
     */
    private fun sso(code: Int) {
        EventBus.getDefault().post(SSOEvent().apply {
            this.code = code
            this.msg = "账户已经在另外一端登录，请重新登录"
        })
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val newRequest: Request = oldRequest.newBuilder().build()
        var response = chain.proceed(newRequest)
        val authHeaderValue = oldRequest.header("Authorization")
        val url = oldRequest.url.toString()


        // Refreshes only when the request carried the token that is still stored and is not the
        // refresh call itself; otherwise, for example after another request has already swapped
        // the token, control falls through to the body check.
        if (response.code == 401 || response.code == 402) {
            XLog.e("---------------Token 过期处理")
            if (authHeaderValue == AccountUtil.getToken()) {
                if (!url.contains("refreshToken")) {
                    val refreshToken = tokenService.refreshToken().execute()
                    if (refreshToken.isSuccessful) {
                        val refreshTokenBean = refreshToken.body()
                        if (refreshTokenBean?.isSuccessful == true &&
                                !refreshTokenBean.entry?.login.isNullOrBlank()) {
                            MMKV.defaultMMKV()?.putString("KEY_TOKEN", refreshTokenBean.entry?.login)
                            response.body?.close()
                            // header() replaces the old Authorization value, and the retried
                            // response skips the body checks below, so each call refreshes at most
                            // once.
                            return chain.proceed(
                                    chain.request().newBuilder()
                                            .header("Authorization", refreshTokenBean.entry?.login ?: "")
                                            .build()
                            )
                        } else {
                            // Both failure branches post 10212 whatever the HTTP code was, then
                            // still fall through to the body check.
                            sso(10212)
                        }
                    } else {
                        sso(10212)
                    }
                }
            }
        }

        val contentType = response.body?.contentType()
        // bytes() consumes the body, so the response is rebuilt below with the same bytes; a
        // missing body gives an empty array, which skips the JSON check.
        var bytes = response.body?.bytes() ?: "".toByteArray()
        var underLying = "UTF-8"

        val newResponse = response.newBuilder().body(bytes.toResponseBody(contentType ?: underLying.toMediaTypeOrNull())).build()
        try {
            if (bytes.isNotEmpty()) {
                // A body that is not a JSON object throws here; the catch swallows the exception
                // and the rebuilt response is returned.
                val json = String(bytes)?.let {
                    JsonParser.parseString(it)
                }?.asJsonObject?.get("responseCode")?.asString
                if (!json.isNullOrEmpty() && !TextUtils.isEmpty(json)) {
                    if (json == "112") {
                        XLog.e("---------------sso=>${oldRequest.url}")
                        sso(json.toInt())
                    } else if (json == "10212") {
                        XLog.e("---------------Token 过期处理")
                        if (authHeaderValue == AccountUtil.getToken()) {
                            if (!url.contains("refreshToken")) {
                                val refreshToken = tokenService.refreshToken().execute()
                                if (refreshToken.isSuccessful) {
                                    val refreshTokenBean = refreshToken.body()
                                    if (refreshTokenBean?.isSuccessful == true &&
                                            !refreshTokenBean.entry?.login.isNullOrBlank()) {
                                        MMKV.defaultMMKV()?.putString("KEY_TOKEN", refreshTokenBean.entry?.login)
                                        response.body?.close()
                                        return chain.proceed(
                                                chain.request().newBuilder()
                                                        .header("Authorization", refreshTokenBean.entry?.login ?: "")
                                                        .build()
                                        )
                                    } else {
                                        sso(json.toInt())
                                    }
                                } else {
                                    sso(json.toInt())
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return newResponse
    }
}
