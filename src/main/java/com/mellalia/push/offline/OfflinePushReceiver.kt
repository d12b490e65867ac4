/*
 * Receives broadcasts that drive offline message work. The upload action reports the state of
 * received messages, and the load action starts an offline sync using the retry count from the
 * intent extra.
 */
package com.mellalia.push.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class OfflinePushReceiver : BroadcastReceiver() {

    companion object {

        const val ACTION_UPLOAD_OFFLINE_MESSAGE = "com.mellalia.push.action.ACTION_UPLOAD_OFFLINE"

        const val ACTION_LOAD_OFFLINE_MESSAGE = "com.mellalia.push.action.ACTION_LOAD_OFFLINE"

        const val DATA_RETRY_COUNT = "retry_count"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_UPLOAD_OFFLINE_MESSAGE -> {
                OfflineMessageManager.uploadReceiverMessageState()
            }
            ACTION_LOAD_OFFLINE_MESSAGE -> {
                // A missing extra defaults to 0, the same count OfflineMsgIntercept passes for a
                // fresh sync.
                val count = intent.getIntExtra(DATA_RETRY_COUNT, 0)
                OfflineMessageManager.syncOffLineMessage(count)
            }
        }
    }


}
