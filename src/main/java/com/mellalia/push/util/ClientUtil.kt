/*
 * Builds an ImClient from the server, keep-alive, topic and offline-message settings held in
 * PushManager, after pointing ImConfig at the application context.
 */
package com.mellalia.push.util

import android.content.Context

import com.mellalia.im.ImConfig
import com.mellalia.im.core.client.ClientBuilder
import com.mellalia.im.core.client.ImClient
import com.mellalia.push.PushManager
import com.mellalia.util._IMLogd

object ClientUtil {
    fun createClient(context: Context, clientIdTag: String? = null): ImClient {
        // 1:必須初始化
        ImConfig.context = context.applicationContext
        // build config
        val config = ClientBuilder().apply {
            serverUri = PushManager.server
            // The id comes from DeviceUtil, so repeated calls with the same tag reuse the cached
            // id rather than minting a new one.
            clientId = DeviceUtil.getClientId(context,clientIdTag)
            name = "root"
            pass = "YOUR_MQTT_PASSWORD"
            keepAliveTime = PushManager.keepAliveTime
            keepAliveTimeOnScreenOff = PushManager.keepAliveTimeOnScreenOff
            topics.addAll(PushManager.TOPICS)
            connectionTimeOut = 10//10秒
            // Inverted flag: wanting offline messages means cleanSession is false.
            cleanSession = !PushManager.receiverOffLineMsg
            needConnect = true
        }
        _IMLogd("创建客户端：--  " + config.toString(), "ClientUtil")
        return config.build(context.applicationContext)
    }
}
