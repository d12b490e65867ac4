package com.mellalia.im.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.mellalia.im.ImConfig
import com.mellalia.im.ImManager
import com.mellalia.push.PushManager
import com.mellalia.util.PushUtils
import com.mellalia.util._IMLogd

/**
 * Hears screen on/off (when PushManager.listenerScreenState) and network changes and hands them to
 * ImManager and to ImConfig.onKeepEventListener.
 */
class KeepAliveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF -> {
                val on = intent.action == Intent.ACTION_SCREEN_ON
                _IMLogd("screen on: $on", TAG)
                ImManager.screenStatusChanged(on)
                ImConfig.onKeepEventListener?.onScreenStatusChanged(on)
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                val connect = PushUtils.connectIsNomarl(context)
                _IMLogd("net connect: $connect", TAG)
                ImManager.netStatusChanged(connect)
                ImConfig.onKeepEventListener?.onNetChanged(connect)
            }
        }
    }

    companion object {
        private const val TAG = "KeepAliveReceiver"

        fun register(context: Context): KeepAliveReceiver {
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            if (PushManager.listenerScreenState) {
                filter.addAction(Intent.ACTION_SCREEN_ON)
                filter.addAction(Intent.ACTION_SCREEN_OFF)
            }
            val receiver = KeepAliveReceiver()
            val app = context.applicationContext
            // System broadcasts only; Android 13+ asks every dynamic receiver to say so.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(receiver, filter)
            }
            return receiver
        }
    }
}
