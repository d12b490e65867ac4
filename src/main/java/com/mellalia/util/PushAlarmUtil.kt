/*
 * Schedules a one-shot broadcast alarm a given delay from now, counted on the elapsed-realtime
 * clock so wall-clock changes do not move it.
 */
package com.mellalia.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.mellalia.push.PushManager

object PushAlarmUtil {

    fun setAlarm(requestCode: Int, intent: Intent, delayTime: Long) {
        val context = PushManager.context
        // For example, a delayTime of 60000 fires about one minute after this call, and the alarm
        // wakes the device.
        val triggerAtMillis = SystemClock.elapsedRealtime() + delayTime
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // With no AlarmManager available nothing is scheduled, and the caller is not told.
        if (alarmManager != null) {
            // FLAG_UPDATE_CURRENT reuses a matching pending intent with this requestCode and
            // replaces its extras.
            // Android 12+ wants the mutability said; nothing fills this intent in later.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
            // API 23+ uses the form that may still fire in Doze idle; API 19-22 needs setExact
            // because plain set may be batched there; before 19, set is already exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
            }
        }
    }
}
