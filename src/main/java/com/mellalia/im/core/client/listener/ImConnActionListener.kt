/*
 * Adapts a Paho action listener to ImConnectStatusChangedListener. Each success or failure is
 * forwarded with the fixed type given at construction, so one callback can tell connect results
 * from disconnect results. Failures pass their exception, and successes pass null.
 */
package com.mellalia.im.core.client.listener

import android.util.Log

import com.mellalia.util._IMLogd

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ImConnActionListener(
    var callback: ImConnectStatusChangedListener,
    private val type: Int
) : IMqttActionListener {
    /**
     * Computed on first use; the literal name is used only if simpleName returns null.
     */
    val TAG: String by lazy { (ImConnActionListener::class.simpleName ?: "ImClientActionListener") }
    override fun onSuccess(asyncActionToken: IMqttToken) {
        _IMLogd("ImConnectActionListener  connect  success", TAG)
        callback.onConnectStatusChanged(type, asyncActionToken, null)
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        // The callback is told before the failure is logged, with the same token and exception
        // Paho supplied.
        callback.onConnectStatusChanged(type, asyncActionToken, exception)
        _IMLogd("ImConnectActionListener  connect  error: ${Log.getStackTraceString(exception)}   ${exception.cause}    ${exception.message}  ", TAG)
    }
}
