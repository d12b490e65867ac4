/*
 * Collects mutable connection settings and turns them into an ImClient through build. build
 * creates a Paho Android MQTT client with ImPerisistence and a callback for this clientId, adds
 * trace logging when LOG_ON is set, and fills MqttConnectOptions. It then builds the initial
 * status, a topic map and a keep-alive pair. Every build makes new objects, so one builder can
 * produce several clients.
 */
package com.mellalia.im.core.client

import android.content.Context
import android.util.Log
import com.mellalia.im.ImConfig
import com.mellalia.im.core.client.listener.ImMqttCallback
import com.mellalia.im.core.client.status.ConnectStatus
import com.mellalia.im.core.persistence.ImPerisistence
import com.mellalia.util._IMLoge
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.android.service.ext.MqttAndroidClient2
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class ClientBuilder {
    var serverUri = ""
    var clientId = ""
    var name = ""
    var pass = ""
    /**
     * Seconds, since MqttConnectOptions.keepAliveInterval is in seconds.
     */
    var keepAliveTime = 60
    var keepAliveTimeOnScreenOff = 600
    val topics = mutableListOf<ImTopic>()
    var connectionTimeOut = 20
    var needConnect = true
    var cleanSession=true

    /**
     * Returns keepAliveTime, so the connect options use the screen-on interval.
     * keepAliveTimeOnScreenOff only reaches KeepAliveGeter.
     */
    val realKeepAlive: Int
        get() = keepAliveTime

    fun build(context: Context): ImClient {
        // The application context keeps the MQTT client from holding an Activity.
        val client = MqttAndroidClient2(context.applicationContext, serverUri, clientId, ImPerisistence())
        ImMqttCallback(clientId).apply {
            client.setCallback(this)
        }
        if (ImConfig.LOG_ON) {
            client.setTraceEnabled(true)
            client.setTraceCallback(object : MqttTraceHandler {
                override fun traceDebug(tag: String, message: String) {
                    _IMLoge("traceDebug- $tag   $message","aaaa-trace")
                }

                override fun traceException(tag: String, message: String, e: java.lang.Exception) {
                    _IMLoge("traceException- $tag   $message     ${Log.getStackTraceString(e)}","aaaa-trace")
                }

                override fun traceError(tag: String, message: String) {
                    _IMLoge("traceError- $tag   $message","aaaa-trace")
                }

            })
        }
        //mqtt client 配置
        val options = MqttConnectOptions()
        options.isCleanSession = cleanSession//清除会话
        options.connectionTimeout = connectionTimeOut//连接超时
        options.keepAliveInterval = realKeepAlive//心跳间隔
        options.userName = name
        // An empty pass gives an empty char array, not null.
        options.password = pass.toCharArray()

        // Paho will not reconnect on its own; reconnecting depends on this module's connectChanged
        // calls.
        options.isAutomaticReconnect=false
        // The first value follows needConnect, while the second always starts as
        // STATUS_DISCONNECT.
        val status=ConnectStatus(
            if (needConnect) ConnectStatus.STATUS_CONNECT
            else ConnectStatus.STATUS_DISCONNECT,
            ConnectStatus.STATUS_DISCONNECT
        )

        val topicMap= mutableMapOf<String,ImTopic>()
        // Keyed by topic string, so if two entries share a topic the later one replaces the
        // earlier.
        topics.forEach {
            topicMap[it.topic]=it
        }
        val keepAliveGeter=KeepAliveGeter(
            keepAliveTime,
            keepAliveTimeOnScreenOff
        )
        return ImClient(client,options,status,topicMap,keepAliveGeter)
    }

    override fun toString(): String {
        return "ClientBuilder(serverUri='$serverUri', clientId='$clientId', name='$name', pass='$pass', keepAliveTime=$keepAliveTime, keepAliveTimeOnScreenOff=$keepAliveTimeOnScreenOff, topics=$topics, connectionTimeOut=$connectionTimeOut, needConnect=$needConnect)"
    }


}
