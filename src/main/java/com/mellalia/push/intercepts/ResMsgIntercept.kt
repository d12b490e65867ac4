/*
 * Side-effect interceptor that never stops the chain. When PushDaManager.OPEN is set and the
 * sender is the resource manager system, it reads pushId from the first object of the message's
 * JSON array data and uploads it on an IO thread.
 */
package com.mellalia.push.intercepts

import android.text.TextUtils
import com.mellalia.push.bean.PushMessage
import com.mellalia.push.da.PushDaManager
import com.mellalia.util._IMLogd
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class ResMsgIntercept : IMessageIntercept {

    private val SENDER_ID_PUSHMANAGER = "res_manage_system"

    override fun handler(msg: PushMessage): Int {
        if (PushDaManager.OPEN && SENDER_ID_PUSHMANAGER == msg.senderId) {
            uploadPushId(msg)
        }
        return IMessageIntercept.STATE_NEXT
    }

    /**
     * 上传推送过来的pushId
     */
    private fun uploadPushId(pushMsg: PushMessage) {
        // Parse and upload errors are caught and logged inside the emitter, so the subscribe error
        // callback only sees errors raised outside that try.
        Observable.create<Any> {
            try {
                val json = JSONArray(pushMsg.data)
                val pushId = json.getJSONObject(0).get("pushId").toString()
                // get(...).toString() turns a JSON null into the text "null", so that string is
                // rejected as well as an empty one.
                if (!TextUtils.isEmpty(pushId) && pushId != "null") {
                    PushDaManager.uploadPushId(pushId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _IMLogd("上传错误：", TAG = "PushReceiver")
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({
            }, {
                it.printStackTrace()
            })
    }

}
