package com.mellalia.family.push

import com.blankj.utilcode.util.NetworkUtils
import com.mellalia.push.PushManager
import com.mellalia.util.PushUtils

/**
 * When PushUtil checks the push connection (through AlarmTaskUtil.addPing) and whether a lost
 * connection is retried at once.
 */
object KeepAliveManager {
    /** After the connection came up: ping within the keep-alive interval. */
    const val TYPE_AFTER_START = 0
    /** After the connection went down: look again after the service keep-alive time. */
    const val TYPE_AFTER_CLOSE = 1
    /** The next regular check. */
    const val TYPE_NEXT_CHECK = 2

    /** A lost connection is retried at once only while there is a network to retry on. */
    fun needAutoReConnect(): Boolean = NetworkUtils.isConnected()

    /** Milliseconds until the next check of that type. */
    fun getKeepAliveTime(type: Int): Long {
        return when (type) {
            TYPE_AFTER_CLOSE -> PushManager.keepServiceAliveTime * 1000L
            else -> {
                val seconds = if (PushUtils.isScreenOn(PushManager.context)) PushManager.keepAliveTime else PushManager.keepAliveTimeOnScreenOff
                seconds * 1000L
            }
        }
    }
}
