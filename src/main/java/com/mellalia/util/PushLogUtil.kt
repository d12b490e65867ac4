/*
 * Logs push messages to Logcat and to an optional listener, both only while ImConfig.LOG_ON is
 * set, with TAG prefixed to each tag, so "Net" becomes "PUSH:Net".
 */
package com.mellalia.util

import android.util.Log
import com.mellalia.im.ImConfig

object PushLogUtil {

    var TAG = "PUSH:"

    fun d(tag: String, msg: String) {
        if (ImConfig.LOG_ON) {
            Log.d(TAG + tag, msg)
            ImConfig.onLogListener?.onLog(android.util.Log.DEBUG, TAG + tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (ImConfig.LOG_ON) {
            Log.e(TAG + tag, msg)
            ImConfig.onLogListener?.onLog(android.util.Log.ERROR, TAG + tag, msg)
        }
    }
}
