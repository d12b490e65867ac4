/*
 * Deduplicates push messages by messageId and starts an offline sync when the new-offline-messages
 * command arrives. Messages without a positive id pass through, ids already in the cache stop the
 * chain, and new ids are cached and saved to the offline store before the chain continues.
 */
package com.mellalia.push.intercepts

import com.mellalia.push.bean.PushMessage
import com.mellalia.push.offline.OfflineMessageManager
import com.mellalia.push.offline.OfflineMsgIdCache
import com.mellalia.util._IMLogd

class OfflineMsgIntercept : IMessageIntercept {

    private val CMD_OFFLINE_HAS_NEW = "OFFLINE_MESSAGE_NOTICE"
    private val mIDCache by lazy { OfflineMsgIdCache() }

    /**
     * Synchronized so the contains check and saveId cannot interleave for the same id across
     * threads.
     */
    @Synchronized
    override fun handler(msg: PushMessage): Int {
        if (!OfflineMessageManager.OPEN) return IMessageIntercept.STATE_NEXT
        if (CMD_OFFLINE_HAS_NEW == msg.cmd) {
            OfflineMessageManager.syncOffLineMessage(0)
            return IMessageIntercept.STATE_FINISH
        }
        if ((msg.messageId ?: 0L) <= 0) {
            //无messageId的 不处理
            return IMessageIntercept.STATE_NEXT
        }
        if (mIDCache.contains(msg.messageId!!)) {
            _IMLogd("this message has deal, discard it", TAG = "OfflineMsgIntercept")
            return IMessageIntercept.STATE_FINISH
        }
        mIDCache.saveId(msg.messageId!!)
        OfflineMessageManager.saveToOfflineDB(msg, 1)
        return IMessageIntercept.STATE_NEXT
    }
}
