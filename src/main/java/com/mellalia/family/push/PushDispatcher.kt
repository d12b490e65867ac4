package com.mellalia.family.push

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mellalia.basiclibrary._logd
import com.mellalia.family.ext.LiveEventBusKey
import com.mellalia.family.guard.HomeGuardService
import com.mellalia.family.guard.NotificationUtil
import com.mellalia.family.guard.OutdoorGuardService
import com.mellalia.family.ui.remote.RemoteStartActivity
import com.mellalia.push.bean.PushMessage
import com.mellalia.synccontacts.ScConfig
import com.mellalia.synccontacts.SyncContactsLib
import org.json.JSONObject

/**
 * Hands a push (after PushReceiver's intercepts) to the part of the app that waits for it, by cmd.
 */
object PushDispatcher {
    private const val TAG = "PushDispatcher"

    fun dispatch(context: Context, msg: PushMessage) {
        _logd("收到推送 ${msg.cmd}", TAG)
        when (msg.cmd) {
            PushCmd.RELATION_REQUEST, PushCmd.RELATION_CHANGED ->
                LiveEventBus.get(LiveEventBusKey.REFRESH, Boolean::class.java).post(true)
            PushCmd.LOCATION_READY ->
                LiveEventBus.get(LiveEventBusKey.P_LOCATION_REFRESH, Boolean::class.java).post(true)
            PushCmd.WIFI_LIST ->
                LiveEventBus.get(LiveEventBusKey.P_WiFi_REFRESH, String::class.java).post(msg.data ?: "[]")
            PushCmd.HOME_LEAVE, PushCmd.HOME_BACK -> {
                NotificationUtil.showHomeProNotification(context, text(msg))
                LiveEventBus.get(LiveEventBusKey.HOME_PRO_REFRESH, Boolean::class.java).post(true)
            }
            PushCmd.OUT_LEAVE, PushCmd.OUT_BACK -> {
                NotificationUtil.showHomeProNotification(context, text(msg))
                LiveEventBus.get(LiveEventBusKey.PRO_REFRESH, Boolean::class.java).post(true)
            }
            PushCmd.SYNC_CONTACTS -> SyncContactsLib.startSyncContactService(context, ScConfig.FLAG_FROM_PUSH)
            PushCmd.SYNC_CONTACTS_RESULT -> SyncContactsLib.startCheckResultService(context, ScConfig.FLAG_FROM_PUSH)
            PushCmd.WIFI_REQUEST -> context.startService(Intent(context, HomeGuardService::class.java)
                .putExtra(HomeGuardService.KEY_TYPE, HomeGuardService.TYPE_WIFI).putExtra("data", long(msg, "childUid")))
            PushCmd.HOME_GUARD_CHANGED -> context.startService(Intent(context, HomeGuardService::class.java)
                .putExtra(HomeGuardService.KEY_TYPE, HomeGuardService.TYPE_HOME))
            PushCmd.OUT_GUARD_CHANGED -> context.startService(Intent(context, OutdoorGuardService::class.java)
                .putExtra(OutdoorGuardService.KEY_TYPE, OutdoorGuardService.TYPE_OUT))
            PushCmd.LOCATION_REQUEST -> context.startService(Intent(context, OutdoorGuardService::class.java)
                .putExtra(OutdoorGuardService.KEY_TYPE, OutdoorGuardService.TYPE_LOCATION).putExtra("data", long(msg, "childUid")))
            PushCmd.REMOTE_ASSIST -> RemoteStartActivity.startRemoteFromPush(context, string(msg, "desktopId"))
            else -> _logd("没有处理的推送 ${msg.cmd}", TAG)
        }
    }

    /** The text a guard push carries for the notification. */
    private fun text(msg: PushMessage): String = string(msg, "text")

    private fun string(msg: PushMessage, key: String): String =
        runCatching { JSONObject(msg.data ?: "{}").optString(key) }.getOrDefault("")

    private fun long(msg: PushMessage, key: String): Long =
        runCatching { JSONObject(msg.data ?: "{}").optLong(key, -1L) }.getOrDefault(-1L)
}
