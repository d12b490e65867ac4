/*
 * Adds fixed headers to every outgoing request: a content type, a charset, the host app's package
 * name, its version name and a message type tag. The version name is read once, when the
 * interceptor is constructed, and reused afterwards. For this reason PushManager.context must be
 * set before HttpManager first builds its client.
 */
package com.mellalia.push.http

import android.content.Context
import com.mellalia.push.PushManager
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    private var versionName: String? = null

    init {
        versionName = getVerName(PushManager.context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("Content_Type", "application/json")
            .addHeader("charset", "UTF-8")
            .addHeader("packageName", PushManager.context.packageName)
            .addHeader("v", versionName ?: "")
            .addHeader("messageType", "jmqtt")
            .build()
        return chain.proceed(request)
    }

    fun getVerName(context: Context): String {
        var verName = ""
        try {
            verName = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
        } catch (e: Exception) {
            // On failure an empty string is returned instead of throwing.
            e.printStackTrace()
        }
        return verName
    }
}
