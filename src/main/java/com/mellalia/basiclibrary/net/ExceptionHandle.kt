/*
 * Turns a throwable from a network call into a short Chinese message for display. HTTP errors are
 * matched by status code. Parsing, connection, TLS handshake and socket timeout failures each get
 * their own message, and everything else gets a generic request error.
 */
package com.mellalia.basiclibrary.net

import com.elvishew.xlog.XLog
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandle {
    private const val UNAUTHORIZED = 401//权限错误
    private const val FORBIDDEN = 403//错误访问
    private const val NOT_FOUND = 404//地址未找到
    private const val REQUEST_TIMEOUT = 408
    private const val INTERNAL_SERVER_ERROR = 500//内部错误
    private const val BAD_GATEWAY = 502//无效请求
    private const val SERVICE_UNAVAILABLE = 503//服务不可用
    private const val GATEWAY_TIMEOUT = 504//网关响应超时
    private const val ACCESS_DENIED = 302//网络错误

    fun handleException(e: Throwable): String {
        // Every call prints the stack trace and logs the throwable before mapping, so callers need
        // not log it themselves.
        e.printStackTrace()
        XLog.e("ExceptionHandle","===>Throwable="+e)
        val err: String
        when (e) {
            is HttpException -> {
                // Codes not listed, such as 400, fall to the generic network-or-server message.
                err = when (e.code()) {
                    UNAUTHORIZED -> "未授权的请求"
                    FORBIDDEN -> "禁止访问"
                    NOT_FOUND -> "服务器地址未找到"
                    REQUEST_TIMEOUT -> "请求超时"
                    GATEWAY_TIMEOUT -> "网关响应超时"
                    INTERNAL_SERVER_ERROR -> "服务器出错"
                    BAD_GATEWAY -> "无效的请求"
                    SERVICE_UNAVAILABLE -> "服务器不可用"
                    ACCESS_DENIED -> "网络错误"
                    else -> "网络或服务器错误"
                }
            }
            is JsonParseException, is JSONException -> err = "解析错误"
            is ConnectException -> err = "连接失败"
            is SSLHandshakeException -> err = "证书验证失败"
            is SocketTimeoutException -> err = "连接超时"
            else -> {
                err = "请求错误"
            }
        }
        return err
    }
}
