package com.mellalia.im.core.client.listener

import org.eclipse.paho.client.mqttv3.IMqttToken

interface ImConnectStatusChangedListener {
    companion object {
        /**
         * Values for type; exception is null on success and set on failure.
         */
        val TYPE_CONNECT = 1
        val TYPE_DICONNECT = 2
    }

    /**
     * 连接或者断开的回调
     *
     * @param type 类型
     * @param asyncActionToken token
     * @param exception 异常
     */
    fun onConnectStatusChanged(type: Int, asyncActionToken: IMqttToken, exception: Throwable?)
}
