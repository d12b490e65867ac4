/*
 * Handles timer broadcasts by their integer "code" extra. Code 8000 passes the "hasNext" extra,
 * false if absent, to PushUtil.needCheckPing.
 */
package com.mellalia.family.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mellalia.family.push.PushUtil

class TimerTaskReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        var code = -1;
        if (intent != null) {
            code = intent.getIntExtra("code", -1)
        }
        // The intent is non-null whenever code is positive, because code stays -1 when the intent
        // is null.
        if (code > 0) {
            deal(code, intent!!)
        }
    }

    private fun deal(code: Int, intent: Intent) {
        // 定时ping任务
        if (code == 8000) {
            val hasNext = intent.getBooleanExtra("hasNext", false)
            PushUtil.needCheckPing(hasNext)
        }
    }
}
