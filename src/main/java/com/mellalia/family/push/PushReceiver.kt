package com.mellalia.family.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mellalia.basiclibrary._logd
import com.mellalia.im.ImConfig
import com.mellalia.im.core.client.message.ImMessage
import com.mellalia.push.bean.PushMessage
import com.mellalia.push.intercepts.IMessageIntercept
import com.mellalia.push.intercepts.OfflineMsgIntercept
import com.mellalia.push.intercepts.ResMsgIntercept
import com.mellalia.push.util.GsonUtil

/**
 * Receives every push (action <package>.action.imreceiver): a live MQTT message (type
 * ImConfig.TYPE_IM, an ImMessage with the JSON text) or one fetched as offline message
 * (ImConfig.TYPE_PUSH, a PushMessage). The intercepts run in order; a message none of them
 * finishes goes to PushDispatcher.
 */
class PushReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "PushReceiver"
        private val intercepts: List<IMessageIntercept> by lazy { listOf(OfflineMsgIntercept(), ResMsgIntercept()) }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val msg = when (intent?.getIntExtra(ImConfig.IM_MSG_TYPE, 0)) {
            ImConfig.TYPE_IM -> intent.getParcelableExtra<ImMessage>(ImConfig.IM_MSG)?.message?.let { GsonUtil.fromJson<PushMessage>(it) }
            ImConfig.TYPE_PUSH -> intent.getParcelableExtra<PushMessage>(ImConfig.IM_MSG)
            else -> null
        }
        if (msg == null) {
            _logd("无法解析的推送 $intent", TAG)
            return
        }
        if (intercepts.all { it.handler(msg) == IMessageIntercept.STATE_NEXT }) {
            PushDispatcher.dispatch(context, msg)
        }
    }
}
