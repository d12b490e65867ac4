/*
 * Logs the outcome of one subscribe or unsubscribe request, with the sub flag choosing the wording
 * and topic naming the target. Failures are logged at error level, and the exception's stack trace
 * is printed when one is given.
 */
package com.mellalia.im.core.client.listener

import com.mellalia.util._IMLogd
import com.mellalia.util._IMLoge

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ImSubActionListener(
    val sub: Boolean,
    val clientId: String,
    val topic: String
) : IMqttActionListener {
    val TAG: String by lazy { (ImSubActionListener::class.simpleName ?: "ImSubActionListener") }
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        if (sub) {
            _IMLogd("订阅成功 $topic", TAG)
        } else {
            _IMLogd("取消订阅成功 $topic", TAG)
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        if (sub) {
            _IMLoge("订阅失败 $topic", TAG)
        } else {
            _IMLoge("取消订阅失败 $topic", TAG)
        }
        // A null exception is skipped.
        exception?.printStackTrace()
    }
}
