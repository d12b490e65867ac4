/*
 * Receives Paho client events for one clientId and turns them into app-level actions. A message
 * that arrives with a body and a non-empty topic is optionally logged, copied into a Parcelable
 * ImMessage and broadcast within this app's package. A lost connection is passed to the ImClient
 * that ImManager holds under the same clientId. Delivery confirmations are ignored.
 */
package com.mellalia.im.core.client.listener

import android.text.TextUtils

import com.mellalia.im.ImConfig
import com.mellalia.im.ImManager
import com.mellalia.im.core.client.ImClient
import com.mellalia.im.core.client.message.ImMessage
import com.mellalia.util._IMLogd

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage

import android.content.Intent

/**
 * 用于收发处理消息
 */
class ImMqttCallback(val clientId: String) : MqttCallback {
    val TAG: String by lazy { (ImMqttCallback::class.simpleName ?: "ImMqttCallback") }

    override fun messageArrived(topic: String?, mqttMsg: MqttMessage?) {
        // Messages with a null body or a null or empty topic are dropped silently; the topic is
        // only logged and is not put into the broadcast.
        if (null != mqttMsg && !TextUtils.isEmpty(topic)) {
            if (ImConfig.LOG_ON) {
                val infoLog = "$topic;qos:" + mqttMsg.qos + ";retained:" + mqttMsg.isRetained + ""
                // The payload is decoded here only for logging; sendMsg decodes it again.
                val msgStr = String(mqttMsg.payload, Charsets.UTF_8)
                _IMLogd("infoLog==$infoLog \n  msgStr==$msgStr", TAG) //日志信息
            }
            sendMsg(mqttMsg)
        }
    }

    override fun connectionLost(cause: Throwable?) {
        _IMLogd(clientId + " ===>  connectionLost", TAG)
        // Nothing happens if ImManager has no client under this clientId.
        getClient()?.connectLost(cause)
    }

    private fun getClient(): ImClient? =
        ImManager.getClient(clientId)

    override fun deliveryComplete(token: IMqttDeliveryToken?) = Unit

    private fun sendMsg(mqttMsg: MqttMessage) {
        try {
            // If ImConfig has no context, the message is dropped without a broadcast.
            val context = ImConfig.context ?: return
            val message = ImMessage().also {
                it.message = String(mqttMsg.payload, Charsets.UTF_8)
                it.id = mqttMsg.id
                it.dup = mqttMsg.isDuplicate
                it.retained = mqttMsg.isRetained
            }
            val intent = Intent(ImConfig.msgArrayedAction).apply {
                // setPackage limits delivery to receivers inside this app's own package.
                setPackage(context.packageName)
                putExtra("type", 1)
                putExtra("IM_MSG", message)
            }
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
